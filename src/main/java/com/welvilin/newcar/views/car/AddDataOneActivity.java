/*
 * Collects two identity-card photos from a car owner and uploads each one before moving on to the
 * next step. A tap on img1 or img2 sets state to 1 or 2, checks permission and offers the gallery
 * or the camera. The chosen image goes through a square UCrop crop; it is then shown in that slot,
 * Base64-encoded and uploaded. The reply data is kept in img1Base or img2Base, and btn_next sends
 * both, plus the incoming id, to AddDataTwoActivity. state, mUri and mProviderUri are saved across
 * recreation so that late results reach the right slot.
 */
package com.welvilin.newcar.views.car;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.Base64BitmapUtil;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.ImageUtils;
import com.welvilin.newcar.utils.SDCardUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 车主添加资料，证件上传
 */
public class AddDataOneActivity extends BaseActivity {

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.btn_next)
    Button btnNext;

    Bitmap headBitmap;
    File file;
    /**
     * Hold the server data from the two uploads. Each is empty until its upload succeeds, and
     * btn_next will not go on while either is empty.
     */
    String img1Base = "", img2Base = "";
    /**
     * Directory where camera shots and crop outputs are written, each file named by the current
     * time in milliseconds.
     */
    private String mFilepath = SDCardUtils.getSDCardPath();
    String id;

    //  裁剪后图片输出地址
    private Uri mUri;

    //  适配安装N后访问出错
    private Uri mProviderUri;


    /**
     * Used as request codes: 201 for the camera and 202 for the gallery.
     */
    public static final int RESULT_CODE_2 = 202;
    public static final int RESULT_CODE_1 = 201;
    /**
     * Holds the most recently created instance; it is set in onCreate.
     */
    public static AddDataOneActivity getInstance;
    /**
     * Which image slot the current pick is for: 1 for img1, 2 for img2, and 0 before any tap.
     */
    int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_data_one);
        ButterKnife.bind(this);
        id=getIntent().getStringExtra("id");
        getInstance=this;
        initTitle();
        // The screen may be recreated while the camera is in front: the shot's address and its
        // slot come back from the saved state.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
            mProviderUri = savedInstanceState.getParcelable("mProviderUri");
            state = savedInstanceState.getInt("state");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate.
        super.onSaveInstanceState(outState);
        outState.putParcelable("mUri", mUri);
        outState.putParcelable("mProviderUri", mProviderUri);
        outState.putInt("state", state);
    }

    private void initTitle() {
        setTitle("资料补全");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    @OnClick({R.id.img1, R.id.img2, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img1:
                state = 1;
                cheakPermission();
                break;
            case R.id.img2:
                state = 2;
                cheakPermission();
                break;
            case R.id.btn_next:
                // Both uploads must have succeeded; otherwise tc is given a message asking for the
                // ID card photos.
                if ("".equals(img1Base) || "".equals(img2Base)) {
                    tc("请上传身份证照片");
                    return;
                }
                Log.d("AddDataOneActivity", img1Base);
                Log.d("AddDataOneActivity", img2Base);
                // img1's upload result travels as "sfzz" and img2's as "sfzf", together with the
                // incoming id.
                Intent intent = new Intent(this, AddDataTwoActivity.class);
                intent.putExtra("sfzz", img1Base);
                intent.putExtra("sfzf", img2Base);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }

    private void cheakPermission() {
        // Before Android 6.0, permissions are granted at install, so the menu opens at once. On
        // 6.0 and later, a missing camera permission only triggers a request for storage and
        // camera access with code 1, and the menu is not opened on that tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                selectPhoto();
            }
        } else {
            selectPhoto();
        }
    }

    /**
     * 选择相册相机对话框
     */
    private void selectPhoto() {

        BottomMenuFragment menuFragment = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem menuItem = new MenuItem();
        menuItem.setText("相册");
        menuItem.setStyle(MenuItem.MenuItemStyle.COMMON);
        MenuItem menuItemChat = new MenuItem();
        menuItemChat.setText("拍照");
        // The gallery item ("相册") runs takePhoto, which opens the image picker; the camera item
        // ("拍照") runs takeCamera.
        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(menuFragment, menuItem) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takePhoto();
            }
        });
        menuItemChat.setMenuItemOnClickListener(new MenuItemOnClickListener(menuFragment, menuItemChat) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takeCamera();
            }
        });
        menuItems.add(menuItem);
        menuItems.add(menuItemChat);
        menuFragment.setMenuItems(menuItems);
        menuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }

    /**
     * 照相
     */
    private void takeCamera() {
        Intent getImageByCamera = null;
        try {
            //创建图片文件
            File outputImage = new File(mFilepath, System.currentTimeMillis() + ".jpg");
            // Creates the target directory on first use so the camera app can write the file.
            if (!outputImage.getParentFile().exists()) {
                //创建此抽象路径名指定的目录，包括所有必需但不存在的父目录
                outputImage.getParentFile().mkdirs();
            }
            getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //    通过FileProvider创建一个content类型的Uri
                mProviderUri = FileProvider.getUriForFile(this, "com.welvilin.newcar.FileProvider", outputImage);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, mProviderUri);
                getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                mUri = Uri.fromFile(outputImage);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If no app can take pictures, the ActivityNotFoundException is caught and tc gets a
            // message saying the camera is not ready.
            startActivityForResult(getImageByCamera, RESULT_CODE_1);
        } catch (ActivityNotFoundException anf) {
            tc("摄像头未准备好！");
        }

    }

    private void takePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_CODE_2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_2:
                    // The gallery returns the picked image's Uri in the result intent.
                    cropRawPhoto(data.getData());//相册选择后裁剪
                    break;
                case RESULT_CODE_1:
                    // The picture is read from the Uri stored before the camera was launched,
                    // chosen by the same version test.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropRawPhoto(mProviderUri);
                    } else {
                        cropRawPhoto(mUri);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    //获取裁剪后的图片，并显示出来
                    Uri output = UCrop.getOutput(data);
                    try {
                        // The crop output is a file Uri, so it converts to a File; a malformed Uri
                        // is only printed, and file keeps its old value.
                        file = new File(new URI(output.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    // Any state other than 1, including 0, fills img2.
                    if (1 == state) {
                        Glide.with(this).load(output).into(img1);
                    } else {
                        Glide.with(this).load(output).into(img2);
                    }
                    // Loading starts before the Base64 conversion and is closed by the upload's
                    // callbacks.
                    HelpUtils.loading(this);
                    headBitmap = ImageUtils.getBitmapFromUri(output, this);
                    getUrl(Base64BitmapUtil.bitmapToBase64(headBitmap));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads one Base64 image on the IO scheduler and handles the reply on the main thread. state
     * is read when the reply arrives, so the slot is the one current at that moment, not when the
     * upload began.
     */
    private void getUrl(String base64) {
        HttpServiceClientJava.getInstance()
                .uploadImgWighBase64(base64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // A code of 200 stores the returned data for the slot. Any other code
                        // leaves the slot at its earlier value and passes the message to tc.
                        if (200 == r.getCode()) {
                            tc("上传成功");
                            if (1 == state) {
                                img1Base = r.getData();
                            } else {
                                img2Base = r.getData();
                            }
                        } else {
                            tc(r.getMsg());
                        }
                        HelpUtils.closeLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                        HelpUtils.closeLoading();

                    }

                    @Override
                    public void onComplete() {
                        // On success, closeLoading is reached from onNext and again from
                        // onComplete; on failure it is reached from onError.
                        HelpUtils.closeLoading();

                    }
                });

    }

    /**
     * 裁剪原始的图片
     */
    private void cropRawPhoto(Uri uri) {
        //  设置裁剪参数
        UCrop.Options options = new UCrop.Options();
        //  设置手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // Colours the crop screen with the app theme. The crop writes to a new timestamped file in
        // mFilepath at a fixed 1:1 ratio, and its result returns to onActivityResult as
        // UCrop.REQUEST_CROP.
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.theme));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.theme));
        //  是否能调整裁剪框
        options.setFreeStyleCropEnabled(true);

        //  设置源uri及目标uri
        UCrop.of(uri, Uri.fromFile(new File(mFilepath, System.currentTimeMillis() + ".jpg")))
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .start(this);
    }
}
