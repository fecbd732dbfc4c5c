/*
 * Shows the splash screen, asks a remote switch endpoint whether to go on, then routes the user.
 * onCreate makes the status bar transparent and reads the APP_START flag from the "data"
 * preferences before calling next. next runs upLineSwitch("0") off the main thread. On a 200 code
 * it waits 2.5 seconds and then takes one of three paths: on first start it shows the agreement
 * dialog through showFirst, and otherwise it opens MainActivity or LoginActivity depending on
 * login state. Either dialog button opens BootPageActivity and stores APP_START as false, so the
 * dialog appears only until one button is pressed.
 */
package com.welvilin.newcar.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilin.newcar.R;
import com.welvilin.newcar.TApplication;
import com.welvilin.newcar.custom.DefaultDialog;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.login.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 欢迎界面
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Opened in onCreate and kept so the dialog buttons in showFirst can write APP_START back to
     * the same "data" file.
     */
    SharedPreferences pref;
    /**
     * Defaults to true when the key is absent, so a fresh install counts as a first start until a
     * dialog button stores false.
     */
    boolean APP_START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView();
        // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for the window to paint that colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_splash);

        pref = getSharedPreferences("data", MODE_PRIVATE);
        APP_START = pref.getBoolean("APP_START", true);

        // Runs after APP_START is read, because the delayed callback in next branches on it.
        next();
    }

    private void next() {
        // The request runs on the io scheduler and results arrive on the main thread. This is why
        // new Handler() in onNext binds to the main looper and why the startActivity calls run on
        // the UI thread.
        HttpServiceClientJava.getInstance().upLineSwitch("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {

                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // Only code 200 moves on. Any other code leaves the splash screen up with
                        // no message and no navigation.
                        if (200 == r.getCode()) {
                            TApplication.isOpen = false;
                            // 延迟2.5秒后显示协议弹窗，或跳转到登录页或主页面
                            new Handler().postDelayed(() -> {
                                if (APP_START) {
                                    showFirst();
                                } else {
                                    // 如果非第一次启动APP，判断是否登录
                                    if (UserInfoUtil.isLogin(SplashActivity.this)) {
                                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        // finish drops the splash from the back stack, so Back
                                        // from the next screen does not return here.
                                        finish();
                                    } else {
                                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }, 2500);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only toasts the throwable's message and leaves the user
                        // on the splash screen.
                        Toast.makeText(SplashActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showFirst() {
        DefaultDialog dialog = new DefaultDialog(SplashActivity.this);
        // With outside touches disabled, the dialog closes only through the yes or no handlers set
        // below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View v = View.inflate(SplashActivity.this, R.layout.dialog_xieyi, null);
        dialog.setContentView(v);
        //协议内容
        TextView content = v.findViewById(R.id.content);
        TextView yes = v.findViewById(R.id.yes);
        TextView no = v.findViewById(R.id.no);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below depend on this text. The first 《 opens 《用户服务协议》 and the last 《
        // opens 《隐私政策》, so editing the text can misplace both links.
        String html = "我们非常重视您的个人信息保护，依据最新的监管要求更新了《用户服务协议》和《隐私政策》，特向您说明如下：1.在你使用“神探买车”软件及服务过程中，为向您提供相关基本功能，我们将根据合法、正当、必要的原则，收集、使用必要的信息；2.基于您的授权，我们可能会获取你的地理位置、相机等相关软件权限；当前阶段，为确保正常使用“神探买车”，我们向您申请如下权限...";
        spannableStringBuilder.append(html);
        //设置用户协议点击事件
        int agreementIndex = html.indexOf("《");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent_yh = new Intent(SplashActivity.this, WebDetailsActivity.class);
                intent_yh.putExtra("title", "用户协议");
                intent_yh.putExtra("url", com.welvilin.newcar.base.T.YONGHUXIEYI);
                startActivity(intent_yh);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the theme colour, and its underline is removed after the
                // default link styling is applied.
                ds.setColor(getResources().getColor(R.color.theme));//设置颜色
                ds.setUnderlineText(false);  //去掉下划线
            }
        };
        // 8 is the length of 《用户服务协议》, both brackets included. The whole bracketed title from
        // agreementIndex onward becomes the tap target.
        spannableStringBuilder.setSpan(agreementSpan, agreementIndex, agreementIndex + 8, 0);

        //设置隐私政策点击事件
        int privacyIndex = html.lastIndexOf("《");
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent_yh = new Intent(SplashActivity.this, WebDetailsActivity.class);
                intent_yh.putExtra("title", "隐私政策");
                intent_yh.putExtra("url", com.welvilin.newcar.base.T.YINSIZHENGCE);
                startActivity(intent_yh);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme));//设置颜色
                ds.setUnderlineText(false);  //去掉下划线
            }
        };
        // 6 is the length of 《隐私政策》, counted from the last 《 in the text.
        spannableStringBuilder.setSpan(privacySpan, privacyIndex, privacyIndex + 6, 0);

        // Without LinkMovementMethod the TextView never forwards taps to the ClickableSpans, and
        // neither onClick would run.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

        // Declining does the same as accepting: open BootPageActivity, finish, and store APP_START
        // false. Either choice stops the dialog from showing on later launches; commit writes
        // synchronously.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, BootPageActivity.class);
                startActivity(intent);
                finish();
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("APP_START", false);
                edit.commit();
            }
        });
        yes.setOnClickListener(v1 -> {
            Intent intent = new Intent(SplashActivity.this, BootPageActivity.class);
            startActivity(intent);
            finish();
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("APP_START", false);
            edit.commit();
        });
    }
}
