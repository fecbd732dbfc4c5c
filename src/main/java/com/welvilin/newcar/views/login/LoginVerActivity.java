/*
 * Verifies the phone number passed in by LoginActivity. onCreate sends a code to it at once and
 * starts a 60-second countdown on the resend label; taps on the label during the countdown have no
 * effect. Login sends the number and the typed code. On code 200 it stores the login flag, token
 * and number under "userinfo" with HelpUtils.setValue, finishes LoginActivity through its static
 * instance and moves on to MainActivity. When either request fails, the server message or the
 * exception message is passed to tc.
 */
package com.welvilin.newcar.views.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.base.T;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.login;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.views.MainActivity;
import com.welvilin.newcar.views.WebDetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginVerActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_num)
    TextView etNum;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.xieyi1)
    TextView xieyi1;
    @BindView(R.id.xieyi2)
    TextView xieyi2;
    /**
     * Read once from the "phone" extra and reused for every resend and for login.
     */
    String phoneStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login_ver);
        ButterKnife.bind(this);
        initTitle();
        phoneStr=getIntent().getStringExtra("phone");
        // The first code is requested as soon as the screen opens, with no tap needed.
        getNum(phoneStr);
        // A tap on the label sends the code again; the countdown keeps it unclickable meanwhile.
        etNum.setOnClickListener(v -> getNum(phoneStr));
    }

    private void getNum(String phone){
        // Each call makes a new timer that runs 60000 ms with one tick every 1000 ms. The timer
        // starts before the request is made, so the countdown runs even if sending fails.
        GetNumberTimer timer = new GetNumberTimer(60 * 1000, 1000);
        timer.start();
        HttpServiceClientJava.getInstance().sendVerifyCode(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
            @Override
            public void onNext(com.welvilin.newcar.base.R result) {
                // Only a reply other than 200 is reported; a 200 reply changes nothing on screen.
                if(200!=result.getCode()){
                    tc(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                tc(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    private void initTitle(){
        setTitle("");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }


    @OnClick({R.id.btn_login, R.id.xieyi1, R.id.xieyi2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Only an empty code is rejected here; the server decides whether a non-empty code
                // is right.
                if("".equals(etCode.getText().toString())){
                    tc("请输入验证码");
                    return;
                }
                HttpServiceClientJava.getInstance().login(phoneStr,etCode.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<login>() {
                    @Override
                    public void onNext(login result) {
                        // Success stores three values before leaving: "islogin" as "1", the token
                        // taken from the reply's data, and the phone number as "username".
                        if(200==result.getCode()){
                            HelpUtils.setValue("userinfo","islogin", "1", LoginVerActivity.this);
                            HelpUtils.setValue("userinfo","token",result.getData(),LoginVerActivity.this);
                            HelpUtils.setValue("userinfo","username",phoneStr,LoginVerActivity.this);
                            // Relies on LoginActivity having been created earlier, so that its
                            // static instance is set. Closing it keeps the login screen off the
                            // back stack once MainActivity opens.
                            LoginActivity.getInstance.finish();
                            HelpUtils.startActivityFinsh(LoginVerActivity.this, MainActivity.class);
                        }else{
                            tc(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case R.id.xieyi2:
                // These are the same two document pages as in LoginActivity, opened with identical
                // extras.
                Intent agreementIntent = new Intent(LoginVerActivity.this, WebDetailsActivity.class);
                agreementIntent.putExtra("title","用户协议");
                agreementIntent.putExtra("url", T.YONGHUXIEYI);
                startActivity(agreementIntent);
                break;
            case R.id.xieyi1:
                Intent privacyIntent = new Intent(LoginVerActivity.this, WebDetailsActivity.class);
                privacyIntent.putExtra("title","隐私政策");
                privacyIntent.putExtra("url", T.YINSIZHENGCE);
                startActivity(privacyIntent);
                break;
        }
    }

    // 倒计时计时器
    private class GetNumberTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off inside each tick, not when the timer is created.
            etNum.setClickable(false);
            // Shows whole seconds left by integer division: 59400 ms shows "59s", and 999 ms shows
            // "0s".
            etNum.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the send label and makes it tappable again, which is what allows a resend.
            etNum.setText("发送验证码");
            etNum.setClickable(true);
        }
    }
}
