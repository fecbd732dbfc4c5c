/*
 * Shows a paged, filterable car list beneath a collapsible header of three remote ad images. The
 * intent's search keyword, brand and price seed the query fields. The four drop-down panels
 * (through onItemClick), the keyboard search action, pull-to-refresh and load-more each update
 * those fields and pageIndex, then call initData. initData requests one page and either replaces
 * listData (page 1) or appends to it, and carAdapter renders the shared list. A delayed handler
 * message records the header height, which the scroll listener then uses to shrink the header as
 * the list scrolls.
 */
package com.welvilin.newcar.views.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.CarAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.FullyLinearLayoutManager;
import com.welvilin.newcar.custom.MyScrollview;
import com.welvilin.newcar.custom.drop.FourView;
import com.welvilin.newcar.custom.drop.MyDropDownMenu;
import com.welvilin.newcar.custom.drop.MyItemClickListener;
import com.welvilin.newcar.custom.drop.OneView;
import com.welvilin.newcar.custom.drop.ThreeView;
import com.welvilin.newcar.custom.drop.TwoView;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getCarList;
import com.welvilin.newcar.service.pojo.getFilterAdImg;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.MainActivity;
import com.welvilin.newcar.views.MsgActivity;
import com.welvilin.newcar.views.TopActivity;
import com.welvilin.newcar.views.WebDetailsActivity;
import com.welvilin.newcar.views.home.SelectCityActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StarBuyCarActivity extends BaseActivity implements MyItemClickListener {

    /**
     * Tab titles in display order; position 0..3 lines up with the panels added in initDrop and
     * with p = 1..4 in onItemClick.
     */
    private String[] headers = {"综合排序", "品牌", "级别", "筛选"};
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.toplayout)
    LinearLayout toplayout;
    private List<View> popupViews = new ArrayList<>();

    MyScrollview mysroll;
    LinearLayout no_data;
    /**
     * Header height in pixels, written by handler about 300 ms after onCreate; it stays 0 until
     * then, and the scroll listener divides by it.
     */
    int hight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_msg)
    ImageView btnMsg;
    @BindView(R.id.btn_local)
    ImageView btnLocal;
    @BindView(R.id.dropDownMenu)
    MyDropDownMenu mDropDownMenu;
    /**
     * Sort code passed to getCarList: "" until a sort entry is chosen, then "0" to "4" as mapped
     * in onItemClick.
     */
    private String order = "";
    private String keyWords;
    private String searchStr;
    /**
     * brandId, brandName, leve and filter are null until set from the intent or a drop-down
     * choice, and are sent to getCarList as they stand.
     */
    private String brandId;
    private String brandName;
    private String leve;
    private String filter;
    /**
     * pageIndex is the 1-based page most recently requested; it is moved forward by load-more and
     * reset to 1 by every new query.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * Only the ad-image subscription is added here, and onDestroy clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    String price;

    @Override
    public void onResume() {
        // Re-reads the stored city each time the screen returns to the front, so a change made in
        // SelectCityActivity shows on return.
        super.onResume();
        if (tvCity != null) {
            tvCity.setText(UserInfoUtil.getLocalCity(this));
        }

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread after the 300 ms delay, which lets the first layout pass
            // finish so getHeight returns the measured height rather than the pre-layout 0.
            hight = toplayout.getHeight();
        }
    };

    /**
     * setOnScrollChangeListener, called in init, exists only from API 23, hence the M requirement
     * on this call chain.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_star_buy_car);
        ButterKnife.bind(this);
        // Each extra is optional; getStringExtra returns null when the caller did not supply it.
        keyWords = getIntent().getStringExtra("searchStr");
        brandName = getIntent().getStringExtra("brandName");
        brandId = getIntent().getStringExtra("brandId");
        price = getIntent().getStringExtra("price");
        if (price != null && !"".equals(price)) {
            // The price is turned into a filter string in the same field that FourView choices
            // later overwrite.
            filter = "指导价_" + price;
        }
        if (keyWords != null && !"".equals(keyWords)) {
            etSearch.setText(keyWords);
        }
        initTitle();
        initTopImg();
        initDrop();
        initData();
        // Until this message is handled, hight is 0.
        handler.sendEmptyMessageDelayed(1, 300);
        addListener();
        tvCity.setText(UserInfoUtil.getLocalCity(this));

        //首次打开界面时带上传入的品牌参数
        if (brandName != null && !"".equals(brandName)) {
            // 1综合排序、2品牌、3级别、4筛选
            mDropDownMenu.setTextAtPos(1);
            mDropDownMenu.setpos(2);
            // brandId was already read from the intent, so the first list requests are filtered by
            // the passed brand.
            mDropDownMenu.setTabText(brandName);
        }
    }

    private void addListener() {
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);  //软键盘显示放大镜事件
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        // Returning false lets the editor continue its default handling of the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(this);

                // The trimmed text replaces any earlier keyword; an empty box sends an empty
                // keyword.
                keyWords = etSearch.getText().toString().trim();
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                pageIndex = 1;
                initData();
            }
            return false;
        });
    }

    private void initData() {
        // Captures the page this request is for, because pageIndex can change before the response
        // arrives.
        final int page = pageIndex;
        // The response is delivered on the main thread, so listData and the views are only touched
        // on the UI thread.
        HttpServiceClientJava.getInstance().getCarList(UserInfoUtil.getToken(this), pageIndex, pageSize, "", order, brandId, leve,
                filter, keyWords, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getCarList>() {
                    @Override
                    public void onNext(getCarList bean) {
                        // A later page that a refresh or a new filter has since reset is dropped.
                        if (page > pageIndex) return;
                        if (200 == bean.getCode()) {
                            if (1 == page) {
                                listData.clear();
                            }
                            // no_data appears only when page 1 is empty; an empty later page
                            // leaves it hidden and the list unchanged.
                            if (bean.getData().size() == 0 && 1 == page) {
                                no_data.setVisibility(View.VISIBLE);
                            } else if (bean.getData().size() > 0) {
                                no_data.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < bean.getData().size(); i++) {
                                listData.add(bean.getData().get(i));
                            }
                            carAdapter.notifyDataSetChanged();
                        } else {
                            // On a non-200 code the message is shown, a load-more's page is
                            // stepped back, and the list keeps its current rows.
                            if (pageIndex > 1) pageIndex--;
                            tc(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: load-more moves to page 2, the request fails, and pageIndex
                        // returns to 1 so the next load-more asks for page 2 again; page 1 never
                        // goes below 1.
                        if (pageIndex > 1) pageIndex--;
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    RecyclerView listview;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initDrop() {
        // Panels must be added in header order, because the menu pairs popupViews with headers by
        // position.
        OneView firstview = new OneView(this);
        firstview.setListener(this);
        popupViews.add(firstview.firstView());
        ////2
        TwoView secview = new TwoView(this);
        secview.setListener(this);
        popupViews.add(secview.secView());
///3
        ThreeView threeview = new ThreeView(this);
        threeview.setListener(this);
        popupViews.add(threeview.thirdView());
////四////
        FourView fourview = new FourView(this);
        fourview.setListener(this);
        popupViews.add(fourview.fourView());
        // The inflated car_list layout becomes the content area under the menu, and init wires up
        // its views.
        View carListview = LayoutInflater.from(this).inflate(R.layout.car_list, null);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, carListview);
        init(carListview);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void init(View carListview) {

        PullToRefreshLayout refreshLayout = carListview.findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After 300 ms the list reloads from page 1; finishRefresh is called right after
                // the request is sent, not when the response arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The page is advanced before the request and stepped back if it fails. The
                // load-more indicator closes after a fixed 1 s, whether or not the response has
                // arrived.
                pageIndex++;
                initData();
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }
        });
        // These views are looked up here because they belong to the separately inflated car_list
        // layout, which ButterKnife.bind did not cover.
        mysroll = carListview.findViewById(R.id.myscroll);
        no_data = carListview.findViewById(R.id.no_data);
        moreCar = carListview.findViewById(R.id.more_car);
        moreCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the main screen, through its static getInstence reference, to the rb_b
                // tab and closes this screen.
                MainActivity.getInstence.showB();
                MainActivity.getInstence.rgMain.check(R.id.rb_b);
                finish();
            }
        });
        listview = carListview.findViewById(R.id.listview);
        listview.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter holds the same listData that initData clears and fills, so
        // notifyDataSetChanged is enough to redraw it.
        carAdapter = new CarAdapter(this, listData, this);
        listview.setAdapter(carAdapter);

        carAdapter.setOnItemClickListener(new CarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(StarBuyCarActivity.this, CarDetailsActivity.class);
                // The id is converted to a String by concatenation before it is put into the
                // intent.
                intent.putExtra("id", "" + listData.get(pos).getId());
                startActivity(intent);
            }
        });

        // Header height is hight - (scrollY / hight) * 350. Example: hight 600 and scrollY 300
        // give p 0.5 and a height of 600 - 175 = 425. At or above the top, the height resets to
        // 213 dp. Up to hight * 2 + 30 (1230 here), only heights above 1 are applied; the formula
        // drops below 1 at about scrollY 1027, so between 1027 and 1230 the last applied height
        // stays. Past 1230 the header collapses to 1 px.
        mysroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            private int newHight;

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float currentNum = scrollY;
                float allHight = hight;
                float p = currentNum / allHight;
                float maxHight = 350;
                newHight = (int) (hight - p * maxHight);
                LinearLayout.LayoutParams linearParams;
                if (scrollY <= 0) {
                    linearParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, HelpUtils.dip2px(StarBuyCarActivity.this, 213)); //创建LayoutParams对象
                    toplayout.setLayoutParams(linearParams);
                    newHight = (HelpUtils.dip2px(StarBuyCarActivity.this, 213));
                } else if (scrollY > 0 && scrollY <= hight * 2 + 30) {
                    if (newHight > 1) {
                        linearParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, newHight);
                        toplayout.setLayoutParams(linearParams);
                    }
                } else {
                    try {
                        linearParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        toplayout.setLayoutParams(linearParams);
                        newHight = (0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Loads the first page once the list views and adapter exist.
        initData();
    }

    CarAdapter carAdapter;
    TextView moreCar;

    /**
     * 设置title
     */
    private void initTitle() {
        setTitle("开始选车");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());
    }

    private void initTopImg() {
        // Loads the three header images; the ad's link is kept in url for img3 clicks.
        disposables.add(HttpServiceClientJava.getInstance().getFilterAdImg(UserInfoUtil.getToken(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getFilterAdImg>() {
                    @Override
                    public void onNext(getFilterAdImg bean) {
                        if (200 == bean.getCode()) {
                            Glide.with(StarBuyCarActivity.this).load(bean.getData().getTopImg()).into(img1);
                            Glide.with(StarBuyCarActivity.this).load(bean.getData().getRecImg()).into(img2);
                            Glide.with(StarBuyCarActivity.this).load(bean.getData().getAd().getAdImg()).into(img3);

                            // url stays null until this response arrives, so an earlier img3 tap
                            // passes a null url.
                            url = bean.getData().getAd().getUrl();
                        } else {
                            tc(bean.getMsg());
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

    @Override
    protected void onDestroy() {
        // Disposes the ad-image subscription so its callbacks do not reach views after destroy.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down panel and only leaves the screen when none is open.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(View v, int p, String data) {

        switch (p) {
            case 1:   //综合排序
                if ("综合排序".equals(data)) {
                    order = "0";
                    mDropDownMenu.setTabText("综合排序");
                } else if ("首付最低".equals(data)) {
                    mDropDownMenu.setTabText("首付最低");
                    order = "1";
                } else if ("月供最低".equals(data)) {
                    mDropDownMenu.setTabText("月供最低");
                    order = "2";
                } else if ("车价最低".equals(data)) {
                    mDropDownMenu.setTabText("车价最低");
                    order = "3";
                } else if ("热销排序".equals(data)) {
                    mDropDownMenu.setTabText("热销排序");
                    order = "4";
                } else {
                    mDropDownMenu.setTabText("综合排序");
                    order = "0";
                }
                mDropDownMenu.closeMenu();
                // Every choice restarts at page 1, so the new results replace the current list.
                pageIndex = 1;
                initData();
                break;
            case 2:  //品牌
                // Entries other than the all-brands one arrive as "name,id". Example: "X,12" gives
                // brandName "X" and brandId "12". If there is no comma, indexOf returns -1 and
                // substring(0, -1) throws; the exception is caught, brandName keeps the whole
                // text, and brandId keeps its previous value.
                brandName = data;
                try {
                    if (!"全部品牌".equals(brandName)) {
                        int index = data.indexOf(",");
                        brandName = data.substring(0, index);
                        brandId = data.substring(index + 1, data.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The all-brands entry clears both brand fields and restores the tab's default
                // label.
                if ("全部品牌".equals(brandName)) {
                    brandName = null;
                    brandId = null;
                    mDropDownMenu.setTabText("品牌");
                } else {
                    mDropDownMenu.setTabText(brandName);
                }
                mDropDownMenu.closeMenu();
                pageIndex = 1;
                initData();
                break;

            case 3:  //级别
                // The level text is used both as the tab label and as the query value.
                leve = data;
                mDropDownMenu.setTabText(leve);
                mDropDownMenu.closeMenu();
                pageIndex = 1;
                initData();
                break;
            case 4:   //筛选
                // Replaces the whole filter, including any price filter set from the intent; the
                // tab label is left unchanged.
                filter = data;
                mDropDownMenu.closeMenu();
                pageIndex = 1;
                initData();
                break;

            default:
                break;
        }
    }

    /**
     * Backing list shared with carAdapter; only initData mutates it.
     */
    List<getCarList.DataBean> listData = new ArrayList<>();

    private String url;

    /**
     * Clicks reach this method through the listeners that StarBuyCarActivity_ViewBinding attaches.
     */
    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.btn_local, R.id.btn_msg})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img1:
                HelpUtils.startActivityNoFinsh(StarBuyCarActivity.this, TopActivity.class);
                break;
            case R.id.img2:
                // Same navigation as the moreCar button: switch the main screen to tab rb_b and
                // close this screen.
                MainActivity.getInstence.showB();
                MainActivity.getInstence.rgMain.check(R.id.rb_b);
                finish();
                break;
            case R.id.img3:
                intent = new Intent(this, WebDetailsActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.btn_local:
                HelpUtils.startActivityNoFinsh(this, SelectCityActivity.class);
                break;
            case R.id.btn_msg:
                HelpUtils.startActivityNoFinsh(this, MsgActivity.class);
                break;
        }
    }
}
