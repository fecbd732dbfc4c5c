/*
 * Shows a paged list fetched by category under a horizontal row of five tags, with a
 * bullet-comment strip and an image banner above it. onCreate binds the views and builds both
 * adapters before filling the tags. It then requests page 1 and starts the bullet-comment and
 * banner requests. When the bullet-comment answer arrives, the barrage is built and, depending on
 * the "state" extra, a tab is chosen and page 1 reloaded. Tag clicks, pull-to-refresh and
 * load-more all change pageIndex or infoId and call initData, which replaces or appends listdata
 * and ignores answers that have since been superseded. A long press in the image viewer offers to
 * save the picture.
 */
package com.welvilin.newcar.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.HriTagAdapter;
import com.welvilin.newcar.adapter.InfoMationAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;
import com.welvilin.newcar.custom.Round90ImageView;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.BarrageData;
import com.welvilin.newcar.service.pojo.getBaskOrderImg;
import com.welvilin.newcar.service.pojo.getBulletScreen;
import com.welvilin.newcar.service.pojo.getList;
import com.welvilin.newcar.service.pojo.tag;
import com.welvilin.newcar.utils.DonwloadSaveImg;
import com.welvilin.newcar.utils.SimpleLoader;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.utils.Utils;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.ui.BarrageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
*
* 咨询，0：推荐，1：选车，2：用车，3：其他
* */
public class InfomationActivity extends BaseActivity {
    /**
     * Set to the newest instance in onCreate so other code can reach this activity statically.
     */
    public static InfomationActivity getInstance;

    //=============================init view

    @BindView(R.id.tag_listview)
    RecyclerView tagListview;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.barrage)
    BarrageView barrageView;
    @BindView(R.id.banner)
    MZBannerView banner;

    //=============================

    public HriTagAdapter hriTagAdapter;
    /**
     * Renders listdata; initData tells it of every change through notifyDataSetChanged.
     */
    InfoMationAdapter infoMationAdapter;


    //=============================

    tag tag;
    /**
     * Filled by initTag in a fixed order. Position 0 has id "-1" and position 1 has id "0", which
     * initBulletData relies on when state is 1 or 2.
     */
    List<tag> tagList = new ArrayList<>();
    /**
     * Category id sent with each list request. Its default "-1" matches the first tag, so the
     * first load in onCreate fetches that tab.
     */
    public String infoId = "-1";//分类ID
    /**
     * 1-based. When a page-1 answer arrives, initData clears listdata before adding it; answers
     * for higher pages are appended.
     */
    public int pageIndex = 1;//当前页数
    int pageSize = 10;//每页显示个数

    /**
     * Shared with infoMationAdapter; item clicks read ids from it by position.
     */
    List<getList.DataBean> listdata = new ArrayList<>();

    //=============================
    int state = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_infomation);
        // Lollipop and later count as having a translucent status bar. initWather reads this flag
        // to decide whether the image viewer needs a status-bar offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isTranslucentStatus = true;
        } else {
            isTranslucentStatus = false;
        }
        getInstance = this;
        // -1 when the extra is missing. Values 1 and 2 switch initTitle to the titled layout and
        // make initBulletData choose the starting tab.
        state = getIntent().getIntExtra("state", -1);
        ButterKnife.bind(this);
        initTitle();
        // initView must run before initTag and initData because both use adapters it creates.
        // initTag must run before the bullet answer arrives, since that answer reads tagList
        // positions 0 and 1.
        initView();
        initTag();
        initData();
        initBulletData();
        initWather();
        initBanner();
    }

    /**
     * Loads the bullet-comment messages. On success it builds the barrage from them and reloads
     * page 1 for the tab chosen by state.
     */
    private void initBulletData() {
        HttpServiceClientJava.getInstance()
                .getBulletScreen(UserInfoUtil.getToken(InfomationActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getBulletScreen>() {

                    @Override
                    public void onNext(getBulletScreen data) {
                        if (200 == data.getCode()) {
                            // bulletListData is replaced before initBarrage runs, because
                            // initBaData and the barrage view holders index into it.
                            bulletListData.clear();
                            for (int i = 0; i < data.getData().size(); i++) {
                                bulletListData.add(data.getData().get(i));
                            }
                            // State 1 shows the barrage area and selects the first tag (id "-1").
                            // State 2 hides it and selects the second tag (id "0"), also setting
                            // fatherName so item clicks open InfoDetailsActivity. Any other state
                            // keeps the current tab.
                            if (1 == state) {
                                layout.setVisibility(View.VISIBLE);
                                initBarrage();
                                infoId = tagList.get(0).getId();
                                hriTagAdapter.setPos(0);
                                pageIndex = 1;
                                initData();
                            } else if (2 == state) {
                                layout.setVisibility(View.GONE);
                                initBarrage();
                                infoId = tagList.get(1).getId();
                                fatherName = tagList.get(1).getName();
                                hriTagAdapter.setPos(1);
                                pageIndex = 1;
                                initData();
                            } else {

                                initBarrage();
                                pageIndex = 1;
                                initData();
                            }
                        } else {
                            // On a non-200 code, neither the barrage nor the reload happens.
                            tc(data.getMsg());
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
     * Fetches image URLs and starts an auto-scrolling banner of them. URLs are appended to
     * bannerList without clearing it, and the factory lambda gives each page a new
     * BannerViewHolder.
     */
    private void initBanner() {
        HttpServiceClientJava.getInstance()
                .getBaskOrderImg(UserInfoUtil.getToken(InfomationActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getBaskOrderImg>() {

                    @Override
                    public void onNext(getBaskOrderImg data) {
                        if (200 == data.getCode()) {
                            for (int i = 0; i < data.getData().size(); i++) {
                                bannerList.add(data.getData().get(i));
                                Log.d("InfomationActivity", data.getData().get(i));
                            }
                            // The banner waits 3000 ms between automatic page changes, and page
                            // clicks get an empty listener.
                            banner.setDelayedTime(3000);
                            banner.setIndicatorVisible(false);
                            banner.setBannerPageClickListener((view, position) -> {
                            });
                            banner.setPages(bannerList, () -> new BannerViewHolder<>());
                            // An exception from start is caught and printed, so it does not escape
                            // this callback.
                            try {
                                banner.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tc(data.getMsg());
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
     * Creates a new adapter on each call, hands it to barrageView and fills it through initBaData.
     * It runs after the bullet answer and on some first-tag clicks, each time replacing mAdapter.
     */
    private void initBarrage() {
        //options操作类，注意顺序
        BarrageView.Options options = new BarrageView.Options()
                .setGravity(7) // barrageView显示的位置
                .setInterval(50) // Barrage运行过程中，前后间隔发射的时间单位是毫秒
                .setSpeed(200, 29) // 每个 Barrage 运行的速度
                .setModel(2) // 显示模式
                .setRepeat(-1) // 运行过程中可以重复多少次，-1是无限重复
                .setClick(true); // 是否开启View的点击事件
        barrageView.setOptions(options); // 把options放进去
        // The adapter starts with no data. Every item uses barrage_item_normal and is filled by
        // the inner ViewHolder.
        mAdapter = new BarrageAdapter<BarrageData>(null, this) {
            @Override
            public BarrageViewHolder<BarrageData> onCreateViewHolder(View view, int viewType) {
                return new InfomationActivity.ViewHolder(view);
            }

            @Override
            public int getItemLayout(BarrageData barrageData) {
                return R.layout.barrage_item_normal;
            }
        };
        barrageView.setAdapter(mAdapter);
        initBaData();
    }

    private BarrageAdapter<BarrageData> mAdapter;


    @Override
    public void onBackPressed() {
        // The image viewer handles the back press first; the activity closes only when the viewer
        // did not consume it.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    boolean isTranslucentStatus = false;

    /**
     * Static image-viewer helper built by initWather and consulted by onBackPressed.
     */
    public static ImageWatcherHelper iwHelper;

    private void initWather() {
        iwHelper = ImageWatcherHelper.with(this, new SimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0) // 如果不是透明状态栏，给ImageWatcher标记状态栏高度作为偏移值
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView pictureView, Uri pictureUri, int pos) {
                        // On Android M and later, the save menu appears only if read-storage
                        // permission is already granted. Otherwise read and write are requested
                        // with request code 1 and this long press ends, so the user must
                        // long-press again after granting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (ActivityCompat.checkSelfPermission(InfomationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(InfomationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                return;
                            } else {
                                show(pictureUri);
                            }
                        } else {
                            show(pictureUri);
                        }

                    }

                    // Builds a bottom menu with a single item whose click downloads the
                    // long-pressed picture, passing its URI as a string.
                    private void show(Uri pictureUri) {
                        //底部弹出保存图片菜单
                        BottomMenuFragment fragment = new BottomMenuFragment();
                        List<MenuItem> menuItems = new ArrayList<>();
                        MenuItem item = new MenuItem();
                        item.setText("保存图片");
                        item.setStyle(MenuItem.MenuItemStyle.COMMON);
                        item.setMenuItemOnClickListener(new MenuItemOnClickListener(fragment, item) {
                            @Override
                            public void onClickMenuItem(View v, MenuItem menuItem) {
                                DonwloadSaveImg.donwloadImg(InfomationActivity.this, String.valueOf(pictureUri));
                            }
                        });
                        menuItems.add(item);
                        fragment.setMenuItems(menuItems);
                        fragment.show(getFragmentManager(), "BottomMenuFragment");
                    }
                }) // 监听长按图片
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    // Both state callbacks are empty, so the viewer's state changes trigger
                    // nothing here.
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {
                    }
                });

    }

    // 初始化 tag
    private void initTag() {
        // Positions 0 to 4 get ids "-1" to "3". Ids 0 to 3 are the categories named in the class
        // comment, and "-1" is the default infoId.
        setTagData("晒单", "-1");
        setTagData("推荐", "0");
        setTagData("选车", "1");
        setTagData("用车", "2");
        setTagData("其它", "3");
        hriTagAdapter.notifyDataSetChanged();
    }

    // 设置标签数据
    private void setTagData(String name, String id) {
        // Each call reuses the tag field but creates a new object, so the five entries in tagList
        // are distinct.
        tag = new tag();
        tag.setName(name);
        tag.setId(id);
        tagList.add(tag);
    }

    // 初始化 view
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagListview.setLayoutManager(linearLayoutManager);
        hriTagAdapter = new HriTagAdapter(this, tagList);
        tagListview.setAdapter(hriTagAdapter);
        hriTagAdapter.setOnItemClickListener(new HriTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The first tag shows the barrage area but rebuilds the barrage only while
                // showBarr is still true. Any other tag sets showBarr to false, so after leaving
                // the first tab once, returning shows the area without rebuilding the barrage.
                fatherName=tagList.get(position).getName();
                if ("晒单".equals(fatherName)){
                    layout.setVisibility(View.VISIBLE);
                    if (showBarr){
                        initBarrage();
                    }
                 }else {
                    layout.setVisibility(View.GONE);
                    showBarr=false;
                    }
                // Any tag click restarts at page 1 of that tag's id, and the changed infoId makes
                // initData ignore late answers for the old tab.
                infoId = tagList.get(position).getId();
                hriTagAdapter.setPos(position);
                pageIndex = 1;
                initData();
            }
        });
        listview.setLayoutManager(new LinearLayoutManager(this));
        // fatherName still holds its initial value here, so the adapter receives the first tag's
        // name.
        infoMationAdapter = new InfoMationAdapter(this, listdata, fatherName);
        listview.setAdapter(infoMationAdapter);
        infoMationAdapter.setOnItemClickListener((view, position) -> {
            // 资讯详情界面
            if ("晒单".equals(fatherName)){
                Intent intent = new Intent(this, ShaiDanDetailsActivity.class);
                intent.putExtra("id", "" + listdata.get(position).getId());
                startActivity(intent);

            }else {
                Intent intent = new Intent(this, InfoDetailsActivity.class);
                intent.putExtra("id", "" + listdata.get(position).getId());
                startActivity(intent);
            }


        });
        PullToRefreshLayout pullToRefreshLayout = findViewById(R.id.activity_scrollview);
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 300 ms delay, page 1 is requested and the spinner is closed at once,
                // without waiting for the answer.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    initData();
                    pullToRefreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The page number is advanced before the request is made and goes back if it
                // fails. The footer closes after a fixed 1 s whatever the outcome.
                ++pageIndex;
                initData();
                new Handler().postDelayed(() -> {
                    pullToRefreshLayout.finishLoadMore();
                }, 1000);
            }
        });
    }

    // 初始化数据以及网络请求
    public void initData() {
        // The page and tab of this request are captured so onNext can tell whether they were
        // replaced meanwhile. For example, load-more sends page 3 and a refresh then sets
        // pageIndex to 1; when the page-3 answer arrives, 3 > 1 and it is ignored.
        final int page = pageIndex;
        final String type = infoId;
        HttpServiceClientJava.getInstance().getList(UserInfoUtil.getToken(this), infoId, "", pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getList>() {
                    @Override
                    public void onNext(getList getList) {
                        // An answer for a page or tab that a refresh or tab switch has since
                        // replaced is dropped.
                        if (page > pageIndex || !type.equals(infoId)) return;
                        if (200 == getList.getCode()) {

                            // Page 1 replaces the list and later pages are appended; one
                            // notifyDataSetChanged covers either case.
                            if (1 == page) {
                                listdata.clear();
                            }

                            for (int i = 0; i < getList.getData().size(); i++) {
                                listdata.add(getList.getData().get(i));
                            }
                            infoMationAdapter.notifyDataSetChanged();
                        } else {
                            // A failed answer undoes the increment made by loadMore but never goes
                            // below 1. A failed page 3 sets pageIndex back to 2, so the next
                            // load-more asks for page 3 again.
                            if (pageIndex > 1) pageIndex--;
                            tc(getList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same undo as for a non-200 code.
                        if (pageIndex > 1) pageIndex--;
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Name of the selected tag, starting as the first tag's. It decides which detail screen item
     * clicks open, and initBulletData sets it in state 2.
     */
    private String fatherName="晒单";

    //初始化标题
    private void initTitle() {
        // States 1 and 2 hide top_view and show a title bar whose left button finishes the
        // activity. Any other state hides the title bar and shows top_view instead.
        if (1 == state || 2 == state) {
            top_view.setVisibility(View.GONE);
            setContent_color(Color.parseColor("#f6f6f6"));
            setTitle("晒单列表");
            getLeftMenu().setOnClickListener(view -> finish());
        } else {
            hideTitleView();
            top_view.setVisibility(View.VISIBLE);
        }
    }

    //窗口焦点变化的回调
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 初始化弹幕数据
     */
    private void initBaData() {
        // 我是上限
        int limit = bulletListData.size();
        // Creates one BarrageData per message, with its pos equal to its index in bulletListData
        // so the click handler and ViewHolder can look the message up again. Because start <
        // limit, start % limit equals start, and an empty list adds nothing.
        List<BarrageData> barrages = new LinkedList<>();
        for (int start = 0; start < limit; ++start) {
            barrages.add(new BarrageData(bulletListData.get(start % limit).getMsg(), 0, start));
        }
        mAdapter.addList(barrages);
        // A click on a barrage item opens CarDetailsActivity with that message's cid.
        mAdapter.setAdapterListener((holder, barrageData) -> {
            // 跳转到车辆详情页面
            Intent intent = new Intent(InfomationActivity.this, CarDetailsActivity.class);
            intent.putExtra("id", "" + bulletListData.get(barrageData.getPos()).getCid());
            startActivity(intent);
        });
    }

    /**
     * Fills one barrage item from the bulletListData entry at the item's pos.
     */
    class ViewHolder extends BarrageAdapter.BarrageViewHolder<BarrageData> {
        private TextView mContent;
        private Round90ImageView mHeadView;

        ViewHolder(View itemView) {
            super(itemView);
            mHeadView = itemView.findViewById(R.id.image);
            mContent = itemView.findViewById(R.id.content);
            mPhone = itemView.findViewById(R.id.phone);

        }

        @Override
        protected void onBind(BarrageData barrageData) {
            // Loads the avatar cropped to a circle. Its index is taken modulo the list size,
            // although initBaData already keeps pos below it.
            Glide.with(InfomationActivity.this)
                    .load(bulletListData.get(barrageData.getPos() % bulletListData.size()).getHeadPortrait())
                    .apply(RequestOptions.circleCropTransform())
                    .into(mHeadView);
            mContent.setText(barrageData.getContent());
            String phone = bulletListData.get(barrageData.getPos()).getPhone();
            // Keeps the first three and last three characters of the phone with five stars
            // between; for example, 12345678901 becomes 123*****901.
            mPhone.setText(phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3));
        }

        private TextView mPhone;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the barrage view when the activity is destroyed.
        barrageView.destroy();
    }

    /**
     * The type parameter named String hides java.lang.String inside this class. The banner binds
     * each element of bannerList, which are URL strings, and Glide loads it.
     */
    public class BannerViewHolder<String> implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item2, null);

            // The inflated view has no parent, and its ImageView is kept for onBind, so each
            // holder serves one page.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide
                    .with(InfomationActivity.this)
                    .load(data)
                    .into(mImageView);

        }
    }

    boolean showBarr=true;
    List<getBulletScreen.DataBean> bulletListData = new ArrayList<>();
    List<String> bannerList = new ArrayList<>();
}
