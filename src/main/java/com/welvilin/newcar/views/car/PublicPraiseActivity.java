/*
 * Shows the reviews for one car as a list, with a full-screen image viewer for their pictures.
 * onCreate binds views, requests page 1 of the list, then sets up the image viewer. onBackPressed
 * depends on iwHelper, so the viewer must be created in onCreate. A long press on a viewed picture
 * offers a one-item menu that downloads the picture, but first checks storage permission on
 * Android 6.0 and later.
 */
package com.welvilin.newcar.views.car;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.InfoMationCarAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getList;
import com.welvilin.newcar.utils.DonwloadSaveImg;
import com.welvilin.newcar.utils.SimpleLoader;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.utils.Utils;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PublicPraiseActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;

    InfoMationCarAdapter publicParAdapter;
    String id;
    /**
     * pageIndex is not changed anywhere in this class, so every request is for page 1.
     */
    int pageIndex=1;
    int pageSize=10;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.no_data)
    ImageView noData;
    List<getList.DataBean> listData=new ArrayList<>();
    /**
     * The static is overwritten by each new instance in onCreate, so it always refers to the most
     * recently created one; each instance keeps its own iwHelper.
     */
    public static PublicPraiseActivity getInstance;

    public ImageWatcherHelper iwHelper;
    /**
     * Set to true on Android 5.0 and later. The viewer then gets a status-bar offset of 0 instead
     * of the measured status-bar height.
     */
    boolean isTranslucentStatus = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the static reference with this instance; see the field's comment.
        getInstance=this;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            isTranslucentStatus=true;
        }
        setContentLayout(R.layout.activity_public_praise);
        ButterKnife.bind(this);
        id=getIntent().getStringExtra("id");
        initTitle();
        initView();
        initData();
        // Runs last, but still inside onCreate, so iwHelper exists before any back press can reach
        // onBackPressed.
        initWather();

    }

    @Override
    public void onBackPressed() {
        // handleBackPressed returns true when it closed an open viewer, so back closes the viewer
        // first and leaves the activity only when no viewer is showing.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }


    private void initWather() {
        iwHelper = ImageWatcherHelper.with(this, new SimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0)
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView imageView, final Uri uri, int pos) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Only read access is checked. If it is missing, read and write are
                            // both requested with request code 1, and the menu is not shown for
                            // this press, so the user has to long-press again after granting.
                            if (ActivityCompat.checkSelfPermission(PublicPraiseActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(PublicPraiseActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                show(uri);
                            }
                        } else {
                            show(uri);
                        }

                    }

                    private void show(final Uri uri) {
                        // Builds a bottom menu with a single "save picture" item. Tapping it
                        // downloads the viewed picture, using the Uri as a string.
                        final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
                        List<MenuItem> menuItems = new ArrayList<>();
                        MenuItem menuItem = new MenuItem();
                        menuItem.setText("保存图片");
                        menuItem.setStyle(MenuItem.MenuItemStyle.COMMON);
                        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
                            @Override
                            public void onClickMenuItem(View v, MenuItem menuItem) {
                                DonwloadSaveImg.donwloadImg(PublicPraiseActivity.this, uri + "");
                            }
                        });
                        menuItems.add(menuItem);
                        bottomMenuFragment.setMenuItems(menuItems);
                        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
                    }
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    // Both state callbacks are empty, so viewer animations and state changes
                    // trigger nothing in this activity.
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position,  Uri uri, float animatedValue, int actionTag) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {

                    }
                });
    }

    private void initData() {
        // The request passes an empty string as the second argument and this car's id as the
        // third.
        HttpServiceClientJava.getInstance().getList(UserInfoUtil.getToken(this),"",id,pageIndex,pageSize)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new DisposableObserver<getList>() {
                  @Override
                  public void onNext(getList getList) {
                      if (200==getList.getCode()){
                          count.setText("共"+getList.getTotal()+"条");
                         // A first-page response replaces the list instead of appending to it.
                         if (1==pageIndex){
                             listData.clear();
                         }
                         // The no-data image is shown only for an empty first page. An empty later
                         // page leaves it unchanged.
                         if (0==getList.getData().size()&&1==pageIndex){
                             noData.setVisibility(View.VISIBLE);
                         }else if (getList.getData().size()>0){
                             noData.setVisibility(View.GONE);
                         }
                          for (int i = 0; i < getList.getData().size(); i++) {
                              listData.add(getList.getData().get(i));
                          }
                          publicParAdapter.notifyDataSetChanged();
                      }else {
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
              });
    }


    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares listData, so onNext must change that list in place for rows to
        // appear.
        publicParAdapter =new InfoMationCarAdapter(this,listData);
        listview.setAdapter(publicParAdapter);
    }

    private void initTitle() {
        setTitle("口碑");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v->finish());
    }

}
