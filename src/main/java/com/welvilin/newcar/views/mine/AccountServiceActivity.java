/*
 * Account-service screen with two rows: one logs the user out and the other deletes the account on
 * the server. Each row first asks for confirmation in an NDialog, and only the dialog's button
 * type 1 goes on. Logout works locally: clearInfo blanks the stored user fields and the login
 * screen replaces this one. Deletion calls the server with the stored token and, only on a 200
 * reply, does the same clearing and navigation and also finishes the main screen.
 */
package com.welvilin.newcar.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.MainActivity;
import com.welvilin.newcar.views.login.LoginActivity;
import com.necer.ndialog.NDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AccountServiceActivity extends BaseActivity {
    @BindView(R.id.btn_exit)
    LinearLayout btnExit;
    @BindView(R.id.btn_zhuxiao)
    LinearLayout btnZhuxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_service);
        // Binding must follow setContentLayout, since the binder searches the decor view for
        // btn_exit and btn_zhuxiao.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("账号服务");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v->{
            finish();
        });
    }

    @OnClick({R.id.btn_zhuxiao, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                new NDialog(this)
                        .setTitle("提示")
                        .setTitleColor(Color.parseColor("#232323"))
                        .setTitleSize(18)
                        .setTitleCenter(false)
                        .setMessageCenter(false)
                        .setMessage("是否退出登录？")
                        .setMessageSize(15)
                        .setMessageColor(Color.parseColor("#232323"))
                        .setNegativeTextColor(Color.parseColor("#cac8bd"))
                        .setPositiveTextColor(Color.parseColor("#3980F4"))
                        .setButtonCenter(false)
                        .setButtonSize(14)
                        .setCancleable(true)
                        .setOnConfirmListener((btnType) -> {
                            // Only button type 1 acts; any other type falls to default and changes
                            // nothing.
                            switch (btnType) {
                                case 1:
                                    // The stored fields are cleared before the login screen opens,
                                    // so no stored token survives once it is up.
                                    clearInfo();
                                    HelpUtils.startActivityFinsh(this, LoginActivity.class);
                                    break;
                                default:
                                    break;
                            }
                        })
                        .create(100)
                        .show();
                break;
            case R.id.btn_zhuxiao:
                new NDialog(this)
                        .setTitle("请慎重操作！！！")
                        .setTitleColor(Color.parseColor("#232323"))
                        .setTitleSize(18)
                        .setTitleCenter(false)
                        .setMessageCenter(false)
                        .setMessage("是否要注销账号？")
                        .setMessageSize(15)
                        .setMessageColor(Color.parseColor("#232323"))
                        .setNegativeTextColor(Color.parseColor("#cac8bd"))
                        .setPositiveTextColor(Color.parseColor("#3980F4"))
                        .setButtonCenter(false)
                        .setButtonSize(14)
                        .setCancleable(true)
                        .setOnConfirmListener((btnType) -> {
                            switch (btnType) {
                                case 1:
                                    // Nothing is cleared here; the session is dropped only after
                                    // the server confirms the deletion in unsubscribeAccount.
                                    unsubscribeAccount();
                                    break;
                                default:
                                    break;
                            }
                        })
                        .create(100)
                        .show();
                break;
        }
    }

    private void unsubscribeAccount() {
        // Runs the request on the io scheduler and delivers the reply on the main thread, because
        // the toast and screen changes in onNext must run on the UI thread.
        HttpServiceClientJava.getInstance()
                .unsubscribe(UserInfoUtil.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // Code 200 is the only success; any other code shows the server's message
                        // and keeps the stored session.
                        if (200 == r.getCode()) {
                            tc("注销成功");
                            clearInfo();
                            HelpUtils.startActivityFinsh(AccountServiceActivity.this, LoginActivity.class);
                            // Besides replacing this screen, the main screen is finished through
                            // its static instance, so it is not left open after the account is
                            // gone.
                            MainActivity.getInstence.finish();
                        } else {
                            tc(r.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error shows the exception's message and leaves the stored
                        // session unchanged.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void clearInfo() {
        // Each of the nine userinfo keys, including islogin and token, is set to an empty string;
        // logout and deletion clear the same keys.
        HelpUtils.setValue("userinfo", "islogin", "", this);
        HelpUtils.setValue("userinfo", "token", "", this);
        HelpUtils.setValue("userinfo", "username", "", this);
        HelpUtils.setValue("userinfo", "nickname", "", this);
        HelpUtils.setValue("userinfo", "head", "", this);
        HelpUtils.setValue("userinfo", "sex", "", this);
        HelpUtils.setValue("userinfo", "age", "", this);
        HelpUtils.setValue("userinfo", "likecar", "", this);
        HelpUtils.setValue("userinfo", "uid", "", this);
    }
}
