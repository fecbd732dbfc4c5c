/*
 * Shows the signed-in user's profile page and routes taps on its rows to other screens. The
 * avatar, nickname and masked phone come from locally stored user info, and a set of counters
 * comes from the server. onCreate binds the views through ButterKnife and then fills the stored
 * fields with setUserData and asks the server for counts with getOrderData. onResume repeats both
 * calls, so the page is refreshed whenever it returns to the foreground. Row taps go to
 * onViewClicked(View), which starts an Activity chosen by view id, while the btn_daibuchong row
 * has its own no-argument handler.
 */
package com.welvilin.newcar.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.base.T;
import com.welvilin.newcar.custom.Round90ImageView;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getUserinfo;
import com.welvilin.newcar.utils.AntiShake;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.welvilin.newcar.views.forum.ForumAskListActivity;
import com.welvilin.newcar.views.forum.ForumFollowListActivity;
import com.welvilin.newcar.views.forum.ForumSendListActivity;
import com.welvilin.newcar.views.order.OrderActivity;
import com.githang.statusbar.StatusBarCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MineActivity extends AppCompatActivity {

    @BindView(R.id.iv_icon)
    Round90ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_card_count)
    TextView tvCardCount;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;

    /**
     * tvHeadPayCount shows getNoFirstPay and tvWaitGet shows getNoReceive from the server
     * response. Their rows, btnWaitHeadPay and btnWaitGetGood, open OrderActivity with pos 1 and
     * pos 2.
     */
    @BindView(R.id.tv_head_pay_count)
    TextView tvHeadPayCount;
    @BindView(R.id.tv_wait_get)
    TextView tvWaitGet;
    @BindView(R.id.btn_all_order)
    LinearLayout btnAllOrder;
    @BindView(R.id.btn_wait_head_pay)
    LinearLayout btnWaitHeadPay;
    @BindView(R.id.btn_wait_get_good)
    LinearLayout btnWaitGetGood;
    @BindView(R.id.btn_custom)
    LinearLayout btnCustom;
    @BindView(R.id.btn_help)
    LinearLayout btnHelp;
    @BindView(R.id.btn_feed_back)
    LinearLayout btnFeedBack;
    @BindView(R.id.btn_call_center)
    LinearLayout btnCallCenter;
    @BindView(R.id.btn_about_us)
    LinearLayout btnAboutUs;
    /**
     * tvVersion is written once in onCreate and is not refreshed in onResume.
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_yinsi)
    LinearLayout btnYinsi;
    @BindView(R.id.btn_yonghu)
    LinearLayout btnYonghu;
    @BindView(R.id.btn_account_service)
    LinearLayout btnAccountService;
    @BindView(R.id.btn_follow)
    LinearLayout btnFollow;
    @BindView(R.id.btn_card)
    LinearLayout btnCard;
    @BindView(R.id.btn_change_info)
    LinearLayout btn_change_info;
    /**
     * The three fourm counters are filled from getCollectPostCount, getReplyCount and
     * getPostCount. Their rows open the matching Forum list activities.
     */
    @BindView(R.id.tv_fourm_follow_count)
    TextView tvFourmFollowCount;

    @BindView(R.id.btn_fourm_follow)
    LinearLayout btnFourmFollow;
    @BindView(R.id.tv_fourm_ask_count)
    TextView tvFourmAskCount;
    @BindView(R.id.btn_fourm_ask)
    LinearLayout btnFourmAsk;
    @BindView(R.id.tv_fourm_send_count)
    TextView tvFourmSendCount;
    @BindView(R.id.btn_fourm_send)
    LinearLayout btnFourmSend;
    /**
     * tvBuchongCount shows getSupplyCount, and its row btnDaibuchong is handled by the no-argument
     * onViewClicked().
     */
    @BindView(R.id.tv_buchong_count)
    TextView tvBuchongCount;
    @BindView(R.id.btn_daibuchong)
    LinearLayout btnDaibuchong;

    /**
     * On a first start this runs right after onCreate, so both calls happen twice then. After that
     * it runs each time the page comes back to the foreground, for example when a screen opened
     * from here closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The refresh is skipped while ivIcon is null, meaning the views are not bound.
        // setUserData and the counter setters write to the bound fields directly.
        if (ivIcon == null){
            return;
        }
        getOrderData();
        setUserData();
    }

    /**
     * Requests user info with the stored token. The request runs on an IO scheduler and the result
     * arrives on the main thread, which the TextView writes below require. Only a response with
     * code 200 changes the counters. Any other code shows the server's msg in a toast and leaves
     * the previous text in place.
     */
    private void getOrderData() {
        HttpServiceClientJava.getInstance().getUserinfo(UserInfoUtil.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getUserinfo>() {
                    @Override
                    public void onNext(getUserinfo orderNum) {
                        // All nine counters are set from the same data object in one pass. A
                        // non-200 reply therefore never leaves the page half updated.
                        if (200 == orderNum.getCode()) {
                            tvFollowCount.setText(orderNum.getData().getCollectCount());
                            tvCardCount.setText(orderNum.getData().getCardCount());
                            tvOrderCount.setText(orderNum.getData().getOrderCount());
                            tvHeadPayCount.setText(orderNum.getData().getNoFirstPay());
                            tvWaitGet.setText(orderNum.getData().getNoReceive());
                            tvBuchongCount.setText(orderNum.getData().getSupplyCount());
                            tvFourmAskCount.setText(orderNum.getData().getReplyCount());
                            tvFourmFollowCount.setText(orderNum.getData().getCollectPostCount());
                            tvFourmSendCount.setText(orderNum.getData().getPostCount());
                        }else{
                            Toast.makeText(MineActivity.this, orderNum.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure lands here instead of onNext. Every
                        // counter keeps its old value and only the exception message is shown.
                        Toast.makeText(MineActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up the ids inside that
        // layout. setUserData and getOrderData write to bound fields, so they must come after
        // bind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        // Sets the status bar to the n_bg color resource.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.n_bg));
        setUserData();
        getOrderData();
        // The label is "v" followed by whatever HelpUtils.getVerName returns.
        tvVersion.setText("v" + HelpUtils.getVerName(this));
    }

    /**
     * Reads the avatar, nickname and user name from UserInfoUtil, so it shows whatever was last
     * stored locally, with no server call. Glide loads the avatar into ivIcon asynchronously,
     * after this method has returned.
     */
    private void setUserData() {
        // Logs the avatar address under the MineActivity tag before loading it.
        Log.d("MineActivity",UserInfoUtil.getHeader(this));
        Glide.with(this)
                .load(UserInfoUtil.getHeader(this))
                .into(ivIcon);
        tvName.setText(UserInfoUtil.getNickName(this));
        // Keeps the first 3 and the last 4 characters and puts five asterisks between them, so
        // "13812345678" becomes "138*****5678". A name of fewer than 4 characters, such as the
        // blank one a log out leaves, is shown as it is.
        String name = UserInfoUtil.getUserName(this);
        tvPhone.setText(name.length() < 4 ? name : name.substring(0, 3) + "*****" +
                name.substring(name.length() - 4));
    }

    /**
     * One handler serves every id listed in the annotation, and a single switch on the tapped
     * view's id picks the destination. An id with no case reaches default and does nothing.
     */
    @OnClick({R.id.btn_fourm_follow,R.id.btn_fourm_ask,R.id.btn_fourm_send,R.id.btn_yonghu, R.id.btn_change_info, R.id.btn_follow, R.id.btn_card, R.id.btn_all_order, R.id.btn_wait_head_pay, R.id.btn_wait_get_good, R.id.btn_custom, R.id.btn_help, R.id.btn_feed_back, R.id.btn_call_center, R.id.btn_about_us, R.id.btn_yinsi, R.id.btn_account_service})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true for this id, the tap is dropped before any screen is
        // started.
        if(AntiShake.check(view.getId()))return;
        // intent is assigned only in the branches that need extras. The other branches start their
        // screen through HelpUtils.startActivityNoFinsh.
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_fourm_follow:
                HelpUtils.startActivityNoFinsh(this, ForumFollowListActivity.class);
                break;
            case R.id.btn_fourm_ask:
                HelpUtils.startActivityNoFinsh(this, ForumAskListActivity.class);
                break;
            case R.id.btn_fourm_send:
                HelpUtils.startActivityNoFinsh(this, ForumSendListActivity.class);
                break;
            case R.id.btn_account_service:
                HelpUtils.startActivityNoFinsh(this, AccountServiceActivity.class);
                break;
            // OrderActivity gets a "pos" extra that tells the three order rows apart.
            // btn_all_order sends 0, btn_wait_head_pay sends 1 and btn_wait_get_good sends 2.
            case R.id.btn_all_order:
                intent = new Intent(this, OrderActivity.class);
                intent.putExtra("pos", 0);
                startActivity(intent);
                break;
            case R.id.btn_wait_head_pay:
                intent = new Intent(this, OrderActivity.class);
                intent.putExtra("pos", 1);
                startActivity(intent);
                break;
            case R.id.btn_wait_get_good:
                intent = new Intent(this, OrderActivity.class);
                intent.putExtra("pos", 2);
                startActivity(intent);
                break;
            case R.id.btn_custom:
                HelpUtils.startActivityNoFinsh(this, MyCustomActivity.class);
                break;
            // Web pages open in WebDetailsActivity with a "title" and a "url" extra. The help page
            // URL is built by appending a path to HttpServiceClientJava.URLRoot, and the other
            // three URLs are constants read from T.
            case R.id.btn_help:
                intent = new Intent(this, WebDetailsActivity.class);
                intent.putExtra("title", "帮助中心");
                intent.putExtra("url", HttpServiceClientJava.URLRoot + "dddc_manage/web/helpPage");
                startActivity(intent);
                break;
            case R.id.btn_feed_back:
                HelpUtils.startActivityNoFinsh(this, FeedBackActivity.class);
                break;
            case R.id.btn_call_center:
                intent = new Intent(this, WebDetailsActivity.class);
                intent.putExtra("title", "客服");
                intent.putExtra("url", T.CALL_CENTER);
                startActivity(intent);
                break;
            case R.id.btn_yinsi:
                intent = new Intent(this, WebDetailsActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", T.YINSIZHENGCE);
                startActivity(intent);
                break;
            case R.id.btn_yonghu:
                intent = new Intent(this, WebDetailsActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", T.YONGHUXIEYI);
                startActivity(intent);
                break;
            case R.id.btn_follow:
                HelpUtils.startActivityNoFinsh(this, FollowCarActivity.class);
                break;
            case R.id.btn_card:
                HelpUtils.startActivityNoFinsh(this, CoponActivity.class);
                break;
            case R.id.btn_change_info:
                HelpUtils.startActivityNoFinsh(this, ChangeUserInfoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * This handler takes no view, so unlike onViewClicked(View) it does not call AntiShake.check.
     * Repeated taps are filtered only by the listener the binder installs.
     */
    @OnClick(R.id.btn_daibuchong)
    public void onViewClicked() {
        HelpUtils.startActivityNoFinsh(this,WaitBuchongActivity.class);
    }
}
