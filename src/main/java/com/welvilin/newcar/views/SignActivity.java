/*
 * Collects a handwritten signature for the order named by the orderID extra, then attaches it to
 * that order in two network steps. Drawing on the pad enables the clear and save buttons, and
 * clearing disables them again. Save encodes the pad bitmap as Base64 and uploads it. On a 200
 * code, the response data goes to uploadSign, which calls signContract with the user token,
 * orderID and that data. Both requests run on the io scheduler and deliver results on the main
 * thread, and the screen closes only when the second request returns 200.
 */
package com.welvilin.newcar.views;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.Base64BitmapUtil;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.github.gcacace.signaturepad.views.SignaturePad;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SignActivity extends BaseActivity {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private SignaturePad mSignaturePad;
    private TextView mClearButton;
    private TextView mSaveButton;

    /**
     * Replaced in onCreate by the orderID extra, which is null when the caller sent none, so the
     * empty default holds only before onCreate runs.
     */
    String orderID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sign);
        ButterKnife.bind(this);
        initTitle();
        orderID = getIntent().getStringExtra("orderID");

        // Get the signature view reference
        mSignaturePad = findViewById(R.id.signature_pad);

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                // Enabling both buttons after a stroke and disabling both on clear keeps save and
                // clear tied to whether the pad holds a signature.
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });

        mClearButton = findViewById(R.id.clear_button);
        mSaveButton = findViewById(R.id.save_button);

        mClearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing the pad fires onClear above, which disables both buttons again.
                mSignaturePad.clear();
            }
        });

        mSaveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The pad image becomes a Base64 string so it can be sent as text in the upload
                // request.
                String base64Signature = Base64BitmapUtil.bitmapToBase64(mSignaturePad.getSignatureBitmap());
                HttpServiceClientJava.getInstance().uploadImgWighBase64(base64Signature)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                            @Override
                            public void onNext(com.welvilin.newcar.base.R response) {
                                // Only code 200 moves on to the second step; any other code shows
                                // the server message and leaves the screen open, so the user can
                                // press save again.
                                if (200 == response.getCode()) {
                                    tc("上传成功");
                                    // The upload response data is passed on unchanged as the sign
                                    // value for signContract.
                                    uploadSign(response.getData());
                                } else {
                                    tc(response.getMsg());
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
                Log.d("SignActivity", base64Signature);
            }
        });
    }

    // 上传至订单详情中客户的签名
    private void uploadSign(String sign) {
        // Sends the user token, the orderID from the intent and the uploaded image value. A 200
        // code closes the screen, while any other code or a failure shows a message and keeps it
        // open.
        HttpServiceClientJava.getInstance().signContract(UserInfoUtil.getToken(SignActivity.this), orderID, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        if (200 == response.getCode()) {
                            // 签名成功后 返回上一层
                            finish();
                        } else {
                            tc(response.getMsg());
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


    /**
     * Sets the title and the content background color, and makes the left menu button close the
     * screen without uploading anything.
     */
    private void initTitle(){

        setTitle("请签名");

        setContent_color(Color.parseColor("#f7f7f9"));

        getLeftMenu().setOnClickListener(view -> finish());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length > 0) {
            int writePermission = grantResults[0];

        }
    }
}
