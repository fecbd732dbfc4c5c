/*
 * Shows the details of one car, chosen by the "id" intent extra. initData fetches the detail
 * record and fills in the price text, coupon banners, image carousel, collect icon and
 * recommended-car grid, and it runs again on every onResume. Button clicks go through
 * onViewClicked, either to other screens or to server calls for ordering, a floor-price enquiry,
 * collecting, and a timed credit-test dialog. The detail response writes the collect flag, credit
 * limit and coupon lists into instance state, which the collect toggle, the countdown timer and
 * the coupon dialog read later. The detail, enquiry and collect requests are held in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.welvilin.newcar.views.car;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.TApplication;
import com.welvilin.newcar.adapter.GetConponAdapter;
import com.welvilin.newcar.adapter.HomeButtomCarAdapter;
import com.welvilin.newcar.base.T;
import com.welvilin.newcar.custom.DefaultDialog;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getDetail;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;
import com.githang.statusbar.StatusBarCompat;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarDetailsActivity extends AppCompatActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.btn_call)
    LinearLayout btnCall;
    @BindView(R.id.listview)
    RecyclerView listview;

    /**
     * Car id taken from the launching intent. Every request and every child screen receives this
     * value, so it must be set before initData runs.
     */
    String id = "";
    /**
     * Image URLs for the carousel. Each successful detail response clears and refills this list
     * before it is passed to banner.setPages.
     */
    List<String> bannerList = new ArrayList<>();
    @BindView(R.id.yhq)
    TextBannerView yhq;
    @BindView(R.id.sf)
    TextView sf;
    @BindView(R.id.yg)
    TextView yg;
    @BindView(R.id.zdj)
    TextView zdj;
    @BindView(R.id.btn_xundijia)
    TextView btnXundijia;
    @BindView(R.id.btn_test)
    TextView btnTest;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.open_layout)
    LinearLayout openLayout;
    @BindView(R.id.btn_canshupeizhi)
    LinearLayout btnCanshupeizhi;
    @BindView(R.id.btn_koubei)
    LinearLayout btnKoubei;
    @BindView(R.id.btn_gouchejisuan)
    LinearLayout btnGouchejisuan;
    @BindView(R.id.myscroll)
    NestedScrollView myscroll;
    @BindView(R.id.activity_scrollview)
    PullToRefreshLayout activityScrollview;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;
    @BindView(R.id.btn_sc)
    LinearLayout btnSc;
    @BindView(R.id.btn_youhuiquan)
    LinearLayout btnYouhuiquan;
    private String imgStr;
    /**
     * Credit limit text from the last successful detail response. GetNumberTimer.onFinish shows it
     * with the 万 suffix, so it stays null until a detail load succeeds.
     */
    private String limit;

    /**
     * Collect flag from the server: 0 means not collected and any other value means collected.
     * toggleCollect switches it between 0 and 1 after each successful call.
     */
    long isCollect;
    /**
     * Holds the detail, floor-price and collect subscriptions so that clear() in onDestroy
     * disposes them, and their callbacks stop touching this activity's views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.tv_banner)
    TextBannerView tvBanner;

    @Override
    protected void onStop() {
        // Pauses both text banners while the page is hidden; onResume starts them again.
        super.onStop();
        tvBanner.stopViewAnimator();
        yhq.stopViewAnimator();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        yhq.startViewAnimator();
        tvBanner.startViewAnimator();
        // Reloads the details each time the page returns to the foreground, so a collect state or
        // price changed on another screen appears here. On first launch this follows the load
        // already started in onCreate.
        if (tvBanner!=null){
            initData();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_details);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.n_bg));
        ButterKnife.bind(this);
        // When the application flag isOpen is set, the purchase section, purchase-calculator entry
        // and buy button are hidden, leaving only information and enquiry actions.
        if (TApplication.isOpen) {
            openLayout.setVisibility(View.GONE);
            btnGouchejisuan.setVisibility(View.GONE);
            btnBuy.setVisibility(View.GONE);
        }
        // Read after binding and before initData, because initData sends this id.
        id = getIntent().getStringExtra("id");
        initData();
        // The top text banner uses an application-wide list rather than anything from the detail
        // response.
        tvBanner.setDatas(TApplication.textBannerListData);
    }

    private void initData() {
        disposables.add(HttpServiceClientJava.getInstance().getDetail(UserInfoUtil.getToken(this), id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getDetail>() {
                    @Override
                    public void onNext(getDetail getDetail) {
                        // Only code 200 updates the page. Any other code leaves the previous
                        // content in place and shows the server message in a toast.
                        if (200 == getDetail.getCode()) {
                            limit = getDetail.getData().getLimit();
                            isCollect = getDetail.getData().getIsCollect();
                            try {
                                // Chooses the collect icon from the server flag. A Glide failure
                                // is only logged, so the rest of the page still fills in.
                                if (0 ==isCollect){
                                    Glide.with(CarDetailsActivity.this).load(R.drawable.sc).into(ivSc);
                                }else {
                                    Glide.with(CarDetailsActivity.this).load(R.drawable.sc_sel).into(ivSc);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            nameStr = getDetail.getData().getTitle();
                            name.setText(nameStr);
                            sf.setText(getDetail.getData().getFirstPay());
                            yg.setText(getDetail.getData().getMonthPay());
                            zdj.setText("厂商指导价" + getDetail.getData().getFactoryPrice() + "万");

                            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags and
                            // crosses out the guide price. For example, a factory price of 12.5
                            // shows "厂商指导价12.5万" struck through.
                            zdj.getPaint().setFlags(zdj.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            // Both lists are cleared first so a reload does not append duplicates.
                            // They are filled in the same loop, so entry i of yhqListData is the
                            // name of entry i of conponListData.
                            yhqListData.clear();
                            conponListData.clear();
                            for (int i = 0; i < getDetail.getData().getDiscounts().size(); i++) {
                                yhqListData.add(getDetail.getData().getDiscounts().get(i).getName());
                                conponListData.add(getDetail.getData().getDiscounts().get(i));
                            }
                            // With no discounts the coupon entry is hidden, but the empty name
                            // list is still passed to yhq.
                            if (getDetail.getData().getDiscounts().size()==0){
                                btnYouhuiquan.setVisibility(View.GONE);
                            }
                            yhq.setDatas(yhqListData);
                            bannerList.clear();
                            for (int i = 0; i < getDetail.getData().getImages().size(); i++) {
                                bannerList.add(getDetail.getData().getImages().get(i));

                            }
                            // The carousel advances every 8000 ms and page clicks do nothing. Each
                            // URL is bound through a new BannerViewHolder.
                            banner.setDelayedTime(8000);
                            banner.setIndicatorVisible(true);
                            banner.setBannerPageClickListener((view, position) ->
                            {
                            });
                            banner.setPages(bannerList, () -> new BannerViewHolder());
                            // The start call is wrapped so that a failure to start the carousel is
                            // only logged and initView still runs.
                            try {

                                banner.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The recommended-car grid is built only after a successful detail
                            // response.
                            initView();
                        } else {
                            tc(getDetail.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures reach the user only as a toast of the
                        // exception message.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Bound to btn_call alone. It opens WebDetailsActivity with a title extra and T.CALL_CENTER as
     * the url extra.
     */
    @OnClick(R.id.btn_call)
    public void onViewClicked() {
        Intent intent = new Intent(this, WebDetailsActivity.class);
        intent.putExtra("title", "客服");
        intent.putExtra("url", T.CALL_CENTER);
        startActivity(intent);
    }

    /**
     * Carousel page holder: createView inflates banner_item and keeps its image view, and onBind
     * loads that page's data into it with Glide. The type parameter named String hides
     * java.lang.String inside this class, and the data it receives are the URL strings from
     * bannerList.
     */
    public class BannerViewHolder<String> implements MZViewHolder<String> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            //返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            //数据绑定
            Glide.with(CarDetailsActivity.this).load(data).into(mImageView);
        }
    }

    /**
     * Shows msg as a short toast centred on screen. It uses the application context and is called
     * from every request callback.
     */
    public void tc(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    HomeButtomCarAdapter carAdapter;

    /**
     * Lays out TApplication.getCarListData in a two-column grid. Tapping an item opens another
     * CarDetailsActivity on top, passing that car's id as a string, so detail pages stack.
     */
    private void initView() {
        listview.setLayoutManager(new GridLayoutManager(this, 2));
        carAdapter = new HomeButtomCarAdapter(this,TApplication.getCarListData,this);
        listview.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, CarDetailsActivity.class);
            intent.putExtra("id", "" + TApplication.getCarListData.get(position).getId());
            startActivity(intent);
        });
    }

    String nameStr;

    @OnClick({R.id.back, R.id.btn_share, R.id.btn_buy, R.id.btn_call, R.id.btn_canshupeizhi,
            R.id.btn_gouchejisuan, R.id.btn_koubei, R.id.btn_sc, R.id.btn_test,R.id.btn_xundijia
    ,R.id.btn_youhuiquan})
    public void onViewClicked(View view) {

        // Dispatches the bound buttons by view id. The parameter, review and purchase-calculation
        // screens receive the same car id extra; the remaining cases call the request or dialog
        // methods below.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_youhuiquan:
                getConpon();
                break;
            case R.id.btn_test:
                // The test dialog opens first, then addPoint reports the action to the server; the
                // two do not wait on each other.
                testBuy();
                addPoint();
                break;
            case R.id.btn_gouchejisuan:
                Intent intent2 = new Intent(this, BuyCarCountActivity.class);
                intent2.putExtra("id",id);
                startActivity(intent2);
                break;
            case R.id.btn_buy:
                buy(id);
                break;
            case R.id.btn_call:
                Intent in = new Intent(this, WebDetailsActivity.class);
                in.putExtra("title", "客服");
                in.putExtra("url", T.CALL_CENTER);
                startActivity(in);
                break;
            case R.id.btn_xundijia:
                ask();
                break;
            case R.id.btn_canshupeizhi:
                Intent in1 = new Intent(this, ParameterActivity.class);
                in1.putExtra("id",id);
                startActivity(in1);
                break;
            case R.id.btn_koubei:
                Intent in2 = new Intent(this, PublicPraiseActivity.class);
                in2.putExtra("id",id);
                startActivity(in2);
                break;
            case R.id.btn_sc:
                toggleCollect();
                break;
        }
    }

    /**
     * Reports this car to shuntUser with type "1". Success is silent; only a non-200 code or a
     * failure shows a toast.
     */
    private void addPoint() {
        HttpServiceClientJava.getInstance().shuntUser(
                UserInfoUtil.getToken(this), "1", id
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if (200 != r.getCode()) {
                            tc(r.getMsg());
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
     * These are fields because GetNumberTimer, an inner class, writes into the views of the dialog
     * most recently opened by testBuy.
     */
    GetNumberTimer myCountDownTimer;
    TextView tv_num;
    TextView name1;
    TextView name2;

    /**
     * Opens the credit-test dialog, which ignores outside touches, and starts a 20-second
     * countdown that ticks once a second. onTick shows the whole seconds left and onFinish
     * replaces that text with the limit. Each new call replaces the timer and view fields.
     */
    private void testBuy() {
        DefaultDialog dialog = new DefaultDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View view = View.inflate(this, R.layout.dialog_test_price, null);
        dialog.setContentView(view);
        tv_num = view.findViewById(R.id.tv_num);
        name2 = view.findViewById(R.id.name2);
        name1 = view.findViewById(R.id.name1);
        myCountDownTimer = new GetNumberTimer(20000, 1000);
        myCountDownTimer.start();
        ImageView btn_ok = view.findViewById(R.id.btn_ok);
        // Closing through btn_ok cancels the countdown, so it no longer writes into the closed
        // dialog.
        btn_ok.setOnClickListener(view1 -> {
            dialog.dismiss();
            myCountDownTimer.cancel();
        });

        // Covers dismissal paths other than btn_ok, so the timer is cancelled however the dialog
        // closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                myCountDownTimer.cancel();
            }
        });
    }

    /**
     * Lists the coupons from the last successful detail response in a dialog that closes on an
     * outside touch. The adapter gets the conponListData list itself.
     */
    private void getConpon() {
        DefaultDialog dialog = new DefaultDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View view = View.inflate(this, R.layout.dialog_conpon, null);
        dialog.setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new GetConponAdapter(this,conponListData));
    }

    /**
     * Coupon names for the yhq text banner, paired by index with the coupon beans below that the
     * coupon dialog displays; initData keeps both in step.
     */
    List<String> yhqListData = new ArrayList<>();
    List<getDetail.DataBean.DiscountsBean> conponListData = new ArrayList<>();


    /***
     * 生成订单
     */
    private void buy(String id) {
        // Requests an order for this car, with an empty string as the third argument. On code 200
        // the returned data is passed as "id" to WXPayEntryActivity with orderType "1" for
        // payment; otherwise the server message is toasted.
        HttpServiceClientJava.getInstance().generateOrder(
                UserInfoUtil.getToken(this), id,""
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if (200 == r.getCode()) {
                            Intent intent = new Intent(CarDetailsActivity.this, WXPayEntryActivity.class);
                            intent.putExtra("id", r.getData());
                            intent.putExtra("orderType", "1");
                            startActivity(intent);
                        } else {
                            tc(r.getMsg());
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
     * Sends a floor-price enquiry for this car. Code 200 shows the confirmation dialog; anything
     * else toasts the message.
     */
    private void ask() {
        disposables.add(HttpServiceClientJava.getInstance().consultFloorPric(
                UserInfoUtil.getToken(this), id
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if (200 == r.getCode()) {
                            askSuccess();
                        } else {
                            tc(r.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Confirmation dialog that ignores outside touches and closes through its btn_ok.
     */
    private void askSuccess() {
        DefaultDialog dialog = new DefaultDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View view = View.inflate(this, R.layout.dialog_ask_success, null);
        dialog.setContentView(view);
        ImageView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(view1 -> dialog.dismiss());
    }

    /**
     *  收藏 / 取消收藏
     */
    private void toggleCollect() {
        // The server call carries no target state, so the local flag is changed from its current
        // value only after code 200: 0 becomes 1 with the sc_sel icon, and anything else becomes 0
        // with the sc icon.
        disposables.add(HttpServiceClientJava.getInstance().collectCar(UserInfoUtil.getToken(this), id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if (200 == r.getCode()) {
                            if (0 == isCollect){
                                setcs(1,R.drawable.sc_sel);
                            }else {
                                setcs(0,R.drawable.sc);
                            }
                        } else {
                            tc(r.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Keeps isCollect and the collect icon in step. It is called only from toggleCollect's success
     * branch.
     */
    private void setcs(int collectState, int iconRes) {
        isCollect = collectState;
        Glide.with(CarDetailsActivity.this).load(iconRes).into(ivSc);
    }

    /**
     * Countdown for the test dialog, created with 20000 ms total and a 1000 ms interval. Its
     * callbacks write into the tv_num, name1 and name2 fields.
     */
    private class GetNumberTimer extends CountDownTimer {
        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 12400 ms remaining shows "12s" and 999 ms
            // shows "0s".
            tv_num.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the time is up, the countdown text is replaced by the credit limit (for example
            // "30万" when limit is "30"), and the two labels change to the success wording.
            tv_num.setText(limit + "万");
            name1.setText("恭喜您测试成功！");
            name2.setText("您的预估初审额度为");
        }
    }
}
