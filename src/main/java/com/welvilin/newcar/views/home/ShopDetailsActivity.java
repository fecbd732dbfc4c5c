/*
 * Shows one shop's details. onCreate reads the shop id from the launching intent and requests the
 * shop's info with the stored token and the user's longitude and latitude. When the reply has code
 * 200, the bound views are filled on the main thread. That reply also sets the phone and address
 * fields, which the dial button and the map-route menu read later, so both stay empty strings
 * until a successful reply arrives. A handler message posted 300 ms after onCreate builds a
 * two-column grid of cars from the list held in TApplication, and each car opens
 * CarDetailsActivity. The pending request is kept in a CompositeDisposable and dropped in
 * onDestroy.
 */
package com.welvilin.newcar.views.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.welvilin.newcar.adapter.HomeButtomCarAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.shopInfo;
import com.welvilin.newcar.utils.AppUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.car.CarDetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 门店详情
 */
public class ShopDetailsActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.btn_phone)
    LinearLayout btnPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_go_map)
    LinearLayout btnGoMap;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.listview)
    RecyclerView listview;

    /**
     * Labels of the installed map apps, rebuilt on every map-button click. The menu listener
     * matches a tapped item against these same literal labels, so a label changed in one place
     * must change in the other.
     */
    List<String> mapList=new ArrayList<>();
    String id="";
    /**
     * Set only from a 200 reply. The dial button uses it as is, so a tap before that dials "tel:"
     * with nothing after it.
     */
    String phone="";
    String address="";
    /**
     * Holds the shop-info subscription so onDestroy can cancel it, and the observer then no longer
     * writes to the views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_shop_details);
        id=getIntent().getStringExtra("id");
        initTitle();
        // Binding runs before initData and before the delayed message, so both the reply handler
        // and initView find their view fields set.
        ButterKnife.bind(this);
        initData();
        // initView runs about 300 ms later through the handler, not here. Message code 1 is the
        // only one handleMessage acts on.
        handler.sendEmptyMessageDelayed(1,300);
    }

    private void initData(){
        // The request runs on the io scheduler and its results arrive on the main thread, so
        // onNext and onError can touch views directly.
        disposables.add(HttpServiceClientJava.getInstance().shopInfo(
                UserInfoUtil.getToken(this),
                id,
                UserInfoUtil.getLongitude(this),
                UserInfoUtil.getLatitude(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<shopInfo>() {
            @Override
            public void onNext(shopInfo result) {
                // Only code 200 counts as success. Any other code leaves the views and the phone
                // and address fields as they were and passes the server message to tc.
                if(200==result.getCode()){
                    shopInfo.DataBean dataBean=result.getData();
                    phone=dataBean.getContactNum();
                    address=dataBean.getAddress();
                    Glide.with(ShopDetailsActivity.this).load(dataBean.getImg()).into(img);
                    name.setText(dataBean.getShopName());
                    // The distance is shown as the server returns it, after a fixed label; no unit
                    // or formatting is added here.
                    tvKm.setText("距离您："+dataBean.getDistance());
                    tvAddress.setText(address);
                    tvTime.setText("营业时间："+dataBean.getBusinessHours());
                    tvNote.setText(dataBean.getIntroduce());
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
        }));
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending request but, unlike dispose, leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }


    private void initView(){
        // Two cars per row.
        listview.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter shows the shared car list from TApplication directly, not anything from the
        // shop reply.
        carAdapter = new HomeButtomCarAdapter(this, TApplication.getCarListData,this);
        listview.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, CarDetailsActivity.class);
            // The id is read from the same shared list the adapter shows, so the position maps to
            // the clicked car. Concatenating an empty string turns the id into text, so 42 becomes
            // "42".
            intent.putExtra("id", TApplication.getCarListData.get(position).getId() + "");
            startActivity(intent);
        });
    }

    private void initTitle(){
        setTitle("门店详情");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so it posts
     * to the main looper and initView runs on the UI thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                initView();
            }
        }
    };

    @OnClick({R.id.btn_phone, R.id.btn_go_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_go_map:
                // The list is a field reused across clicks, so it is cleared first; otherwise each
                // click would append duplicate labels.
                mapList.clear();
                // Each app is checked by package name in a fixed order, so the menu lists at most
                // three entries, always in this order.
                if (AppUtils.isAvilible(this, "com.baidu.BaiduMap")) {
                    mapList.add("百度地图");
                }
                if (AppUtils.isAvilible(this, "com.autonavi.minimap")) {
                    mapList.add("高德地图");
                }
                if (AppUtils.isAvilible(this, "com.tencent.map")) {
                    mapList.add("腾讯地图");
                }
                // With no map app installed, only a toast is shown and no menu opens.
                if(mapList.size()==0){
                    Toast.makeText(ShopDetailsActivity.this, "本机暂无可用的地图,请去下载任意地图。", Toast.LENGTH_SHORT).show();
                }else{
                    BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
                    List<MenuItem> list = new ArrayList<>();
                    for (int i = 0; i < mapList.size(); i++) {
                        MenuItem item = new MenuItem();
                        item.setText(mapList.get(i));
                        item.setStyle(MenuItem.MenuItemStyle.COMMON);
                        list.add(item);
                        // Each listener gets the fragment and its own item. The branch below is
                        // chosen by the tapped item's text, so one tap builds at most one of the
                        // three intents.
                        item.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, item) {
                            @Override
                            public void onClickMenuItem(View v, MenuItem menuItem) {
                                if ("百度地图".equals(menuItem.getText())) {
                                    try {
                                        // The address is URL-encoded. A malformed URI throws
                                        // URISyntaxException, which is only logged, so nothing
                                        // opens.
                                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                                "origin=&" +
                                                "destination=" + Uri.encode(address) + "&" +
                                                "mode=driving&" +
                                                "region=全国&" +
                                                "src=shentanmaiche|shentanmaiche" +
                                                "#Intent;" +
                                                "scheme=bdapp;" +
                                                "package=com.baidu.BaiduMap;" +
                                                "end");
                                        startActivity(intent);
                                    } catch (URISyntaxException e) {
                                        Log.e("intent", e.getMessage());
                                    }
                                } else if ("高德地图".equals(menuItem.getText())) {
                                    // Setting the package limits this view intent to that one app.
                                    // The route has an empty start name and the URL-encoded shop
                                    // address as its destination.
                                    Intent intent = new Intent();
                                    intent.setPackage("com.autonavi.minimap");
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse("androidamap://route?sourceApplication=pailewang" +
                                            "&sname=&dname=" + Uri.encode(address) + "&dev=0&t=0"));
                                    startActivity(intent);
                                } else if ("腾讯地图".equals(menuItem.getText())) {
                                    Intent intent = new Intent();
                                    // No package or action is set on this intent, so only the
                                    // route URI describes what should handle it.
                                    intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(address) + "&referer=shentanmaiche"));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    bottomMenuFragment.setMenuItems(list);
                    // The menu is shown under the tag "BottomMenuFragment" only after every item
                    // and its listener has been added.
                    bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
                }
                break;
        }
    }
    /**
     * Assigned in initView, so it stays null until the delayed message has been handled.
     */
    private HomeButtomCarAdapter carAdapter;

}
