/*
 * Shows the signed-in user's stored profile and lets them change the avatar, nickname, sex, age
 * and liked car. Nickname, age and liked car are typed in EditActivity, started with request codes
 * 1000, 1001 and 1002, and sex comes from a two-item bottom menu. The avatar passes through a
 * permission check, a gallery or camera menu, a square UCrop crop and a Base64 upload, and the URL
 * the upload returns is then sent as a profile update. Every change is sent alone through
 * changeInfo with the other fields null, and is also written to the local userinfo store. mUri and
 * mProviderUri carry the camera's output file from the capture launch to its result.
 */
package com.welvilin.newcar.views.mine;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;
import com.welvilin.newcar.custom.Round90ImageView;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.Base64BitmapUtil;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.ImageUtils;
import com.welvilin.newcar.utils.SDCardUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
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

public class ChangeUserInfoActivity extends BaseActivity {
    /**
     * Request codes for camera capture (201) and gallery pick (202).
     */
    public static final int RESULT_CODE_1 = 201;
    public static final int RESULT_CODE_2 = 202;
    @BindView(R.id.icon)
    Round90ImageView icon;
    @BindView(R.id.btn_head)
    LinearLayout btnHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.btn_nick)
    LinearLayout btnNick;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.btn_sex)
    LinearLayout btnSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.btn_age)
    LinearLayout btnAge;
    @BindView(R.id.tv_likecar)
    TextView tvLikecar;
    @BindView(R.id.btn_likecar)
    LinearLayout btnLikecar;

    String imgBase64;
    /**
     * File URI for the camera output, set only below Android 7.0; from 7.0 on, mProviderUri holds
     * the content URI instead, and onActivityResult picks between the two by the same SDK check.
     */
    private Uri mUri;
    /**
     * Directory for both the camera's output file and UCrop's output file; it is read once, when
     * the activity is created.
     */
    private String mFilepath = SDCardUtils.getSDCardPath();
    Bitmap headBitmap;
    File file;
    private Uri mProviderUri;
    private String headUrl, nick, sexId, age, likeCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's target is kept across a recreation while the camera app is in front.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
            mProviderUri = savedInstanceState.getParcelable("mProviderUri");
        }
        setContentLayout(R.layout.activity_change_user_info);
        initTitle();
        // Binding must come before initUser, which writes into the bound text views and icon, and
        // after setContentLayout, because lookups search the decor view.
        ButterKnife.bind(this);
        initUser();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mUri", mUri);
        outState.putParcelable("mProviderUri", mProviderUri);
    }


    private void initUser() {
        // Values come from the local userinfo store, which the handlers below update after each
        // edit, so reopening the screen shows the latest choices even before any server reply.
        Glide.with(this).load(UserInfoUtil.getHeader(this)).into(icon);
        tvNick.setText(UserInfoUtil.getNickName(this));
        tvSex.setText(UserInfoUtil.getSex(this));
        tvAge.setText(UserInfoUtil.getAge(this));
        tvLikecar.setText(UserInfoUtil.getLikeCar(this));
    }

    private void initTitle() {
        setTitle("个人资料");
        setContent_color(Color.parseColor("#f6f6f6"));
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });
    }


    @OnClick({R.id.btn_head, R.id.btn_nick, R.id.btn_sex, R.id.btn_age, R.id.btn_likecar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_head:
                cheakPermission();
                break;
            case R.id.btn_nick:
                // All three text edits open the same EditActivity; only the request code tells
                // onActivityResult which field the returned content belongs to.
                Intent intent1 = new Intent(this, EditActivity.class);
                startActivityForResult(intent1, 1000);
                break;
            case R.id.btn_sex:
                selectSex();
                break;
            case R.id.btn_age:
                Intent intent3 = new Intent(this, EditActivity.class);
                startActivityForResult(intent3, 1001);
                break;
            case R.id.btn_likecar:
                Intent intent4 = new Intent(this, EditActivity.class);
                startActivityForResult(intent4, 1002);
                break;
        }
    }

    private void selectSex() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem male = new MenuItem();
        male.setText("男");
        male.setStyle(MenuItem.MenuItemStyle.COMMON);
        MenuItem female = new MenuItem();
        female.setText("女");
        male.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, male) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                tvSex.setText("男");

                // The server gets the code "0" for 男 and "1" for 女, while the local store keeps
                // the label itself, which initUser later shows as it is.
                sexId = "0";
                changeInfo(null, null, sexId, null, null);
                // The local value is written at once, not on the server's reply, so it holds the
                // new choice even if the update fails.
                HelpUtils.setValue("userinfo", "sex", "男", ChangeUserInfoActivity.this);

            }
        });
        female.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, female) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                tvSex.setText("女");

                sexId = "1";
                changeInfo(null, null, sexId, null, null);
                HelpUtils.setValue("userinfo", "sex", "女", ChangeUserInfoActivity.this);

            }
        });

        menuItems.add(male);
        menuItems.add(female);
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }

    private void cheakPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_CODE_PERMISSION = 1;
            // Only CAMERA is checked, but all three permissions are requested together when it is
            // missing.
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
                // Returns without opening the picker; the picker shows only on a tap that finds
                // CAMERA granted.
                return;
            }
            selectPhoto();
        } else {
            // Below Android 6.0 permissions are granted at install, so the picker opens directly.
            selectPhoto();
        }
    }


    private void selectPhoto() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem album = new MenuItem();
        album.setText("相册");
        album.setStyle(MenuItem.MenuItemStyle.COMMON);
        MenuItem camera = new MenuItem();
        camera.setText("拍照");
        // The 相册 item launches the gallery pick in takePhoto, and the 拍照 item launches the capture
        // in takeCamera.
        album.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, album) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takePhoto();
            }
        });
        camera.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, camera) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takeCamera();
            }
        });

        menuItems.add(album);
        menuItems.add(camera);
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }

    private void takeCamera() {
        Intent intentFromCapture = null;
        try {
            // The file is named by the current time in milliseconds, so a time of 1000 gives
            // 1000.jpg in mFilepath, and each capture gets a new file.
            File fileDir = new File(mFilepath, System.currentTimeMillis() + ".jpg");

            if (!fileDir.getParentFile().exists()) {
                fileDir.getParentFile().mkdirs();
            }

            intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断系统是否为 Android 7.0 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7.0 a file URI may not be handed to another app, so the file is
                // exposed through this FileProvider authority and the camera app gets a temporary
                // read grant.
                mProviderUri = FileProvider.getUriForFile(this,
                        "com.welvilin.newcar.FileProvider",
                        fileDir);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, mProviderUri);
                // 给目标应用一个临时授权
                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                mUri = Uri.fromFile(fileDir);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If no app handles ACTION_IMAGE_CAPTURE, the launch throws ActivityNotFoundException
            // and only a toast is shown.
            startActivityForResult(intentFromCapture, RESULT_CODE_1);
        } catch (ActivityNotFoundException e) {
            tc("摄像头未准备好！");
        }

    }

    private void takePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_CODE_2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled camera, gallery, crop or edit, is ignored and
        // leaves the fields unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                /*from camera*/
                case RESULT_CODE_1:

                    // The camera writes to the URI chosen in takeCamera and data is not read here,
                    // so the crop source is that stored URI, chosen by the same SDK check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropRawPhoto(mProviderUri);
                    } else {
                        cropRawPhoto(mUri);
                    }

                    break;

                /*from album*/
                case RESULT_CODE_2:
                    // The gallery pick returns the chosen image's URI in data.
                    Uri uri = data.getData();
                    cropRawPhoto(uri);

                    break;

                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        // UCrop's output is the file URI built in cropRawPhoto, so it converts
                        // straight to a File.
                        file = new File(new URI(resultUri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    com.bumptech.glide.Glide.
                            with(this).

                                    load(resultUri).

                                    into(icon);
                    // The cropped bitmap is Base64-encoded and uploaded; the profile's head field
                    // changes only after the upload returns its URL in getHeadUrl.
                    headBitmap = ImageUtils.getBitmapFromUri(resultUri, this);
                    imgBase64 = Base64BitmapUtil.bitmapToBase64(headBitmap);
                    Log.d("MineActivity", imgBase64);
                    getHeadUrl(imgBase64);

                    break;
                case 1000:
                    // EditActivity returns the typed text under the content extra.
                    nick = data.getStringExtra("content");
                    tvNick.setText(nick);
                    changeInfo(null, nick, null, null, null);
                    HelpUtils.setValue("userinfo", "nickname", nick, this);
                    break;
                case 1001:
                    age = data.getStringExtra("content");
                    tvAge.setText(age);
                    changeInfo(null, null, null, age, null);
                    HelpUtils.setValue("userinfo", "age", age, this);
                    break;
                case 1002:
                    likeCar = data.getStringExtra("content");
                    tvLikecar.setText(likeCar);
                    changeInfo(null, null, null, null, likeCar);
                    HelpUtils.setValue("userinfo", "likecar", likeCar, this);
                    break;
            }
        }
    }

    /**
     * Sends one profile update with the stored token; callers pass null for every field they are
     * not changing. A 200 reply is silent, any other code or stream error shows a toast, and
     * nothing rolls back the local store.
     */
    public void changeInfo(String uhead, String unickname, String usex, String uage, String ulikecar) {
        HttpServiceClientJava.getInstance()
                .updateUserInfo(UserInfoUtil.getToken(this), uhead, unickname, usex, uage, ulikecar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if (200 != r.getCode()) {
                            tc(r.getMsg());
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

    private void getHeadUrl(String base64) {
        HttpServiceClientJava.getInstance()
                .uploadImgWighBase64(base64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // Only a 200 reply carries the uploaded image's URL in getData; it is then
                        // sent as uhead and stored locally under head.
                        if (r.getCode() == 200) {
                            tc("上传成功");
                            headUrl = r.getData();
                            Log.d("ChangeUserInfoActivity", headUrl);

                            changeInfo(headUrl, null, null, null, null);
                            HelpUtils.setValue("userinfo", "head", headUrl, ChangeUserInfoActivity.this);

                        } else {
                            // On failure, headUrl and the stored head stay as they were, although
                            // the icon already shows the cropped image.
                            tc(r.getMsg());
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
     * 裁剪原始的图片
     */
    private void cropRawPhoto(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //编辑界面工具栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.theme));
        //编辑界面状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.theme));
        //允许自由调整裁剪框
        options.setFreeStyleCropEnabled(true);
        // The crop is locked to 1:1 while free-style resizing of the crop box is enabled; the
        // result goes to a new time-named file in mFilepath and comes back to onActivityResult
        // under UCrop.REQUEST_CROP.
        UCrop.of(uri, Uri.fromFile(new File(mFilepath, System.currentTimeMillis() + ".jpg")))
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .start(this);
    }

}
