/*
 * Builds the home screen of a car-shopping app from several independent server requests. onCreate
 * binds the views and calls initView, which gives each RecyclerView an adapter over one of the
 * list fields. It then starts the init* requests, whose observers run on the main thread, fill
 * those same lists and notify the adapters. All subscriptions go into one CompositeDisposable that
 * is cleared in onDestroy. The bottom car grid is paged through TApplication.getCarListData by
 * pageIndex and pageSize. A floating customer-service image slides aside while the scroll view is
 * dragged and comes back 1500 ms after the finger lifts.
 */
package com.welvilin.newcar.views.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.TApplication;
import com.welvilin.newcar.adapter.AcCarAdapter;
import com.welvilin.newcar.adapter.BrandAdapter;
import com.welvilin.newcar.adapter.HomeButtomCarAdapter;
import com.welvilin.newcar.adapter.HomeHotNewAdapter;
import com.welvilin.newcar.adapter.HomePriceAdapter;
import com.welvilin.newcar.adapter.HomeShaidanAdapter;
import com.welvilin.newcar.adapter.RecomAdapter;
import com.welvilin.newcar.adapter.VideoAdapter;
import com.welvilin.newcar.base.T;
import com.welvilin.newcar.custom.MyScrollview;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.VideoResult;
import com.welvilin.newcar.service.pojo.getAdImg;
import com.welvilin.newcar.service.pojo.getBaskOrders;
import com.welvilin.newcar.service.pojo.getCarList;
import com.welvilin.newcar.service.pojo.getCarListCondition;
import com.welvilin.newcar.service.pojo.getHomeCars;
import com.welvilin.newcar.service.pojo.getList;
import com.welvilin.newcar.service.pojo.getOrderMsg;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.InfoDetailsActivity;
import com.welvilin.newcar.views.InfomationActivity;
import com.welvilin.newcar.views.MainActivity;
import com.welvilin.newcar.views.MsgActivity;
import com.welvilin.newcar.views.SearchActivity;
import com.welvilin.newcar.views.ShaiDanDetailsActivity;
import com.welvilin.newcar.views.SortBrandActivity;
import com.welvilin.newcar.views.TopActivity;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.welvilin.newcar.views.car.CarActivityActivity;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.views.car.ResultCarActivity;
import com.welvilin.newcar.views.car.StarBuyCarActivity;
import com.welvilin.newcar.views.forum.ForumActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Set to this in onCreate, so the most recently created home page can be reached statically,
     * including its public tvCity and ivCart views.
     */
    public static HomePageActivity getInstance;

    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tv_banner)
    TextBannerView tvBanner;
    @BindView(R.id.btn_msg)
    ImageView btnMsg;
    /**
     * Public so it can be reached through getInstance; onResume rewrites it from
     * UserInfoUtil.getLocalCity.
     */
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.btn_local)
    ImageView btnLocal;
    @BindView(R.id.btn_search)
    LinearLayout btnSearch;
    @BindView(R.id.btn_top)
    LinearLayout btnTop;
    @BindView(R.id.btn_forum)
    LinearLayout btnForum;
    @BindView(R.id.btn_shop)
    LinearLayout btnShop;
    @BindView(R.id.btn_copon)
    LinearLayout btnCopon;
    @BindView(R.id.btn_all_car)
    LinearLayout btnAllCar;
    @BindView(R.id.brand_listview)
    RecyclerView brandListview;
    @BindView(R.id.price_listview)
    RecyclerView priceListview;
    @BindView(R.id.img_ac1)
    ImageView imgAc1;
    @BindView(R.id.img_ac2)
    ImageView imgAc2;
    @BindView(R.id.img_ac3)
    ImageView imgAc3;
    @BindView(R.id.img_ac4)
    ImageView imgAc4;
    @BindView(R.id.accar_listview)
    RecyclerView accarListview;
    @BindView(R.id.btn_more_car)
    TextView btnMoreCar;
    @BindView(R.id.ac_listview1)
    RecyclerView acListview1;
    @BindView(R.id.ac1_name1)
    TextView ac1Name1;
    @BindView(R.id.ac1_name2)
    TextView ac1Name2;
    @BindView(R.id.btn_one_more)
    TextView btnOneMore;
    @BindView(R.id.ac_listview2)
    RecyclerView acListview2;
    @BindView(R.id.ac2_name1)
    TextView ac2Name1;
    @BindView(R.id.ac2_name2)
    TextView ac2Name2;
    @BindView(R.id.btn_two_more)
    TextView btnTwoMore;
    @BindView(R.id.ac_listview3)
    RecyclerView acListview3;
    @BindView(R.id.ac3_name1)
    TextView ac3Name1;
    @BindView(R.id.ac3_name2)
    TextView ac3Name2;
    @BindView(R.id.btn_three_more)
    TextView btnThreeMore;
    @BindView(R.id.btn_shaidan_more)
    TextView btnShaidanMore;
    @BindView(R.id.shaidan_listview)
    RecyclerView shaidanListview;
    @BindView(R.id.btn_zixunrewen_more)
    TextView btnZixunrewenMore;
    @BindView(R.id.zixunrewen_listview)
    RecyclerView zixunrewenListview;
    @BindView(R.id.videolistview)
    RecyclerView videolistview;
    @BindView(R.id.car_listview)
    RecyclerView carListview;
    /**
     * The floating image that showFloatImage and hideFloatImage animate and whose click opens the
     * customer-service page.
     */
    @BindView(R.id.iv_cart)
    public ImageView ivCart;
    /**
     * This activity is its touch listener, so drags on it drive the hiding and reshowing of ivCart
     * in onTouch.
     */
    @BindView(R.id.myscroll)
    MyScrollview myscroll;
    /**
     * Each adapter is created in initView over one of the list fields below; the response handlers
     * change those list objects in place and then call notifyDataSetChanged on the matching
     * adapter.
     */
    BrandAdapter brandAdapter;
    HomePriceAdapter homePriceAdapter;
    RecomAdapter recomAdapter;
    AcCarAdapter acCarAdapter1, acCarAdapter2, acCarAdapter3;
    HomeShaidanAdapter shaidanAdapter;
    HomeHotNewAdapter homeHotNewAdapter;
    VideoAdapter videoAdapter;
    HomeButtomCarAdapter homeButtomCarAdapter;

    /**
     * Raw focus-image entries from getAdImg; bannerList holds only their image urls, in the same
     * order, because the banner pages are built from the url strings.
     */
    List<getAdImg.DataBean.FocusImgBean> bannerListData = new ArrayList<>();
    List<String> bannerList = new ArrayList<>();
    /**
     * Filled from one getCarListCondition response: brands feed the 5-column grid, price ranges
     * the 4-column grid and series the 3-column grid.
     */
    List<getCarListCondition.DataBean.BrandConditionsBean> brandListData = new ArrayList<>();
    List<getCarListCondition.DataBean.PriceRangesBean> priceListData = new ArrayList<>();
    List<getCarListCondition.DataBean.SeriesConditionsBean> serListData = new ArrayList<>();
    List<VideoResult.DataBean> videoListData = new ArrayList<>();
    /**
     * Car lists for the three activity sections from getHomeCars: oneFirstPayBeans backs
     * acListview1, zeroServiceBeans backs acListview2 and oneDownBeans backs acListview3.
     */
    List<getHomeCars.DataBean.OneDownBean.CarListBean> oneFirstPayBeans = new ArrayList<>();
    List<getHomeCars.DataBean.OneDownBean.CarListBean> oneDownBeans = new ArrayList<>();
    List<getHomeCars.DataBean.OneDownBean.CarListBean> zeroServiceBeans = new ArrayList<>();
    List<getBaskOrders.DataBean> shaidanListData = new ArrayList<>();
    List<getList.DataBean> zixunrewenListData = new ArrayList<>();

    /**
     * 1-based page of the bottom car grid: refresh sets it back to 1, loadMore raises it before
     * requesting, and a failed request lowers it again but never below 1.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Y of the previous touch event; onTouch compares each move with it and then overwrites it, so
     * the threshold applies per event, not to the whole drag.
     */
    public float startY;
    /**
     * Time of the last ACTION_UP that scheduled a reshow. It starts at 0, so the first ACTION_DOWN
     * is always far more than 1500 ms later and cancels nothing.
     */
    public long upTime;
    /**
     * Replaced by a new Timer on each ACTION_UP that schedules a reshow, because a cancelled Timer
     * cannot take new tasks.
     */
    public Timer timer;
    /**
     * True while ivCart rests in place. Each animation method sets it before starting, so a move
     * in progress sees the new state at once.
     */
    public boolean isShowFloatImage = true;
    /**
     * Horizontal shift in pixels that hides half of ivCart, computed once after layout. Example:
     * screen width 1080, right edge 1040, width 120 gives 1080 - 1040 + 60 = 100. The image then
     * spans 1020 to 1140, and half of it lies past 1080.
     */
    public int moveDistance;

    /**
     * Header image, background image and activity id for each activity section, copied from
     * getHomeCars. They are passed as extras by the matching more buttons and stay null until the
     * response arrives.
     */
    String ac1Top, ac1Bg, ac1Id;
    String ac2Top, ac2Bg, ac2Id;
    String ac3Top, ac3Bg, ac3Id;

    /**
     * Target urls for the four promo images, filled in initAc and opened in WebDetailsActivity by
     * onViewClicked.
     */
    private String acurl1, acurl2, acurl3, acurl4;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Pauses the scrolling text banner and releases any playing video while the screen is hidden;
     * onResume restarts the banner.
     */
    @Override
    protected void onStop() {
        super.onStop();
        tvBanner.stopViewAnimator();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Clearing disposes every pending request, so no observer touches views or adapters after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Runs on first start and on every return, so a city changed while another screen was open is
     * shown when the home page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvBanner.startViewAnimator();
        if (tvCity != null) {
            tvCity.setText(UserInfoUtil.getLocalCity(this));
        }
    }

    /**
     * Order matters: views are bound first, and initView creates the adapters before any request
     * is started, because every response handler calls notifyDataSetChanged on one of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);
        getInstance = this;
        initView();
        initBanner();
        initShaixuan();
        initAc();
        initShaidan();
        initHotNew();
        initVideo();
        initTextBanner();
        initCarList();
        Glide.with(getApplicationContext()).load(R.drawable.kefutubiao).into(ivCart);
        // ivCart has no right edge or width until it has been laid out, so moveDistance is
        // computed in the first layout pass. The listener then removes itself so the value is
        // computed only once.
        ivCart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                moveDistance = getDisplayMetrics(HomePageActivity.this)[0] - ivCart.getRight() + ivCart.getWidth() / 2;
                ivCart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ivCart.setOnClickListener(v -> {
            Intent i = new Intent(HomePageActivity.this, WebDetailsActivity.class);
            i.putExtra("url", T.CALL_CENTER);
            i.putExtra("title", "在线客服");
            startActivity(i);
        });

    }

    @Override
    public void onBackPressed() {
        // The video player manager sees the back press first and returns true when it used it, so
        // back leaves the activity only when no player consumed it.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * Requests page 1 with up to 100 videos. Clearing before the copy means a repeated call
     * replaces the list; a non-200 code shows the server message as a toast instead.
     */
    private void initVideo() {
        disposables.add(HttpServiceClientJava.getInstance().videos(UserInfoUtil.getToken(this), 1, 100).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<VideoResult>() {
            @Override
            public void onNext(VideoResult videoResult) {
                if (200 == videoResult.getCode()) {
                    videoListData.clear();
                    for (int i = 0; i < videoResult.getData().size(); i++) {
                        videoListData.add(videoResult.getData().get(i));
                        Log.e("HomePageActivity", videoResult.getData().get(i).getVideoLink());
                    }
                    videoAdapter.notifyDataSetChanged();
                } else {
                    tc(videoResult.getMsg());
                    Log.e("HomePageActivity", videoResult.getMsg());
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
     * Returns {widthPixels, heightPixels} of the default display. The context is cast to Activity,
     * so the caller must pass one.
     */
    private int[] getDisplayMetrics(Context cxt) {
        WindowManager wm = ((Activity) cxt).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new int[]{width, height};
    }

    /**
     * Schedules a single FloatTask 1500 ms ahead on the current timer. onTouch creates that Timer
     * just before calling this.
     */
    public void st() {
        timer.schedule(new FloatTask(), 1500);
    }

    /**
     * Only the shop button is routed here; every other clickable view goes to onViewClicked(View).
     */
    @OnClick(R.id.btn_shop)
    public void onViewClicked() {
        HelpUtils.startActivityNoFinsh(this,ShopActivity.class);
    }

    /**
     * Timer tasks run on the Timer's own thread, so the reshow is posted to the UI thread, where
     * views may be animated.
     */
    public class FloatTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFloatImage(moveDistance);
                }
            });
        }
    }

    /**
     * Slides ivCart from x back to 0 while fading alpha from 0.5 to 1 over 300 ms. setFillAfter
     * keeps the end state drawn once the animation ends.
     */
    public void showFloatImage(int x) {
        Log.e("Tag", "显示动画执行");
        isShowFloatImage = true;
        TranslateAnimation ta = new TranslateAnimation(x, 0, 0, 0);
        ta.setDuration(300);
        AlphaAnimation aa = new AlphaAnimation(0.5f, 1);
        aa.setDuration(300);
        AnimationSet as = new AnimationSet(true);
        as.setFillAfter(true);
        as.addAnimation(ta);
        as.addAnimation(aa);
        ivCart.startAnimation(as);
    }

    /**
     * The reverse of showFloatImage: slides ivCart right by x and fades it to 0.5 alpha.
     * Fill-after leaves it drawn there, although as a view animation the view's layout bounds do
     * not move.
     */
    public void hideFloatImage(int x) {
        Log.e("Tag", "隐藏动画执行");
        isShowFloatImage = false;
        TranslateAnimation ta = new TranslateAnimation(0, x, 0, 0);
        ta.setDuration(300);
        AlphaAnimation aa = new AlphaAnimation(1f, 0.5f);
        aa.setDuration(300);
        AnimationSet as = new AnimationSet(true);
        as.setFillAfter(true);
        as.addAnimation(ta);
        as.addAnimation(aa);
        ivCart.startAnimation(as);
    }

    /**
     * Requests the page in pageIndex with all seven filter arguments empty. page keeps the value
     * the request was made for, so the handler can tell it apart from a pageIndex changed by a
     * later refresh or load-more.
     */
    private void initCarList() {
        final int page = pageIndex;
        disposables.add(HttpServiceClientJava.getInstance().getCarList(UserInfoUtil.getToken(this), pageIndex, pageSize, "", "", "", "", "", "", "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<getCarList>() {
            @Override
            public void onNext(getCarList getCarList) {
                // A later page that a refresh has since reset is dropped.
                if (page > pageIndex) return;
                if (200 == getCarList.getCode()) {
                    // The first page replaces the application-wide list; later pages append to it,
                    // so after pages 1 and 2 of size 10 it holds up to 20 cars.
                    if (1 == page) {
                        TApplication.getCarListData.clear();
                    }
                    for (int i = 0; i < getCarList.getData().size(); i++) {
                        TApplication.getCarListData.add(getCarList.getData().get(i));
                    }
                    homeButtomCarAdapter.notifyDataSetChanged();
                } else {
                    // Steps back so the next load-more asks for the same page again: pageIndex 3
                    // becomes 4 on load-more, and a failure sets it back to 3.
                    if (pageIndex > 1) pageIndex--;
                    tc(getCarList.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (pageIndex > 1) pageIndex--;
                tc(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Fetches the order messages shown in the scrolling text banner. getDrawable(int) on the
     * activity needs API 21, hence the annotation on onNext.
     */
    private void initTextBanner() {
        disposables.add(HttpServiceClientJava.getInstance().getOrderMsg(UserInfoUtil.getToken(HomePageActivity.this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<getOrderMsg>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onNext(getOrderMsg getOrderMsg) {
                if (200 == getOrderMsg.getCode()) {
                    // The application-wide list outlives this activity, so a home page created
                    // again replaces its entries instead of adding them a second time.
                    TApplication.textBannerListData.clear();
                    for (int i = 0; i < getOrderMsg.getData().size(); i++) {
                        // The banner is then handed that whole list together with the notice
                        // icon.
                        TApplication.textBannerListData.add(getOrderMsg.getData().get(i));
                    }
                    tvBanner.setDatasWithDrawableIcon(TApplication.textBannerListData, getDrawable(R.drawable.notice), 10, 3);
                } else {
                    tc(getOrderMsg.getMsg());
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
     * Requests one page of 10 items with arguments "0" and "", appends them to zixunrewenListData
     * and refreshes the horizontal hot-news list.
     */
    private void initHotNew() {
        disposables.add(HttpServiceClientJava.getInstance().getList(UserInfoUtil.getToken(this), "0", "", 1, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<getList>() {
            @Override
            public void onNext(getList getList) {
                if (200 == getList.getCode()) {
                    for (int i = 0; i < getList.getData().size(); i++) {
                        zixunrewenListData.add(getList.getData().get(i));
                    }
                    homeHotNewAdapter.notifyDataSetChanged();
                } else {
                    tc(getList.getMsg());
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
     * Appends the returned shaidan entries to shaidanListData and refreshes the horizontal list
     * that opens ShaiDanDetailsActivity on click.
     */
    private void initShaidan() {
        disposables.add(HttpServiceClientJava.getInstance().getBaskOrders(UserInfoUtil.getToken(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<getBaskOrders>() {
            @Override
            public void onNext(getBaskOrders getBaskOrders) {
                if (200 == getBaskOrders.getCode()) {
                    for (int i = 0; i < getBaskOrders.getData().size(); i++) {
                        shaidanListData.add(getBaskOrders.getData().get(i));
                    }
                    shaidanAdapter.notifyDataSetChanged();
                } else {
                    tc(getBaskOrders.getMsg());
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
     * One getHomeCars response feeds all three activity sections and the four promo images: names
     * and sub-names go into the text views, car lists go into the adapters, and header images, ids
     * and urls are kept for the click handlers.
     */
    private void initAc() {
        disposables.add(HttpServiceClientJava.getInstance().getHomeCars(UserInfoUtil.getToken(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<getHomeCars>() {
            @Override
            public void onNext(getHomeCars getHomeCars) {
                if (200 == getHomeCars.getCode()) {
                    ac1Top = getHomeCars.getData().getOneFirstPay().getActTopImg();
                    ac1Bg = getHomeCars.getData().getOneFirstPay().getActBgcImg();
                    // Ids are turned into strings with + "" because they travel as string extras
                    // named "id".
                    ac1Id = getHomeCars.getData().getOneFirstPay().getActId() + "";
                    ac2Top = getHomeCars.getData().getZeroService().getActTopImg();
                    ac2Bg = getHomeCars.getData().getZeroService().getActBgcImg();
                    ac2Id = getHomeCars.getData().getZeroService().getActId() + "";
                    ac3Top = getHomeCars.getData().getOneDown().getActTopImg();
                    ac3Bg = getHomeCars.getData().getOneDown().getActBgcImg();
                    ac3Id = getHomeCars.getData().getOneDown().getActId() + "";

                    ac1Name1.setText(getHomeCars.getData().getOneFirstPay().getActName());
                    ac1Name2.setText(getHomeCars.getData().getOneFirstPay().getSubName());
                    ac2Name1.setText(getHomeCars.getData().getZeroService().getActName());
                    ac2Name2.setText(getHomeCars.getData().getZeroService().getSubName());
                    ac3Name1.setText(getHomeCars.getData().getOneDown().getActName());
                    ac3Name2.setText(getHomeCars.getData().getOneDown().getSubName());


                    // Each section appends into the list that its adapter was built over in
                    // initView.
                    for (int i = 0; i < getHomeCars.getData().getOneFirstPay().getCarList().size(); i++) {
                        oneFirstPayBeans.add(getHomeCars.getData().getOneFirstPay().getCarList().get(i));
                    }
                    for (int i = 0; i < getHomeCars.getData().getOneDown().getCarList().size(); i++) {
                        oneDownBeans.add(getHomeCars.getData().getOneDown().getCarList().get(i));
                    }
                    for (int i = 0; i < getHomeCars.getData().getZeroService().getCarList().size(); i++) {
                        zeroServiceBeans.add(getHomeCars.getData().getZeroService().getCarList().get(i));
                    }
                    acCarAdapter1.notifyDataSetChanged();
                    acCarAdapter2.notifyDataSetChanged();
                    acCarAdapter3.notifyDataSetChanged();


                    // Glide is tied to this activity, so these loads follow its lifecycle.
                    Glide.with(HomePageActivity.this).load(getHomeCars.getData().getAct1().getImg_url()).into(imgAc1);
                    Glide.with(HomePageActivity.this).load(getHomeCars.getData().getAct2().getImg_url()).into(imgAc2);
                    Glide.with(HomePageActivity.this).load(getHomeCars.getData().getAct3().getImg_url()).into(imgAc3);
                    Glide.with(HomePageActivity.this).load(getHomeCars.getData().getAct4().getImg_url()).into(imgAc4);

                    acurl1 = getHomeCars.getData().getAct1().getUrl();
                    acurl2 = getHomeCars.getData().getAct2().getUrl();
                    acurl3 = getHomeCars.getData().getAct3().getUrl();
                    acurl4 = getHomeCars.getData().getAct4().getUrl();


                } else {
                    tc(getHomeCars.getMsg());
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
     * A single response fills the brand, price and series lists and then refreshes all three
     * grids.
     */
    private void initShaixuan() {
        disposables.add(HttpServiceClientJava.getInstance().getCarListCondition(UserInfoUtil.getToken(HomePageActivity.this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<getCarListCondition>() {
            @Override
            public void onNext(getCarListCondition getCarListCondition) {
                if (200 == getCarListCondition.getCode()) {
                    for (int i = 0; i < getCarListCondition.getData().getBrandConditions().size(); i++) {
                        brandListData.add(getCarListCondition.getData().getBrandConditions().get(i));
                    }
                    for (int i = 0; i < getCarListCondition.getData().getPriceRanges().size(); i++) {
                        priceListData.add(getCarListCondition.getData().getPriceRanges().get(i));
                    }
                    for (int i = 0; i < getCarListCondition.getData().getSeriesConditions().size(); i++) {
                        serListData.add(getCarListCondition.getData().getSeriesConditions().get(i));
                    }
                    homePriceAdapter.notifyDataSetChanged();
                    brandAdapter.notifyDataSetChanged();
                    recomAdapter.notifyDataSetChanged();
                } else {
                    tc(getCarListCondition.getMsg());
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
     * Rebuilds the image carousel. Both lists are cleared first, so a repeated call replaces the
     * pages instead of adding to them.
     */
    private void initBanner() {
        disposables.add(HttpServiceClientJava.getInstance().getAdImg(UserInfoUtil.getToken(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<getAdImg>() {
            @Override
            public void onNext(getAdImg getAdImg) {
                if (200 == getAdImg.getCode()) {
                    bannerListData.clear();
                    bannerList.clear();
                    for (int i = 0; i < getAdImg.getData().getFocusImg().size(); i++) {
                        bannerListData.add(getAdImg.getData().getFocusImg().get(i));
                    }
                    for (int i = 0; i < bannerListData.size(); i++) {
                        bannerList.add(bannerListData.get(i).getImgUrl());
                    }

                    // Pages advance every 8000 ms with no indicator, and the click listener does
                    // nothing, so tapping a banner page opens nothing.
                    banner.setDelayedTime(8000);
                    banner.setIndicatorVisible(false);
                    banner.setBannerPageClickListener((view, position) -> {

                    });
                    banner.setPages(bannerList, () -> new BannerViewHolder());
                    // A failure in start is only printed; the rest of the page keeps working.
                    try {
                        // 开始播放
                        banner.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tc(getAdImg.getMsg());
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
     * The type parameter is named String, so inside this class String means that parameter and not
     * java.lang.String. The banner passes each url from bannerList as the data, and Glide loads
     * it.
     */
    public class BannerViewHolder<String> implements MZViewHolder<String> {
        /**
         * Set in createView and used by onBind, so onBind must follow createView on the same
         * holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {

            // 数据绑定
            Glide.with(HomePageActivity.this).load(data).into(mImageView);
        }
    }

    /**
     * Shows msg as a short toast centred on screen, using the application context so it does not
     * depend on this activity.
     */
    public void tc(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns false so the scroll view still scrolls on every event. Only ivCart's show and hide
     * state is driven from here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch within 1500 ms of the last lift cancels the pending reshow. Example:
                // lifted at t = 0 with a reshow due at 1500, touched again at 800, and 800 < 1500
                // cancels it.
                if (System.currentTimeMillis() - upTime < 1500) {
                    timer.cancel();
                }
                startY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dy = Math.abs(startY - event.getY());
                // A vertical step above 10 pixels between two move events hides the image, but
                // only when it is currently shown, so the hide animation does not restart on every
                // move.
                if (dy > 10 && isShowFloatImage) {
                    hideFloatImage(moveDistance);
                }
                startY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (myscroll.getChildAt(0).getMeasuredHeight() <= myscroll.getScrollY() + myscroll.getHeight()) {
                }
                // A reshow is scheduled only when the image is hidden, so a tap without a drag
                // schedules nothing.
                if (!isShowFloatImage) {
                    upTime = System.currentTimeMillis();
                    timer = new Timer();
                    st();
                }
                break;
            }
        }
        return false;
    }

    /**
     * Wires every list to its adapter and click handler. Click handlers read the same list fields
     * by position, so a click is only valid after the matching response has filled the list.
     */
    private void initView() {
        myscroll.setOnTouchListener(this);
        // Series conditions in a 3-column grid; a tap opens ResultCarActivity with that series id.
        accarListview.setLayoutManager(new GridLayoutManager(this, 3));
        recomAdapter = new RecomAdapter(this, serListData);
        accarListview.setAdapter(recomAdapter);
        recomAdapter.setOnItemClickListener((view, position) -> {
            Intent i = new Intent(HomePageActivity.this, ResultCarActivity.class);
            i.putExtra("chexiId", serListData.get(position).getId() + "");
            startActivity(i);
        });

        brandListview.setLayoutManager(new GridLayoutManager(this, 5));
        brandAdapter = new BrandAdapter(this, brandListData);
        brandListview.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener((view, position) -> {
            // Positions inside brandListData open StarBuyCarActivity for that brand. Any position
            // at or past its end opens SortBrandActivity for result with request code 1000, which
            // onActivityResult handles.
            if (position < brandListData.size()) {
                Intent i = new Intent(HomePageActivity.this, StarBuyCarActivity.class);
                i.putExtra("brandName", brandListData.get(position).getName());
                i.putExtra("brandId", brandListData.get(position).getId() + "");
                startActivity(i);
            } else {
                startActivityForResult(new Intent(this, SortBrandActivity.class), 1000);
            }
        });
        priceListview.setLayoutManager(new GridLayoutManager(this, 4));
        homePriceAdapter = new HomePriceAdapter(this, priceListData);
        priceListview.setAdapter(homePriceAdapter);
        // Price tiles pass only the range name as the "price" extra.
        homePriceAdapter.setOnItemClickListener((view, position) -> {
            Intent i = new Intent(HomePageActivity.this, StarBuyCarActivity.class);
            i.putExtra("price", priceListData.get(position).getName());
            startActivity(i);
        });

        // The three activity sections are horizontal lists. The number given to each AcCarAdapter
        // is the section number, and a tap opens CarDetailsActivity with the car's id.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        acListview1.setLayoutManager(linearLayoutManager1);
        acCarAdapter1 = new AcCarAdapter(this, 1, oneFirstPayBeans);
        acListview1.setAdapter(acCarAdapter1);
        acCarAdapter1.setOnItemClickListener(new AcCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(HomePageActivity.this, CarDetailsActivity.class);
                i.putExtra("id", oneFirstPayBeans.get(position).getId() + "");
                startActivity(i);
            }
        });


        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        acListview2.setLayoutManager(linearLayoutManager2);
        acCarAdapter2 = new AcCarAdapter(this, 2, zeroServiceBeans);
        acListview2.setAdapter(acCarAdapter2);
        acCarAdapter2.setOnItemClickListener(new AcCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(HomePageActivity.this, CarDetailsActivity.class);
                i.putExtra("id", zeroServiceBeans.get(position).getId() + "");
                startActivity(i);
            }
        });

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        acListview3.setLayoutManager(linearLayoutManager3);
        acCarAdapter3 = new AcCarAdapter(this, 3, oneDownBeans);
        acListview3.setAdapter(acCarAdapter3);
        acCarAdapter3.setOnItemClickListener((view, position) -> {
            Intent i = new Intent(HomePageActivity.this, CarDetailsActivity.class);
            i.putExtra("id", oneDownBeans.get(position).getId() + "");
            startActivity(i);
        });

        // The bottom grid has 2 columns and reads the application-wide car list, the one
        // initCarList clears and pages into.
        carListview.setLayoutManager(new GridLayoutManager(this, 2));
        homeButtomCarAdapter = new HomeButtomCarAdapter(this, TApplication.getCarListData, this);
        carListview.setAdapter(homeButtomCarAdapter);
        homeButtomCarAdapter.setOnItemClickListener((view, position) -> {
            Intent i = new Intent(HomePageActivity.this, CarDetailsActivity.class);
            i.putExtra("id", TApplication.getCarListData.get(position).getId() + "");
            startActivity(i);
        });

        // Shaidan, hot-news and video lists below all scroll horizontally; only the first two open
        // a detail screen on click.
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        shaidanListview.setLayoutManager(linearLayoutManager4);
        shaidanAdapter = new HomeShaidanAdapter(this, shaidanListData);
        shaidanListview.setAdapter(shaidanAdapter);
        shaidanAdapter.setOnItemClickListener(new HomeShaidanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(HomePageActivity.this, ShaiDanDetailsActivity.class);
                i.putExtra("id", shaidanListData.get(position).getId() + "");
                startActivity(i);
            }
        });


        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this);
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        zixunrewenListview.setLayoutManager(linearLayoutManager5);
        homeHotNewAdapter = new HomeHotNewAdapter(this, zixunrewenListData);
        zixunrewenListview.setAdapter(homeHotNewAdapter);
        homeHotNewAdapter.setOnItemClickListener(new HomeHotNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(HomePageActivity.this, InfoDetailsActivity.class);
                i.putExtra("id", zixunrewenListData.get(position).getId() + "");
                startActivity(i);
            }
        });

        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(this);
        linearLayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        videolistview.setLayoutManager(linearLayoutManager6);
        videoAdapter = new VideoAdapter(this, videoListData);
        videolistview.setAdapter(videoAdapter);


        PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {

            /**
             * 刷新操作放在这里
             */
            @Override
            public void refresh() {
                // After a 300 ms delay on the main thread, the grid returns to page 1 and reloads.
                // The spinner is closed as soon as the request starts, not when it returns.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initCarList();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            /**
             * 加载的操作放在这里
             */
            @Override
            public void loadMore() {
                // The page number goes up before the request, so each load-more asks for the next
                // page of pageSize items; a failed request lowers it again. The spinner stops
                // after a fixed 1000 ms, whatever the response.
                pageIndex++;
                initCarList();
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }
        });

    }

    /**
     * Handles every clickable view except the shop button. Each case either opens a screen or, for
     * all cars, switches MainActivity's tab.
     */
    @OnClick({R.id.btn_forum, R.id.btn_all_car, R.id.btn_msg, R.id.btn_local, R.id.btn_search, R.id.btn_top, R.id.btn_copon, R.id.btn_more_car, R.id.btn_one_more, R.id.btn_two_more, R.id.btn_three_more, R.id.btn_shaidan_more, R.id.btn_zixunrewen_more, R.id.img_ac1, R.id.img_ac2, R.id.img_ac3, R.id.img_ac4})
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.btn_msg:
                HelpUtils.startActivityNoFinsh(this, MsgActivity.class);
                break;
            case R.id.btn_local:
                HelpUtils.startActivityNoFinsh(this, SelectCityActivity.class);
                break;
            case R.id.btn_search:
                HelpUtils.startActivityNoFinsh(this, SearchActivity.class);
                break;
            case R.id.btn_top:
                HelpUtils.startActivityNoFinsh(this, TopActivity.class);
                break;
            case R.id.btn_forum:
                HelpUtils.startActivityNoFinsh(this, ForumActivity.class);
                break;
            case R.id.btn_copon:
                HelpUtils.startActivityNoFinsh(this, CarActivityActivity.class);
                break;
            case R.id.btn_all_car:
                // Goes through MainActivity's static instance, so MainActivity must already exist
                // when this button is tapped.
                MainActivity.getInstence.rgMain.check(R.id.rb_b);
                MainActivity.getInstence.showB();
                break;
            case R.id.btn_more_car:
                startActivity(new Intent(this, StarBuyCarActivity.class));
                break;
            // Both more buttons open InfomationActivity; the "state" extra is 1 for the shaidan
            // list and 2 for hot news.
            case R.id.btn_shaidan_more:
                i = new Intent(HomePageActivity.this, InfomationActivity.class);
                i.putExtra("state", 1);
                startActivity(i);
                break;
            case R.id.btn_zixunrewen_more:
                i = new Intent(HomePageActivity.this, InfomationActivity.class);
                i.putExtra("state", 2);
                startActivity(i);
                break;
            // The three more buttons pass the header image, background image, section number and
            // id captured in initAc. Before that response arrives, these extras are null.
            case R.id.btn_one_more:
                i = new Intent(HomePageActivity.this, ActivtyCarActivity.class);
                i.putExtra("bg1", ac1Top);
                i.putExtra("bg2", ac1Bg);
                i.putExtra("state", 1);
                i.putExtra("id", ac1Id);
                startActivity(i);
                break;
            case R.id.btn_two_more:
                i = new Intent(HomePageActivity.this, ActivtyCarActivity.class);
                i.putExtra("bg1", ac2Top);
                i.putExtra("bg2", ac2Bg);
                i.putExtra("state", 2);
                i.putExtra("id", ac2Id);
                startActivity(i);
                break;
            case R.id.btn_three_more:
                i = new Intent(HomePageActivity.this, ActivtyCarActivity.class);
                i.putExtra("bg1", ac3Top);
                i.putExtra("bg2", ac3Bg);
                i.putExtra("state", 3);
                i.putExtra("id", ac3Id);
                startActivity(i);
                break;
            // Each promo image opens WebDetailsActivity at the url that initAc stored for it.
            case R.id.img_ac1:
                i = new Intent(HomePageActivity.this, WebDetailsActivity.class);
                i.putExtra("title", "活动");
                i.putExtra("url", acurl1);
                startActivity(i);
                break;
            case R.id.img_ac2:
                i = new Intent(HomePageActivity.this, WebDetailsActivity.class);
                i.putExtra("title", "活动");
                i.putExtra("url", acurl2);
                startActivity(i);
                break;
            case R.id.img_ac3:
                i = new Intent(HomePageActivity.this, WebDetailsActivity.class);
                i.putExtra("title", "活动");
                i.putExtra("url", acurl3);
                startActivity(i);
                break;
            case R.id.img_ac4:
                i = new Intent(HomePageActivity.this, WebDetailsActivity.class);
                i.putExtra("title", "活动");
                i.putExtra("url", acurl4);
                startActivity(i);
                break;
        }
    }

    /**
     * Only request code 1000, from the brand grid's extra tile, is handled. On RESULT_OK, data
     * must carry brandName and brandId, which are forwarded to StarBuyCarActivity as a brand tap
     * would do.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    Intent i = new Intent(HomePageActivity.this, StarBuyCarActivity.class);
                    i.putExtra("brandName", data.getStringExtra("brandName"));
                    i.putExtra("brandId", data.getStringExtra("brandId") + "");
                    startActivity(i);
                }
                break;
        }
    }
}
