/*
 * Lets a user write a forum topic with a title, body, chosen theme and up to three images, then
 * posts it. Images are picked through a permission check and a gallery picker into the static list
 * imgLists. The nested ImgAdapter shows that list as a three-column grid with an add cell and
 * delete badges. Tapping send checks the fields, encodes the images to Base64 on a worker thread,
 * uploads them as one comma-joined string, and passes the returned URLs to send(), which posts the
 * topic. The theme comes back from SelectThemeActivity through onActivityResult.
 */
package com.welvilin.newcar.views.forum;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.welvilin.newcar.service.HttpServiceClientImg;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.ImgResult;
import com.welvilin.newcar.utils.Base64BitmapUtil;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.ImageUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SendForumActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.select)
    LinearLayout select;
    @BindView(R.id.img_listview)
    RecyclerView imgListview;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    /**
     * The adapter is given imgLists itself rather than a copy, so additions in onActivityResult
     * and removals by a delete badge show up after notifyDataSetChanged.
     */
    ImgAdapter imgAdapter = null;
    /**
     * Static, so the same list is reached by the adapter's delete badges and outlives each
     * instance of this activity.
     */
    static List<Uri> imgLists = new ArrayList<>();
    public final int REQUEST_CODE_CHOOSE = 203;
    /**
     * Base64 strings of the picked images, cleared at each send and filled on the worker thread.
     */
    List<String> base64ListData = new ArrayList<>();
    /**
     * Comma-joined Base64 payload for the single upload call.
     */
    String imglistStr = "";
    /**
     * themeId starts empty and stays so until SelectThemeActivity returns one, which blocks
     * sending until a theme is chosen.
     */
    private String title, content, themeId = "";
    List<String> imgList = new ArrayList<>();
    /**
     * Comma-separated uploaded image URLs passed to send(); each URL is followed by a comma, so
     * two images give "u1,u2,".
     */
    private String projectImg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_send_forum);
        // Binding must come before initView, which uses imgListview.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initTitle() {
        hideTitleView();
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    private void initView() {
        imgListview.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new ImgAdapter(this, imgLists);
        imgListview.setAdapter(imgAdapter);
        // The position comes from the tag set in onBindViewHolder; a tap on an image cell also
        // goes through the permission request, but the picker then opens only for the add cell.
        imgAdapter.setOnItemClickListener((view, position) -> {
            AndPermission
                    .with(this)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionListener() {
                // With one image chosen, the add cell is at position 1 and the picker allows two
                // more, so the grid never holds more than three.
                @Override
                public void onSucceed(int requestCode, List<String> grantPermissions) {
                    // Only the trailing "add" cell opens the picker, up to three images in total
                    if (imgLists.size() < 3 && position == imgLists.size())
                        Matisse.from(SendForumActivity.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(3 - imgLists.size())
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .theme(R.style.Matisse_Dracula)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.7f)
                                .imageEngine(new PicassoEngine())
                                .forResult(REQUEST_CODE_CHOOSE);
                }

                @Override
                public void onFailed(int requestCode, List<String> deniedPermissions) {
                    // Shown when either camera or storage access is refused, and no picker opens.
                    Toasty.error(SendForumActivity.this, "没有权限无法上传", Toast.LENGTH_LONG).show();
                }
            }).start();

        });
    }

    /**
     * One handler serves the three views wired in the generated binding; the view id picks the
     * branch.
     */
    @OnClick({R.id.back, R.id.send, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                content = etContent.getText().toString().trim();
                title = etTitle.getText().toString().trim();
                // Checks run in the order title, content, theme, so only the first missing field
                // is reported.
                if ("".equals(title)) {
                    Toasty.error(this, "标题不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(content)) {
                    Toasty.error(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(themeId)) {
                    Toasty.error(this, "主题不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled here while the send is in progress. The image-upload callbacks
                    // below, or a failed post, turn it back on.
                    send.setEnabled(false);
                    send.setBackgroundResource(R.drawable.gray_20);
                    // Reset so that a send after a failed attempt does not append to the previous
                    // attempt's data.
                    base64ListData.clear();
                    imglistStr = "";
                    projectImg = "";
                    // Encode the chosen images off the UI thread, upload them, then post the topic.
                    // The thread reads a copy, as a delete badge may change the list meanwhile.
                    final List<Uri> picked = new ArrayList<>(imgLists);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // An image that fails to load is skipped after its stack trace is
                            // printed, so the upload may carry fewer images than were chosen.
                            for (int m = 0; m < picked.size(); m++) {
                                try {
                                    base64ListData.add(Base64BitmapUtil.bitmapToBase64(ImageUtils.getBitmapFormUri(SendForumActivity.this, picked.get(m))));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (base64ListData.size() > 0) {
                                for (int i = 0; i < base64ListData.size(); i++) {
                                    imglistStr += base64ListData.get(i) + ",";
                                }
                                // Drops the trailing comma: encodings a, b and c build "a,b,c,"
                                // and become "a,b,c". This branch runs only with at least one
                                // entry, so the string is never empty here.
                                imglistStr = imglistStr.substring(0, imglistStr.length() - 1);
                                // The upload runs on the io scheduler and its result arrives on
                                // the main thread, where the views can be touched.
                                HttpServiceClientImg.getInstance().uploadImg(imglistStr)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DisposableObserver<ImgResult>() {
                                            @Override
                                            public void onNext(ImgResult imgResult) {
                                                // Code 0 means the upload worked; each returned
                                                // picUrl has "http" replaced by "https" and is added
                                                // to both imgList and projectImg before the topic is
                                                // posted.
                                                if (imgResult.getCode() == 0) {
                                                    for (int i = 0; i < imgResult.getDatas().size(); i++) {
                                                        imgList.add(imgResult.getDatas().get(i).getPicUrl().replace("http", "https"));
                                                        projectImg += imgResult.getDatas().get(i).getPicUrl().replace("http", "https") + ",";
                                                    }
                                                    send(projectImg);
                                                } else {
                                                    // On a failed upload the topic is not posted, and
                                                    // the server's desc is shown instead.
                                                    Toast.makeText(SendForumActivity.this, imgResult.getDesc(), Toast.LENGTH_SHORT).show();
                                                    HelpUtils.closeLoading();
                                                }
                                                send.setEnabled(true);
                                                send.setBackgroundResource(R.drawable.theme_20);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Toast.makeText(SendForumActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                HelpUtils.closeLoading();
                                                send.setEnabled(true);
                                                send.setBackgroundResource(R.drawable.theme_20);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            } else {
                                // With no encoded images, projectImg is still empty, so the topic
                                // is posted with an empty image string.
                                send(projectImg);
                            }

                        }
                    }.start();
                }
                break;
            case R.id.select:
                startActivityForResult(new Intent(this, SelectThemeActivity.class), 1000);
                break;
        }
    }

    /**
     * Posts the topic with the user's token, title, theme, image URL string and content. The
     * response is observed on the main thread.
     */
    private void send(String imgurls) {
        Log.d("SendForumActivity", imgurls);
        HttpServiceClientJava.getInstance().post(
                UserInfoUtil.getToken(this),
                title,
                themeId,
                imgurls,
                content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // Code 200 means the post was accepted, so the activity closes and the
                        // topic awaits review. Any other code passes the message to tc and
                        // re-enables send.
                        if (200 == r.getCode()) {
                            Toast.makeText(SendForumActivity.this, "发布成功，请等待审核", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            tc(r.getMsg());
                            send.setEnabled(true);
                            send.setBackgroundResource(R.drawable.theme_20);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure also re-enables send so the user can retry.
                        tc(e.getMessage());
                        send.setEnabled(true);
                        send.setBackgroundResource(R.drawable.theme_20);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK return before super is called, so a cancelled picker or
        // theme screen leaves all state unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_CHOOSE:
                        // Appends the picked URIs to the existing list; the picker's limit keeps
                        // the total at three or fewer.
                        for (int i = 0; i < Matisse.obtainResult(data).size(); i++) {
                            imgLists.add(Matisse.obtainResult(data).get(i));
                        }
                        imgAdapter.notifyDataSetChanged();
                        break;
                    // 1000 is the request code used for SelectThemeActivity; its result carries
                    // the theme's id and display name.
                    case 1000:
                        themeId = data.getStringExtra("id");
                        tvTheme.setText(data.getStringExtra("name"));
                        break;
                }
                break;
            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows image URIs in a grid with a trailing add cell and acts as the click listener of every
     * cell, forwarding each tap with its position to one OnItemClickListener.
     */
    public static class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MyViewHolder> implements View.OnClickListener {

        public Context c;
        private OnItemClickListener mOnItemClickListener = null;
        /**
         * Replaced in the constructor by the caller's list, so the adapter reads that list
         * directly rather than a copy.
         */
        List<Uri> imgList = new ArrayList<>();

        public ImgAdapter(Context context, List<Uri> list) {
            this.c = context;
            this.imgList = list;
        }

        public void setOnItemClickListener(OnItemClickListener onClickListener) {
            mOnItemClickListener = onClickListener;
        }

        public int getListSize() {
            return imgList.size();
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The cast works because onBindViewHolder replaces the holder tag set at creation
                // with the Integer position.
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        /**
         * Sets the same field as setOnItemClickListener, so whichever is called last wins.
         */
        public void setOnClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(c).inflate(R.layout.item_send_img, parent, false);
            MyViewHolder myHoler = new MyViewHolder(view);
            view.setOnClickListener(this);
            // This holder tag is overwritten with the position at bind time, before any click can
            // be handled.
            view.setTag(myHoler);
            return myHoler;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Positions below the list size are images with a visible delete badge. The one
            // position past the end is the add cell, showing pic_add with no badge.
            if (position < imgList.size()) {
                Glide.with(c.getApplicationContext())
                        .load(imgList.get(position))
                        .into(holder.img);
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setOnClickListener(v -> {
                    // Removes from the activity's static list, which is the list this adapter was
                    // given in initView. All cells are then redrawn, so positions and tags are
                    // renumbered.
                    imgLists.remove(position);
                    notifyDataSetChanged();
                });
            } else {
                Glide.with(c.getApplicationContext())
                        .load(R.drawable.pic_add)
                        .into(holder.img);
                holder.delete.setVisibility(View.GONE);
            }
            holder.itemView.setTag(position);

        }

        /**
         * For example, two images give three cells with the add cell at position 2, and three
         * images give three image cells and no add cell.
         */
        @Override
        public int getItemCount() {
            // One extra "add" cell until three images are chosen
            if (imgList.size() == 3)
                return 3;
            else
                return imgList.size() + 1;
        }


        @Override
        public long getItemId(int position) {
            // Ids are just positions, so a cell's id changes whenever an earlier image is removed.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.img)
            SquareImageView img;
            @BindView(R.id.delete)
            TextView delete;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Fills img and delete from the cell view through the generated MyViewHolder
                // binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
