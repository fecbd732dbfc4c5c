/*
 * Asks for a phone number. Once the agreement box is ticked and the number passes
 * HelpUtils.isMobileNO, it opens LoginVerActivity with the number as the "phone" extra. Other taps
 * open the agreement or privacy page in WebDetailsActivity, or switch to one-key login. The
 * activity stores itself in a static field so LoginVerActivity can close it after a successful
 * login.
 */
package com.welvilin.newcar.views.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.base.T;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.views.WebDetailsActivity;

public class LoginActivity extends BaseActivity {
    /**
     * Set in every onCreate and not cleared here, so it points at the most recently created
     * instance; LoginVerActivity calls finish on it.
     */
    public static LoginActivity getInstance;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_auto_login)
    TextView btnAutoLogin;
    @BindView(R.id.xieyi2)
    TextView xieyi2;
    @BindView(R.id.xieyi1)
    TextView xieyi1;
    @BindView(R.id.argee)
    CheckBox argee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login);
        getInstance = this;
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle(){
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    @OnClick({R.id.btn_next, R.id.btn_auto_login,R.id.xieyi2,R.id.xieyi1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The agreement box is checked before the number, so an unticked box is reported
                // even when the number is also invalid.
                if(!argee.isChecked()){
                    tc("请同意下方选项");
                    return;
                }
                if(!HelpUtils.isMobileNO(etPhone.getText().toString())){
                    tc("请输入正确手机号");
                    return;
                }
                // This screen stays open under the code screen. LoginVerActivity closes it only
                // after a successful login.
                Intent intent = new Intent(LoginActivity.this, LoginVerActivity.class);
                intent.putExtra("phone",etPhone.getText().toString());
                startActivity(intent);
                break;
            case R.id.btn_auto_login:
                // Opens the one-key login screen OAuthActivity and finishes this one; OAuthActivity
                // opens LoginActivity again when one-key login is not available.
                HelpUtils.startActivityFinsh(LoginActivity.this, OAuthActivity.class);
                break;
            case R.id.xieyi2:
                // Both document links open the same web screen and differ only in their title and
                // URL extras.
                Intent agreementIntent = new Intent(LoginActivity.this, WebDetailsActivity.class);
                agreementIntent.putExtra("title","用户协议");
                agreementIntent.putExtra("url", T.YONGHUXIEYI);
                startActivity(agreementIntent);
                break;
            case R.id.xieyi1:
                Intent privacyIntent = new Intent(LoginActivity.this, WebDetailsActivity.class);
                privacyIntent.putExtra("title","隐私政策");
                privacyIntent.putExtra("url", T.YINSIZHENGCE);
                startActivity(privacyIntent);
                break;
        }
    }
}
