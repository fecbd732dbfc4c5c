/*
 * Runs one-tap phone-number login through the JVerification SDK and falls back to LoginActivity.
 * onCreate makes the window transparent and full-screen, then checks the phone-state and storage
 * permissions. Once both are held or granted, auth installs the portrait UI config and calls
 * loginAuth. The result of loginAuth sends the returned token to the server through login, closes
 * this screen, or opens LoginActivity. A 200 reply from the server stores the login flag and the
 * server's token under "userinfo" and moves on to MainActivity.
 */
package com.welvilin.newcar.views.login;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.T;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.views.MainActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OAuthActivity extends AppCompatActivity {

    private static final String TAG = "OAuthActivity";

    private String token;
    private ViewGroup.MarginLayoutParams mLayoutParams1;
    /**
     * This flag is passed to both config builders in setUIConfig.
     */
    boolean isDialogMode = true;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //getDecorView()获得当前window的decorView，然后通过setSystemUiVisibility()设置这个view的可见状态
        View decorView = window.getDecorView();
        //稳定的全屏布局
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor needs Lollipop or later, and it only takes effect while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_oauth);
        ButterKnife.bind(this);
        // Login starts only after the layout is set and bound.
        initPermission();
    }

    private void initPermission() {
        // Both permissions must already be held to skip the request. If either is missing, both
        // are requested with code 100, and the result arrives on listener.
        if (AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            auth();
        } else {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(listener)
                    .start();
        }
    }

    private PermissionListener listener = new PermissionListener() {
        // Only code 100, the one used in initPermission, leads to auth. A grant under any other
        // code does nothing.
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 100) {
                auth();
            }
        }

        // A denial under code 100 closes the screen without offering another way to log in.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 100) {
                finish();
            }
        }
    };

    private void auth() {
        HelpUtils.loading(this);
        // The custom UI is set before loginAuth so that the page loginAuth opens is built with
        // this config.
        setUIConfig();
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // Code 6000 treats content as the token for the server login, and 6002 only closes
                // this screen. Every other code opens LoginActivity through startActivityFinsh.
                if (6000 == code) {
                    login(content);
                } else if (6002 == code) {
                    finish();
                } else {
                    HelpUtils.startActivityFinsh(OAuthActivity.this, LoginActivity.class);
                }
                // on success the content is the login token, which must not be logged
                Log.d(TAG, "[" + code + "]message=" + (6000 == code ? "***" : content) + ", operator=" + operator);
            }
        });
    }

    private void login(String token) {
        HttpServiceClientJava.getInstance()
                .fastLogin(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // Only a 200 reply logs in. islogin is stored as "1", and the stored token
                        // is r.getData(), the server's value rather than the SDK token passed in.
                        if (200 == r.getCode()) {
                            HelpUtils.setValue("userinfo", "islogin", "1", OAuthActivity.this);
                            HelpUtils.setValue("userinfo", "token", r.getData(), OAuthActivity.this);
                            HelpUtils.startActivityFinsh(OAuthActivity.this, MainActivity.class);
                        } else {
                            // Code and message are joined with no separator, so code 500 with
                            // message "fail" shows as "500fail".
                            Toast.makeText(OAuthActivity.this, r.getCode() + r.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is shown and SMS login opens, as for the other failed codes.
                        Log.e(TAG, String.valueOf(e.getMessage()), e);
                        Toast.makeText(OAuthActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        HelpUtils.startActivityFinsh(OAuthActivity.this, LoginActivity.class);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setUIConfig() {
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(isDialogMode), getLandscapeConfig(isDialogMode));
    }

    /**
     * Converts dp to pixels with rounding. For example, 320 dp at density 1.5 gives 480.5, which
     * truncates to 480.
     */
    private int dp2Pix(Context context, float dp) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If the display metrics cannot be read, the dp value is used as pixels unchanged,
            // truncated to an int.
            return (int) dp;
        }
        return (int) (dp * density + 0.5f);
    }

    private JVerifyUIConfig getPortraitConfig(boolean isDialogMode) {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        // This text view is the custom "other login" link. It sits 320 dp below the top of its
        // parent and is centred horizontally; at density 3.0 its top margin is 960 px.
        TextView otherWay = new TextView(this);
        otherWay.setText("其他登录方式》");
        otherWay.setTextColor(Color.parseColor("#999999"));
        otherWay.setTextSize(16);//sp
        RelativeLayout.LayoutParams otherWayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherWayParams.setMargins(0,dp2Pix(this, 320), 0, 0);
        otherWayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherWay.setLayoutParams(otherWayParams);

        // Background, button and logo images are named by resource name. The privacy text gets two
        // colours, and the URLs for the two agreements come from T.
        configBuilder
                .setAuthBGImgPath("main_bg")
                .setNavColor(0xFFFFFFFF)
                .setNavText("")
                .setLogBtnText("本机号码一键登录")
                .setLogBtnImgPath("auto_login_bg")
                .setLogBtnTextSize(16)
                .setLogoImgPath("login_logo")
                .setLogBtnHeight(50)
                .setPrivacyState(true)
                .setNumberColor(Color.parseColor("#232323"))
                .setNumberSize(24)
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#FC524A"))
                .setAppPrivacyOne("用户协议", T.YONGHUXIEYI) //设置第一个协议条款文字及跳转的url
                .setAppPrivacyTwo("隐私政策", T.YINSIZHENGCE)//设置第二个协议条款文字及跳转的url
                .addCustomView(otherWay, false, new JVerifyUIClickCallback() {
                    // Unlike the result branches in auth, this click opens LoginActivity through
                    // startActivityNoFinsh.
                    @Override
                    public void onClicked(Context context, View view) {
                        HelpUtils.startActivityNoFinsh(OAuthActivity.this, LoginActivity.class);
                    }
                });

        return configBuilder.build();
    }

    private JVerifyUIConfig getLandscapeConfig(boolean isDialogMode) {
        // No landscape config is built here, so setUIConfig passes null as its second argument.
        return null;
    }


}
