/*
 * Feedback screen where the user types a message, attaches up to three images and submits them.
 * Images are picked through Matisse once camera and storage permissions are granted. The chosen
 * Uris sit in a static list that the grid adapter shares by reference: picks are appended to it in
 * onActivityResult, delete badges remove from it, and the list outlives the activity instance. On
 * submit, the text is checked to be non-empty and the button is disabled. A background thread then
 * encodes the images to Base64, joins them with commas and calls send. A 200 response clears the
 * selection and opens the success screen, while errors and completion re-enable the button.
 */
package com.welvilin.newcar.views.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.SquareImageView;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.Base64BitmapUtil;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.ImageUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：意见反馈页
 */
public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_update)
    LinearLayout btnUpdate;
    @BindView(R.id.img_listview)
    RecyclerView imgListview;
    @BindView(R.id.btn_sub)
    TextView btnSub;

    /**
     * Trimmed text captured on submit and read later by send when it builds the request.
     */
    private String content;

    /**
     * Assigned in initView; onViewClicked reads its list size to enforce the three-image cap.
     */
    ImgAdapter imgAdapter = null;
    //已选图片
    static List<Uri> imgLists = new ArrayList<>();
    /**
     * Matched in onActivityResult so that only Matisse picker results are added to the selection.
     */
    public final int REQUEST_CODE_CHOOSE = 203;

    /**
     * Base64 strings for the current submission, cleared on every submit and filled by the worker
     * thread.
     */
    List<String> base64ListData = new ArrayList<>();
    /**
     * Comma-joined image payload; it stays the empty string when no image encodes.
     */
    String imglistStr = "";

    /**
     * The layout is set before ButterKnife.bind, because the required-view lookups fail if the
     * views do not exist yet; initView then uses the bound RecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_feed_back);
        initTitle();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Three columns, one row for the maximum of three images.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imgListview.setLayoutManager(layoutManager);
        // The adapter receives the static list itself, not a copy, so additions and removals show
        // after notifyDataSetChanged.
        imgAdapter = new ImgAdapter(this, imgLists);
        imgListview.setAdapter(imgAdapter);
    }

    private void initTitle() {
        setTitle("意见反馈");
        setContent_color(Color.parseColor("#f6f6f6"));
        // The back arrow closes the screen.
        getLeftMenu().setOnClickListener(v -> finish());
    }

    @OnClick({R.id.btn_update, R.id.btn_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                // The cap is checked before asking for permissions; at three images only a toast
                // appears.
                if (imgAdapter.getListSize() < 3) {

                    // The picker opens only when both permissions are granted; otherwise onFailed
                    // shows an error toast.
                    AndPermission.with(this)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, List<String> grantPermissions) {
                                    Matisse.from(FeedBackActivity.this)
                                            .choose(MimeType.ofImage())//选择mime的类型
                                            .countable(true)//true:选中后显示数字;false:选中后显示对号
                                            .maxSelectable(3 - imgLists.size())
                                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//图片显示时的网格大小
                                            .theme(R.style.Matisse_Dracula)
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//表示自动选择，根据重力方向自动切换竖屏或横屏
                                            .thumbnailScale(0.7f)//缩放比例
                                            .imageEngine(new PicassoEngine())//用于加载图片的图片加载引擎
                                            .forResult(REQUEST_CODE_CHOOSE);
                                }

                                @Override
                                public void onFailed(int requestCode, List<String> grantPermissions) {

                                    Toasty.error(FeedBackActivity.this, "没有权限无法上传", Toast.LENGTH_LONG).show();
                                }
                            }).start();

                } else {
                    tc("最多可上传3张图片");
                }
                break;
            case R.id.btn_sub:
                // Trimming makes whitespace-only input count as empty.
                content = etContent.getText().toString().trim();
                if ("".equals(content)) {
                    tc("反馈内容不能为空");
                    return;
                }
                // The button stays disabled until onError or onComplete restores it, so it cannot
                // start a second submission in the meantime.
                btnSub.setEnabled(false);
                btnSub.setText("正在提交，请稍后...");
                btnSub.setBackgroundResource(R.drawable.gray_707070_5);

                // Both are reset so a resubmission does not carry images from the previous
                // attempt.
                base64ListData.clear();
                imglistStr = "";
                // Decoding and Base64 encoding run off the main thread, over a copy of the
                // selection, as a delete badge may change the list meanwhile. send is called from
                // this thread, and the request itself subscribes on the io scheduler.
                final List<Uri> picked = new ArrayList<>(imgLists);
                final Thread mThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        for (int i = 0; i < picked.size(); i++) {
                            try {
                                // An image whose decoding throws IOException is skipped, so the
                                // payload can hold fewer images than were selected.
                                base64ListData.add(Base64BitmapUtil.bitmapToBase64(ImageUtils.getBitmapFormUri(FeedBackActivity.this, picked.get(i))));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // The guard avoids substring(0, -1) on an empty string; for ["a","b"] the
                        // loop builds "a,b," and the trim gives "a,b".
                        if (base64ListData.size() > 0) {
                            for (int i = 0; i < base64ListData.size(); i++) {
                                imglistStr = imglistStr + base64ListData.get(i) + ",";
                            }
                            //去除最后一个","
                            imglistStr = imglistStr.substring(0, imglistStr.length() - 1);
                        }

                        // send runs even with no images, passing "".
                        send(imglistStr);
                    }
                };
                mThread.start();
                break;
        }
    }

    /**
     * Posts the token, the captured content and the joined images, with the other fields empty.
     * The request subscribes on the io scheduler and its results are handled on the main thread,
     * where the views are touched.
     */
    private void send(String imgStr) {
        HttpServiceClientJava.getInstance().save(UserInfoUtil.getToken(this), "", "",
                content, "", imgStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // On success the static selection is cleared, so the next feedback screen
                        // starts empty, and the success screen is opened.
                        if (200 == r.getCode()) {
                            imgLists.clear();
                            imgAdapter.notifyDataSetChanged();
                            HelpUtils.startActivityFinsh(FeedBackActivity.this, FeedBackSuccessActivity.class);
                        } else {
                            // Only the server message is shown here; the button is restored in
                            // onComplete.
                            tc(r.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                        btnSub.setEnabled(true);
                        btnSub.setText("提交反馈");
                        btnSub.setBackgroundResource(R.drawable.tag_ok);
                    }

                    @Override
                    public void onComplete() {
                        btnSub.setEnabled(true);
                        btnSub.setText("提交反馈");
                        btnSub.setBackgroundResource(R.drawable.tag_ok);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        } else if (requestCode == REQUEST_CODE_CHOOSE) {

            // Each returned Uri is appended to the static list that the adapter shows.
            for (int i = 0; i < Matisse.obtainResult(data).size(); i++) {
                imgLists.add(Matisse.obtainResult(data).get(i));
            }
            imgAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Grid adapter that shows each selected Uri with a delete badge and reports item clicks to an
     * optional listener, using the position stored in the view's tag.
     */
    public static class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MyViewHolder> implements View.OnClickListener {

        /**
         * The context this adapter was constructed with.
         */
        public Context c;

        /**
         * The constructor replaces this with the caller's list, so the initial empty list is never
         * used.
         */
        List<Uri> imgList = new ArrayList<>();

        public ImgAdapter(Context context, List<Uri> imgList) {
            this.c = context;
            this.imgList = imgList;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        /**
         * Read by the activity to enforce the three-image cap.
         */
        public int getListSize() {
            return imgList.size();
        }


        /**
         * When this is null, item clicks are ignored in onClick.
         */
        private OnItemClickListener mOnItemClickListener = null;

        public static interface OnItemClickListener {
            void onItemClick(View view, int position);
        }


        /**
         * Reads the position that onBindViewHolder stored in the tag and passes it to the
         * listener.
         */
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        public void setOnClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached; the RecyclerView
            // attaches it.
            View view = LayoutInflater.from(c).inflate(R.layout.item_send_img, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            view.setOnClickListener(this);
            // onBindViewHolder replaces this holder tag with the Integer position before the item
            // is shown, which is what onClick casts.
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle.
            Glide.with(c.getApplicationContext()).load(imgList.get(position)).into(holder.img);
            holder.delete.setVisibility(View.VISIBLE);
            // Deleting removes the bound position from the static list, which is the same list as
            // imgList when the activity created the adapter. The full refresh then rebinds the
            // items, so removing index 0 of three moves the other two to positions 0 and 1.
            holder.delete.setOnClickListener(view -> {

                imgLists.remove(position);
                notifyDataSetChanged();
            });
            // Kept up to date on every bind so that clicks report the current position.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so an item's id changes when earlier items are deleted.
            return position;
        }

        /**
         * Its fields are filled by the generated MyViewHolder binding in the constructor's
         * ButterKnife.bind call.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img)
            SquareImageView img;
            @BindView(R.id.delete)
            TextView delete;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
