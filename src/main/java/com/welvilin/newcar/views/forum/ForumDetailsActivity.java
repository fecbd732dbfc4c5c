/*
 * Shows one forum post. It reads the post id and a display mode from the launching Intent, fetches
 * the post details on a background thread, and fills the header views, the reply list and a
 * three-column image grid on the main thread. Sending a reply or a collect request posts to the
 * server; on a 200 code it calls initData again, so the whole screen reloads from fresh data.
 * Tapping a thumbnail opens a full-screen viewer held in the static iwHelper, whose long-press
 * menu offers to save the picture. Submitting a search returns the text to the caller and closes
 * the screen.
 */
package com.welvilin.newcar.views.forum;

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
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.RateAdapter;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;
import com.welvilin.newcar.custom.Round90ImageView;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.detail;
import com.welvilin.newcar.utils.DensityUtil;
import com.welvilin.newcar.utils.DonwloadSaveImg;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.ImageUtils;
import com.welvilin.newcar.utils.SimpleLoader;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.user_icon)
    Round90ImageView userIcon;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.follow_count)
    TextView followCount;
    @BindView(R.id.btn_follow)
    LinearLayout btnFollow;
    @BindView(R.id.rate_count)
    TextView rateCount;
    @BindView(R.id.rate_listview)
    RecyclerView rateListview;
    @BindView(R.id.et_rate)
    EditText etRate;
    @BindView(R.id.btn_send)
    ImageView btnSend;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.img_listview)
    RecyclerView imgListview;

    //-------Header
    boolean isTranslucentStatus = false;
    /**
     * Reply rows shown by rateAdapter. The adapter holds this same list object, so initData clears
     * and refills it in place rather than replacing it.
     */
    List<detail.DataBean.ReplyListBean> listData = new ArrayList<>();
    /**
     * Image URL strings backing imgAdapter. It is kept as the same list object for the same
     * reason.
     */
    List<String> imgList = new ArrayList<>();
    RateAdapter rateAdapter;
    ImgAdapter imgAdapter;
    /**
     * Post id from the Intent's "id" extra. It is sent with every detail, collect and reply
     * request.
     */
    String id ;
    /**
     * Collect state from the last response. 0 shows the unselected icon; any other value shows the
     * selected one.
     */
    int scState = 0;
    /**
     * Tracks the detail subscriptions from initData so onDestroy can dispose them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Display mode from the "state" extra, defaulting to 0. A value of 1 hides the search bar.
     */
    int state = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set from API 21 on. initWather reads this flag, so it must be set before that call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android5.0以上
            isTranslucentStatus = true;
        }
        setContentLayout(R.layout.activity_forum_details);
        // Must run after setContentLayout so the annotated views exist, and before any method
        // below touches them.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        state = getIntent().getIntExtra("state",0);
        if(1 == state){
            // INVISIBLE hides the bar but keeps its space, so the rest of the layout does not
            // shift.
            searchLayout.setVisibility(View.INVISIBLE);
        }else{
            searchLayout.setVisibility(View.VISIBLE);
        }
        // Order matters. The adapters from initView must exist before a detail response reaches
        // onNext, and iwHelper must be set before any thumbnail can be tapped.
        initTitle();
        initWather();
        initView();
        initData();
        addListener();
    }

    private void initView() {
        rateListview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives listData itself, so later clear/add calls on that field plus a
        // notify are enough to update the list.
        rateAdapter = new RateAdapter(listData, ForumDetailsActivity.this);
        rateListview.setAdapter(rateAdapter);//设置适配器

        // The grid shows three thumbnails per row.
        imgListview.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new ImgAdapter(this, imgList);
        imgListview.setAdapter(imgAdapter);//设置适配器

    }


    private void addListener() {
        // Makes the keyboard's action key a search action, and the editor listener below reacts
        // only to that action.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        // On the search action, the trimmed text goes back to the caller under "key" with
        // RESULT_OK and the screen closes. Returning false leaves the event to default handling in
        // every case.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(ForumDetailsActivity.this);
                Intent intent = new Intent();
                intent.putExtra("key",etSearch.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
            }
            return false;
        });
    }

    private void initData() {
        // Requests the post with the user's token and id. The work runs on the io scheduler and
        // results arrive on the main thread, so views can be updated directly in onNext.
        disposables.add(HttpServiceClientJava.getInstance().detail(UserInfoUtil.getToken(ForumDetailsActivity.this),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<detail>() {

                    @Override
                    public void onNext(detail response) {
                        // Only code 200 updates the screen. Any other code shows the server
                        // message through tc and leaves the current content as it is.
                        if (200 == response.getCode()) {
                            title.setText(response.getData().getTitle());
                            Glide.with(ForumDetailsActivity.this).load(response.getData().getHeadPortrait()).into(userIcon);
                            nickname.setText(response.getData().getNickName());
                            time.setText(response.getData().getAddTime() +"发布");
                            content.setText(response.getData().getContent());
                            followCount.setText(response.getData().getCollectCount());
                            rateCount.setText(response.getData().getAnswerCount());
                            // Both lists are cleared before refilling, so repeated calls after a
                            // reply or collect replace the content rather than append to it. For
                            // example, a post with 3 replies that gets one more shows 4 rows, not
                            // 7.
                            listData.clear();
                            imgList.clear();
                            for (int i = 0; i < response.getData().getReplyList().size(); i++) {
                                listData.add(response.getData().getReplyList().get(i));
                            }
                            // The notify comes after the list is refilled, so the RecyclerView
                            // rebinds against the new contents.
                            rateAdapter.notifyDataSetChanged();
                            scState = response.getData().getCollectState();
                            if(scState == 0){
                                Glide.with(ForumDetailsActivity.this).load(R.drawable.f_sc).into(ivSc);
                            }else{
                                Glide.with(ForumDetailsActivity.this).load(R.drawable.f_sc_sel).into(ivSc);
                            }
                            // Images are copied in server order, which is also the order the
                            // full-screen viewer pages through.
                            for (int i = 0; i < response.getData().getImages().size(); i++) {
                                imgList.add(response.getData().getImages().get(i));
                            }
                            imgAdapter.notifyDataSetChanged();
                        } else {
                            tc(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the exception message the same way a
                        // server error shows its message.
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // clear disposes the tracked requests, so a late detail response does not write into the
        // views of a destroyed screen.
        disposables.clear();
        super.onDestroy();
    }

    private void setImg(detail response,int indx,ImageView img) {
        Glide.with(ForumDetailsActivity.this).load(response.getData().getImages().get(indx)).into(img);
    }

    private void initTitle() {
        hideTitleView();
        setTitle("订单信息");
        setContent_color(Color.parseColor("#ffffff"));
        // The title bar's left button closes the screen, like the back view.
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });
    }

    @OnClick({R.id.back, R.id.add, R.id.btn_follow, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
               HelpUtils.startActivityNoFinsh(ForumDetailsActivity.this, SendForumActivity.class);
                break;
            case R.id.btn_follow:
                toggleCollect();
                break;

            case R.id.btn_send:
               // Only the exact empty string is rejected. Text made only of spaces is sent as
               // typed.
               if("".equals(etRate.getText().toString())){
                   Toast.makeText(ForumDetailsActivity.this,"请输入评论内容",Toast.LENGTH_SHORT).show();
                   return;
               }
               rate(etRate.getText().toString());
                break;
        }
    }

    /**
     * Sends a collect request for this post. On success initData reloads, so the icon and count
     * follow the server's state rather than being flipped locally.
     */
    private void toggleCollect() {
        HttpServiceClientJava.getInstance().collect(UserInfoUtil.getToken(ForumDetailsActivity.this),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {

                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        if (200 == response.getCode()) {
                            initData();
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

    private void rate(String text) {
        HttpServiceClientJava.getInstance().postReply(UserInfoUtil.getToken(ForumDetailsActivity.this), id,text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {

                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        if (200 == response.getCode()) {
                            // The input is cleared and the keyboard hidden only after the server
                            // accepts the reply, so a failed post keeps the typed text.
                            etRate.setText("");
                            hideSoftKeyboard(ForumDetailsActivity.this);
                            initData();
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
     * Grid adapter over a list of image URL strings. Each bound thumbnail view is recorded in
     * mapping by position, so the image viewer can open from the tapped thumbnail and page over
     * all images.
     */
    public static class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MyViewHolder> implements View.OnClickListener {

        /**
         * The context this adapter was constructed with.
         */
        public Context c;
        String fatherName;
        private OnItemClickListener mOnItemClickListener = null;
        /**
         * The constructor replaces this default with the caller's list, so the activity's changes
         * to that list appear after a notify.
         */
        List<String> listData = new ArrayList<>();
        public ImgAdapter(Context context, List<String> listData) {
            this.c = context;
            this.listData = listData;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, row clicks are ignored. The row's tag starts as the holder
            // (set in onCreateViewHolder), and refresh replaces it with the Integer position, so
            // this cast reads the position from the last bind.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取position
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        /**
         * Writes the same field as setOnItemClickListener, so whichever setter is called last
         * wins.
         */
        public void setOnClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(c).inflate(R.layout.item_img, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            // The adapter itself is each row's click listener and forwards clicks to
            // mOnItemClickListener.
            view.setOnClickListener(this);
            view.setTag(holder);
            return holder;
        }

        /**
         * Fits the image inside the view and asks Fresco to decode it scaled toward 150 by 50 dp,
         * converted to pixels, which keeps thumbnail memory small. Passing the old controller lets
         * Fresco reuse it. Any exception while building is printed, and the view keeps what it
         * showed before.
         */
        public void showThumb(Uri uri, SimpleDraweeView imageView) {
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            ImageUtils.viewImgLin(c, imageView, null, null);
            try {
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(DensityUtil.dip2px(c, 150),
                                DensityUtil.dip2px(c, 50)))
                        .build();

                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(imageView.getController());

                imageView.setController(controllerBuilder.setControllerListener(new BaseControllerListener<>()).build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Binding is delegated to the holder, which reads the adapter's listData and mapping
            // directly as an inner class.
            holder.refresh(position);
        }


        @Override
        public int getItemCount() {
            return listData.size();
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Maps each position to the thumbnail view last bound there. It is handed to the image
         * viewer so the viewer can locate the view for each index; entries are overwritten as
         * holders are rebound.
         */
        SparseArray<ImageView> mapping = new SparseArray<>();

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.draweeView)
            SimpleDraweeView draweeView;
            public MyViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);

            }

            void refresh(final int position) {
                try {
                    mapping.put(position, draweeView);
                    Log.d("MyViewHolder",listData.get(position));
                    final Uri uri = Uri.parse(listData.get(position));
                    // The view's tag remembers the URL already loaded into it. A holder rebound to
                    // the same URL skips a new request, while a recycled holder showing a
                    // different URL reloads. For example, a view tagged "a.jpg" bound again to
                    // "a.jpg" does no reload.
                    if (!listData.get(position).equals(draweeView.getTag())) {
                        showThumb(uri, draweeView);
                        draweeView.setTag(listData.get(position));
                    }

                    //点击查看图片大图
                    draweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On each tap, the shared static URI list is rebuilt from the current
                            // URLs. The viewer then opens at the tapped position's view and can
                            // page through every image in order.
                            imgListStringData.clear();
                            for (int i = 0; i < listData.size(); i++) {
                                imgListStringData.add(Uri.parse(listData.get(i)));
                            }
                            try {
                                // A failure inside the viewer is printed and the tap otherwise
                                // does nothing.
                                iwHelper.show(mapping.get(position), mapping, imgListStringData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Replaces the holder tag set in onCreateViewHolder with the position that
                    // ImgAdapter.onClick reads.
                    itemView.setTag(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static, so one list is shared by every adapter and activity instance; each thumbnail tap
     * refills it before use.
     */
    static List<Uri> imgListStringData = new ArrayList<>();

    // 图片点击大图
    public static ImageWatcherHelper iwHelper;
    private void initWather() {
        // The viewer's top offset is the status bar height only when isTranslucentStatus is false
        // (below API 21). On newer versions 0 is passed.
        iwHelper = ImageWatcherHelper.with(this, new SimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0)
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView v, final Uri uri, int pos) {
                        // From API 23 on, storage access is a runtime permission. Without it, both
                        // read and write are requested with request code 1 and no menu appears, so
                        // the user long-presses again after granting. Below 23 the menu opens
                        // directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int readPermission = ActivityCompat.checkSelfPermission(ForumDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ForumDetailsActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                return;
                            }
                            show(uri);
                        } else {
                            show(uri);
                        }
                    }

                    // Builds a single-item bottom menu. Its item downloads the pressed picture,
                    // passing the URI as a string.
                    private void show(final Uri uri) {
                        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
                        List<MenuItem> list = new ArrayList<>();

                        MenuItem item = new MenuItem();
                        item.setText("保存图片");
                        item.setStyle(MenuItem.MenuItemStyle.COMMON);
                        item.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, item) {
                            @Override
                            public void onClickMenuItem(View v, MenuItem menuItem) {
                                DonwloadSaveImg.donwloadImg(ForumDetailsActivity.this, uri + "");
                            }
                        });
                        list.add(item);

                        bottomMenuFragment.setMenuItems(list);
                        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
                    }
                }).setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int pos, Uri uri, float animatedValue, int state) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int pos, Uri uri, int state) {

                    }
                });
    }

    //自定义返回键
    @Override
    public void onBackPressed() {
        // The image viewer gets the back key first. The activity's default back behaviour runs
        // only when the viewer does not handle it.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
