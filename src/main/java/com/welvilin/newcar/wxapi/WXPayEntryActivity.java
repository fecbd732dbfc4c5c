/*
 * Shows a payment page for one order and takes payment through Alipay or WeChat. onCreate reads
 * the order id and type from the launching intent and passes that intent to the WeChat API so a
 * pay result it carries reaches onResp. It then fetches the order detail, which sets the pay
 * button amount and the shared state field. Tapping pay asks the server to create an Alipay or
 * WeChat order, chosen by payWay. Alipay runs on a worker thread and reports back through
 * mHandler, while WeChat answers later through onResp. On success both paths read state to choose
 * between opening SuccessActivity and showing a toast, then finish.
 */
package com.welvilin.newcar.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.base.T;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.PayResult;
import com.welvilin.newcar.service.pojo.createWxpayOrder;
import com.welvilin.newcar.service.pojo.getOrderDetail;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.SuccessActivity;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 微信支付之后的回调Activity 和支付宝
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * WeChat API handle, created in onCreate before any intent is handled; onNewIntent and the
     * WeChat pay branch both depend on it being set.
     */
    private IWXAPI api;
    int payWay = 1; // 1支付宝  2微信

    @BindView(R.id.cb_zfb)
    ImageView cbZfb;
    @BindView(R.id.cb_wx)
    ImageView cbWx;
    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * Order id from the launching intent, passed unchanged to the detail, Alipay and WeChat order
     * requests together with orderType.
     */
    String id;
    String orderType = "";
    /**
     * Tag that marks an Alipay result message for mHandler; messages with any other what value are
     * ignored there.
     */
    private static final int SDK_PAY_FLAG = 8738;
    /**
     * Order state from the detail response; it stays 0 until that response arrives. A value of 1
     * makes a successful payment open SuccessActivity, and any other value only shows a toast.
     */
    private int state;
    @BindView(R.id.xieyi)
    TextView xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pay);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");

        // Overwrites the empty default, so a missing extra leaves null here, and that null goes
        // into every request.
        orderType = getIntent().getStringExtra("orderType");

        api = WXAPIFactory.createWXAPI(this, T.APPKEY);
        // Hands the launch intent to the WeChat SDK with this activity as handler, so a pay result
        // carried by it is delivered to onResp.
        api.handleIntent(getIntent(), this);

        initTitle();
        initOrderDetails();
    }

    /**
     * 获取待支付订单详情
     */
    private void initOrderDetails() {
        // Fetches the detail on an io thread and delivers it on the main thread, so the button
        // text and state are changed from the UI thread.
        HttpServiceClientJava.getInstance().getOrderDetail(UserInfoUtil.getToken(this), orderType, id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getOrderDetail>() {
                    @Override
                    public void onNext(getOrderDetail body) {
                        // Only code 200 counts as success; any other code shows the server message
                        // through tc and leaves state unchanged.
                        if (200 == body.getCode()) {
                            state = body.getData().getState();
                            btnPay.setText("确认支付 ￥" + body.getData().getOrderAmount());
                        } else {
                            tc(body.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows the throwable's message, and state
                        // keeps its previous value.
                        tc(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void initTitle() {
        setTitle("支付订单");
        setContent_color(Color.parseColor("#ffffff"));
        // The back arrow closes the page without setting a result.
        getLeftMenu().setOnClickListener(v -> finish());
    }

    /**
     * 支付宝的
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The handler is built during activity construction on the main thread, so this runs there
        // and can show dialogs and start activities for a result posted from the pay thread.
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the raw result string returned by PayTask.pay; PayResult parses it so
                // that resultStatus can be read.
                PayResult payResult = new PayResult((String) msg.obj);

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Mirrors the WeChat success branch: state 1 opens SuccessActivity with the
                    // extra state set to 3, and any other state only shows a toast; the page
                    // closes either way.
                    if (1 == state) {
                        Intent intent = new Intent(WXPayEntryActivity.this, SuccessActivity.class);
                        intent.putExtra("state", 3);
                        startActivity(intent);
                    } else {
                        tc("支付成功");
                    }
                    finish();
                } else {
                    String msgStatus = "支付失败";
                    // Status 8000 shows a processing message; every other status that is not 9000
                    // shows the failure text.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        msgStatus = "正在处理中";
                    } else {
                        msgStatus = "支付失败";
                    }
                    // The retry button only dismisses the dialog and leaves the page open for
                    // another attempt. Cancel returns RESULT_CANCELED and closes the page.
                    new AlertDialog.Builder(WXPayEntryActivity.this)
                            .setTitle("支付结果")
                            .setMessage(msgStatus)
                            .setPositiveButton("重新充值", (dialog, which) -> {

                            })
                            .setNegativeButton("取消充值", (dialog, which) -> {
                                setResult(RESULT_CANCELED);
                                finish();
                            })
                            .create()
                            .show();
                }
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then lets the WeChat SDK route a
        // pay result in it to onResp, because a result sent to this running instance arrives here
        // rather than in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //支付宝支付
    private void setAlipay(String orderInfo) {
        try {
            // pay waits for the Alipay flow to return its result, so it runs on its own thread,
            // and the result string is posted to mHandler with what set to SDK_PAY_FLAG.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(WXPayEntryActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles both checkbox taps and the pay tap; the binding class routes all three views to this
     * method.
     */
    @OnClick({R.id.cb_zfb, R.id.cb_wx, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_zfb:
                // Selecting Alipay sets payWay to 1 and swaps the two checkbox images so that only
                // the Alipay one shows as selected.
                payWay = 1;
                Glide.with(WXPayEntryActivity.this).load(R.drawable.cb_sel).into(cbZfb);
                Glide.with(WXPayEntryActivity.this).load(R.drawable.cb_nol).into(cbWx);
                break;
            case R.id.cb_wx:
                payWay = 2;
                Glide.with(WXPayEntryActivity.this).load(R.drawable.cb_nol).into(cbZfb);
                Glide.with(WXPayEntryActivity.this).load(R.drawable.cb_sel).into(cbWx);
                break;
            case R.id.btn_pay:
                // Creates the order on the server for the chosen platform, using the same token,
                // orderType and id as the detail request; a payWay other than 1 or 2 sends
                // nothing.
                if (1 == payWay) { // 支付宝平台   orderType id
                    HttpServiceClientJava.getInstance().createAlipayOrder(UserInfoUtil.getToken(WXPayEntryActivity.this), orderType, id)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                                @Override
                                public void onNext(com.welvilin.newcar.base.R body) {
                                    Log.e("--", "@@@@@" + id);
                                    // On a 200 the response data is the Alipay order string.
                                    if (200 == body.getCode()) {
                                        setAlipay(body.getData());
                                    } else {
                                        Toast.makeText(WXPayEntryActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toasty.error(WXPayEntryActivity.this, e.getMessage() + ".....", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else if (2 == payWay) { // 微信平台
                    HttpServiceClientJava.getInstance().createWxpayOrder(UserInfoUtil.getToken(this), orderType, id)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableObserver<createWxpayOrder>() {
                                @Override
                                public void onNext(createWxpayOrder body) {
                                    if (200 == body.getCode()) {
                                        // Copies the prepay fields from the server into a PayReq;
                                        // packageValue is set to the fixed value WeChat app pay
                                        // expects rather than read from the response.
                                        createWxpayOrder.DataBean data = body.getData();
                                        Log.e("--", body.toString());
                                        PayReq request = new PayReq();
                                        request.appId = data.getAppid();
                                        request.partnerId = data.getPartnerid();
                                        request.prepayId = data.getPrepayid();
                                        request.nonceStr = data.getNoncestr();
                                        request.timeStamp = data.getTimestamp();
                                        request.packageValue = "Sign=WXPay";
                                        request.sign = data.getSign();
                                        // Registers the app id before sending; the payment result
                                        // comes back later through onResp, not through this
                                        // observer.
                                        api.registerApp(T.APPKEY);
                                        api.sendReq(request);
                                    } else {
                                        Toast.makeText(WXPayEntryActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toasty.error(WXPayEntryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                break;
        }
    }

    /**
     * This activity does not act on requests from WeChat; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled, and other response types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) { // 支付成功，跳转到支付结果
                if (1 == state) {
                    Intent intent = new Intent(WXPayEntryActivity.this, SuccessActivity.class);
                    intent.putExtra("state", 3);
                    startActivity(intent);
                } else {
                    tc("支付成功");
                }
                finish();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                new AlertDialog.Builder(WXPayEntryActivity.this)
                        .setTitle("支付结果")
                        .setMessage("支付失败...")
                        .setPositiveButton("确定", (dialog, which) -> {

                        })
                        .create()
                        .show();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                new AlertDialog.Builder(WXPayEntryActivity.this)
                        .setTitle("支付结果")
                        .setMessage("您取消了支付...")
                        .setPositiveButton("确定", (dialog, which) -> {

                        })
                        .create()
                        .show();
            }
        }
    }

    @OnClick(R.id.xieyi)
    public void onViewClicked() {
        // 跳转购车协议页面
        Intent intent = new Intent(this, WebDetailsActivity.class);
        // Opens WebDetailsActivity with a fixed title and the agreement url taken from T.
        intent.putExtra("title", "购车协议");
        intent.putExtra("url", T.GOUCHEXIEYI);
        startActivity(intent);
    }
}
