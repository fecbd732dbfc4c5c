/*
 * Shows one bask order fetched by id. onCreate binds the views, and initData then requests the
 * order off the main thread and, back on the main thread, fills the text views, the horizontal
 * head list and an image grid whose column count depends on how many images there are. Tapping a
 * thumbnail in ImgAdapter opens the full-screen viewer that initWather builds, which the row
 * reaches by casting its view's context to this activity. A long press in the viewer offers to
 * save the image, and the like button calls likeOrder, which raises the locally kept like count on
 * success.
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
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.HeadAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getBaskOrderDetail;
import com.welvilin.newcar.utils.DensityUtil;
import com.welvilin.newcar.utils.DonwloadSaveImg;
import com.welvilin.newcar.utils.SimpleLoader;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.utils.Utils;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShaiDanDetailsActivity extends BaseActivity {


    @BindView(R.id.head_listview)
    RecyclerView headListview;
    @BindView(R.id.how_time)
    TextView howTime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img_listview)
    RecyclerView imgListview;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.btn_hecar)
    LinearLayout btnHecar;
    @BindView(R.id.zan_count)
    TextView zanCount;
    @BindView(R.id.btn_zan)
    LinearLayout btnZan;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;
    /**
     * Order id from the launching intent's "id" extra; it is sent both to fetch the details and to
     * like the order.
     */
    String id;
    String nameStr;
    /**
     * Static, so every instance shares this one list; each thumbnail tap clears it and refills it
     * from the tapped adapter's URLs before opening the viewer.
     */
    static List<Uri> imgListStringData = new ArrayList<>();
    ImgAdapter imgAdapter;
    /**
     * Like count from the last successful fetch, kept here so a successful like can show the count
     * plus one without fetching again.
     */
    int likeCount;

    public ImageWatcherHelper iwHelper;
    /**
     * Set on Lollipop and later; initWather then passes 0 as the viewer's status bar offset, and
     * the measured status bar height on older versions.
     */
    boolean isTranslucentStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isTranslucentStatus = true;
        }
        setContentLayout(R.layout.activity_shai_dan_details);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initTitle();
        initView();
        initData();
        // initWather runs last, so iwHelper stays null until onCreate ends; onBackPressed and
        // thumbnail taps both dereference it.
        initWather();
    }

    @Override
    public void onBackPressed() {
        // When the image viewer does not handle the back press itself, the activity's normal back
        // handling runs.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Builds this screen's full-screen image viewer, which its ImgAdapter items reach through
     * their view's context.
     */
    private void initWather() {
        // SimpleLoader loads the viewer's pictures, and error_picture is shown for one that fails
        // to load.
        iwHelper = ImageWatcherHelper.with(this, new SimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0)
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView v, final Uri uri, int pos) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // From Android M on, storage access is a runtime permission: without
                            // read permission this asks for read and write with request code 1 and
                            // returns, so the menu only appears on a later long press once access
                            // is granted.
                            if (ActivityCompat.checkSelfPermission(ShaiDanDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ShaiDanDetailsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                return;
                            }
                            show(uri);
                        } else {
                            // Before M the permissions come from the manifest, so the menu is
                            // shown at once.
                            show(uri);
                        }
                    }

                    // Shows a bottom menu with a single item whose click hands the pressed
                    // picture's URI, as a string, to DonwloadSaveImg.donwloadImg.
                    private void show(final Uri uri) {
                        /**
                         * 底部菜单
                         */
                        final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
                        List<MenuItem> menuItems = new ArrayList<>();
                        MenuItem menuItem = new MenuItem();
                        menuItem.setText("保存图片");
                        menuItem.setStyle(MenuItem.MenuItemStyle.COMMON);
                        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
                            @Override
                            public void onClickMenuItem(View v, MenuItem menuItem) {
                                DonwloadSaveImg.donwloadImg(ShaiDanDetailsActivity.this, uri + "");
                            }
                        });
                        menuItems.add(menuItem);
                        bottomMenuFragment.setMenuItems(menuItems);
                        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
                    }
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked,
                                                    int position, Uri uri, float animatedValue, int actionTag) {
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position,
                                               Uri uri, int actionTag) {
                    }
                });
    }


    /**
     * Requests the order with the user's token and id on the io scheduler and handles the result
     * on the main thread, where all the view updates in onNext must run.
     */
    private void initData() {
        HttpServiceClientJava.getInstance().getBaskOrderDetail(UserInfoUtil.getToken(this), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getBaskOrderDetail>() {
                    @Override
                    public void onNext(final getBaskOrderDetail result) {
                        // Only code 200 fills the screen; any other code leaves the views as
                        // inflated and passes the server message to tc.
                        if (200 == result.getCode()) {
                            nameStr = result.getData().getTitle();
                            name.setText(nameStr);
                            content.setText(result.getData().getContent());
                            howTime.setText(result.getData().getSeeCount() + "  人看过   " + result.getData().getAddTime());
                            // If getCar() returns null the call throws; the exception is caught
                            // and printed so the rest of the screen still fills, with carName left
                            // unchanged.
                            try {
                                carName.setText(result.getData().getCar().getCarName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            likeCount = result.getData().getLikeCount();
                            zanCount.setText("点赞（" + likeCount + "）");
                            // The head list scrolls horizontally and gets a new HeadAdapter built
                            // from getHeads() on each successful fetch.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShaiDanDetailsActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            headListview.setLayoutManager(linearLayoutManager);
                            HeadAdapter headAdapter = new HeadAdapter(ShaiDanDetailsActivity.this, result.getData().getHeads());
                            headListview.setAdapter(headAdapter);


                            // Column count by image count: 1, 2 and 3 images get that many
                            // columns, 4 get 2 so they form a 2 by 2 grid, and 5 to 9 get 3, so 5
                            // images fill one row of 3 and one of 2. With 0 or more than 9 images
                            // no layout manager or adapter is set and the grid stays empty.
                            if (result.getData().getImages().size() != 0) {
                                if (result.getData().getImages().size() == 1) {
                                    imgListview.setLayoutManager(new GridLayoutManager(ShaiDanDetailsActivity.this, 1));
                                    imgAdapter = new ImgAdapter(ShaiDanDetailsActivity.this, result.getData().getImages());
                                    imgListview.setAdapter(imgAdapter);
                                } else if (result.getData().getImages().size() == 2) {
                                    imgListview.setLayoutManager(new GridLayoutManager(ShaiDanDetailsActivity.this, 2));
                                    imgAdapter = new ImgAdapter(ShaiDanDetailsActivity.this, result.getData().getImages());
                                    imgListview.setAdapter(imgAdapter);
                                } else if (result.getData().getImages().size() == 3) {
                                    imgListview.setLayoutManager(new GridLayoutManager(ShaiDanDetailsActivity.this, 3));
                                    imgAdapter = new ImgAdapter(ShaiDanDetailsActivity.this, result.getData().getImages());
                                    imgListview.setAdapter(imgAdapter);
                                } else if (result.getData().getImages().size() == 4) {
                                    imgListview.setLayoutManager(new GridLayoutManager(ShaiDanDetailsActivity.this, 2));
                                    imgAdapter = new ImgAdapter(ShaiDanDetailsActivity.this, result.getData().getImages());
                                    imgListview.setAdapter(imgAdapter);
                                } else if (result.getData().getImages().size() == 5) {
                                    imgListview.setLayoutManager(new GridLayoutManager(ShaiDanDetailsActivity.this, 3));
                                    imgAdapter = new ImgAdapter(ShaiDanDetailsActivity.this, result.getData().getImages());
                                    imgListview.setAdapter(imgAdapter);
                                } else if (result.getData().getImages().size() == 6) {
                                    imgListview.setLayoutManager(new GridLayoutManager(ShaiDanDetailsActivity.this, 3));
                                    imgAdapter = new ImgAdapter(ShaiDanDetailsActivity.this, result.getData().getImages());
                                    imgListview.setAdapter(imgAdapter);
                                } else if (result.getData().getImages().size() == 7) {
                                    imgListview.setLayoutManager(new GridLayoutManager(ShaiDanDetailsActivity.this, 3));
                                    imgAdapter = new ImgAdapter(ShaiDanDetailsActivity.this, result.getData().getImages());
                                    imgListview.setAdapter(imgAdapter);
                                } else if (result.getData().getImages().size() == 8) {
                                    imgListview.setLayoutManager(new GridLayoutManager(ShaiDanDetailsActivity.this, 3));
                                    imgAdapter = new ImgAdapter(ShaiDanDetailsActivity.this, result.getData().getImages());
                                    imgListview.setAdapter(imgAdapter);
                                } else if (result.getData().getImages().size() == 9) {
                                    imgListview.setLayoutManager(new GridLayoutManager(ShaiDanDetailsActivity.this, 3));
                                    imgAdapter = new ImgAdapter(ShaiDanDetailsActivity.this, result.getData().getImages());
                                    imgListview.setAdapter(imgAdapter);
                                }
                            }
                            // These listeners replace the debouncing ones ButterKnife attached to
                            // btnHecar and btnZan, so after a successful fetch those taps no
                            // longer reach onViewClicked. The car listener reads the result
                            // captured from this fetch.
                            btnHecar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A bask order without a car has none to open.
                                    if (result.getData().getCar() == null) return;
                                    Intent intent = new Intent(ShaiDanDetailsActivity.this, CarDetailsActivity.class);
                                    // CarDetailsActivity receives the car id as a string under the
                                    // same "id" extra key.
                                    intent.putExtra("id", result.getData().getCar().getId() + "");
                                    startActivity(intent);
                                }
                            });
                            btnZan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    likeOrder(id);
                                }
                            });
                        } else {
                            tc(result.getMsg());
                        }

                    }

                    // Network and parsing failures end here; only their message is passed to tc,
                    // and the views keep their current state.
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
     * Sends a like for the given order id. On code 200 the shown count becomes likeCount plus one
     * without a new fetch, so each successful tap adds one locally; for example, 4 shown becomes
     * 5.
     */
    private void likeOrder(String id) {
        HttpServiceClientJava.getInstance().likeBaskOrder(UserInfoUtil.getToken(this), id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(final com.welvilin.newcar.base.R result) {
                        if (200 == result.getCode()) {
                            likeCount = likeCount + 1;
                            zanCount.setText("点赞（" + likeCount + "）");
                        } else {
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
                });

    }


    /**
     * Sets the screen title and a white content colour, and makes the left menu button finish the
     * activity.
     */
    private void initTitle() {
        setTitle("晒单详情");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });
    }

    private void initView() {
    }

    /**
     * ButterKnife's binding routes taps on all three buttons here, until initData sets its own
     * listeners on btn_hecar and btn_zan.
     */
    @OnClick({R.id.btn_hecar, R.id.btn_zan, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_hecar:
                break;
            case R.id.btn_zan:
                break;
            case R.id.btn_share:
                break;
        }
    }


    /**
     * Grid adapter over the order's image URL strings: each row shows one thumbnail, and tapping
     * it opens the activity's image viewer on the whole list, starting at that row.
     */
    public static class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MyViewHolder> implements View.OnClickListener {
        List<String> listData = new ArrayList<>();
        /**
         * Static and overwritten by each new adapter; showThumb reads it to convert dp sizes and
         * onCreateViewHolder inflates with it, so each row view's context is the activity that
         * initData passes in.
         */
        public static Context c;
        /**
         * Maps each adapter position to the thumbnail view last bound there; the map is handed to
         * the image viewer along with the tapped view.
         */
        SparseArray<ImageView> mapping = new SparseArray<>();

        public ImgAdapter(Context c, List<String> listData) {
            ImgAdapter.c = c;
            this.listData = listData;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private OnItemClickListener mOnItemClickListener = null;

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        /**
         * Reports the tapped row to the registered listener, if any, using the position that
         * refresh stores in the row view's tag.
         */
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        }

        /**
         * Same effect as setOnItemClickListener.
         */
        public void setOnClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the static context c rather than the parent's, which makes the row's
            // getContext() the activity given to the adapter.
            View v = LayoutInflater.from(c).inflate(R.layout.item_img, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(v);
            v.setOnClickListener(this);
            v.setTag(myViewHolder);
            return myViewHolder;
        }

        // 加载缩略图
        public static void showThumb(Uri uri, SimpleDraweeView imgView) {
            try {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).
                        setResizeOptions(new ResizeOptions(DensityUtil.dip2px(c, 150.0F), DensityUtil.dip2px(c, 50.0F))).build();
                DraweeController controller = Fresco.newDraweeControllerBuilder().
                        setImageRequest(imageRequest).
                        setOldController(imgView.getController()).
                        setControllerListener(new BaseControllerListener<ImageInfo>()).build();
                imgView.setController(controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // All binding work happens in MyViewHolder.refresh.
            holder.refresh(position);
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }


        /**
         * Uses the position itself as the item id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Row holder for one SimpleDraweeView thumbnail, bound by ButterKnife when it is created.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.draweeView)
            SimpleDraweeView draweeView;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

            /**
             * Records this view under its position, starts a thumbnail load only when the URL
             * changed, and sets a click listener that opens the viewer on this position.
             */
            void refresh(final int position) {
                try {
                    mapping.put(position, draweeView);
                    Uri uriTemp = Uri.parse(listData.get(position));
                    // The view's tag holds the URL it last loaded, so rebinding a recycled view to
                    // the same URL skips a new request; a different URL starts a load and updates
                    // the tag.
                    if (!listData.get(position).equals(draweeView.getTag())) {
                        showThumb(uriTemp, draweeView);
                        draweeView.setTag(listData.get(position));
                    }
                    draweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rebuilds the shared static URI list from this adapter's data on each
                            // tap, so the viewer gets the current images in adapter order.
                            imgListStringData.clear();
                            for (int j = 0; j < listData.size(); j++) {
                                imgListStringData.add(Uri.parse(listData.get(j)));
                            }
                            // The cast holds because the row was inflated with the activity as its
                            // context; the viewer opens from the tapped view, with mapping linking
                            // the other positions to their views. Any failure is printed and the
                            // tap does nothing further.
                            try {
                                ((ShaiDanDetailsActivity) v.getContext()).iwHelper.show(mapping.get(position), mapping, imgListStringData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The row view's tag becomes the position, which the adapter's onClick reads
                    // back as an Integer.
                    itemView.setTag(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }
}
