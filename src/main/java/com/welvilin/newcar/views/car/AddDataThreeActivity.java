/*
 * Third step of a data-completion flow. The user fills two image slots, img1 and img2, each by
 * choosing a gallery image or a camera shot, cropping it in uCrop and uploading the crop as
 * Base64, and then submits everything in a single fillData call. The field state (1 or 2) carries
 * the chosen slot from the tap through the permission check, the chooser, the capture or pick, the
 * crop screen and the upload reply, and it is saved with the camera file address. The values sfzz,
 * sfzf, jszz, jszf and id arrive from AddDataTwoActivity's intent and are sent unchanged; on
 * success this screen also closes AddDataOneActivity and AddDataTwoActivity.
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

public class AddDataThreeActivity extends BaseActivity {
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Server values returned by each slot's image upload; each stays empty until an upload answers
     * with code 200, and the next button refuses to submit while either one is empty.
     */
    String img1Base = "";
    String img2Base = "";
    /**
     * Directory for both the camera's output file and the crop's output file; each file is named
     * by System.currentTimeMillis() plus .jpg.
     */
    private String mFilepath = SDCardUtils.getSDCardPath();
    // CAMERA
    public static final int RESULT_CODE_1 = 201;
    // ALBUM
    public static final int RESULT_CODE_2 = 202;
    // 拍照完毕所返回文件地址
    private Uri mUri;
    // Android 7.0 及以上由 FileProvider 生成的拍照文件地址
    private Uri mProviderUri;
    /**
     * Decoded crop result, kept only so it can be Base64-encoded for upload.
     */
    Bitmap headBitmap;
    File file;
    /**
     * Slot that the current pick targets: 0 before any tap, 1 for img1, 2 for img2; any value
     * other than 1 sends the crop preview and the upload result to the second slot.
     */
    int state = 0;
    /**
     * Values handed over by the previous screen and passed unchanged to fillData.
     */
    String sfzz;
    String sfzf;
    String jszz;
    String jszf;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_data_three);
        ButterKnife.bind(this);
        initTitle();
        sfzz = getIntent().getStringExtra("sfzz");
        sfzf = getIntent().getStringExtra("sfzf");
        jszz = getIntent().getStringExtra("jszz");
        jszf = getIntent().getStringExtra("jszf");
        id = getIntent().getStringExtra("id");
        // The screen may be recreated while the camera is in front: the shot's address and its
        // slot come back from the saved state.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
            mProviderUri = savedInstanceState.getParcelable("mProviderUri");
            state = savedInstanceState.getInt("state");
        }
    }

    /**
     * Stores what onActivityResult needs if the activity is destroyed while the camera or cropper
     * is in front: the pending file address in both of its forms and the slot.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mUri", mUri);
        outState.putParcelable("mProviderUri", mProviderUri);
        outState.putInt("state", state);
    }


    /**
     * Sets the title and a white content colour, and makes the left menu close this screen.
     */
    private void initTitle() {
        setTitle("资料补全");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }


    /**
     * One handler serves all three bound views; a slot tap only records state and starts the
     * permission check, and the image arrives later through onActivityResult.
     */
    @OnClick({R.id.img1, R.id.img2, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Both slots need a server value: with img1 uploaded and img2 still empty, a toast
                // asks for the bank-card photos and nothing is sent.
                if ("".equals(img1Base) || "".equals(img2Base)) {
                    tc("请上传银行卡照片");
                    return;
                }
                updata();
                // The request runs on an io thread and answers on the main thread, so the button
                // is already disabled before any reply; onNext or onError enables it again, which
                // blocks a second submission in the meantime.
                btnNext.setEnabled(false);
                break;
            case R.id.img1:
                state = 1;
                cheakPermission();
                break;
            case R.id.img2:
                state = 2;
                cheakPermission();
                break;
        }
    }

    /**
     * Sends the token, the four forwarded values, the two uploaded values and id in one request.
     */
    private void updata() {
        HttpServiceClientJava.getInstance()
                .fillData(UserInfoUtil.getToken(this), sfzz, sfzf, jszz, jszf, img1Base, img2Base, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        // Code 200 means the data was accepted: the two earlier screens are closed
                        // through their static getInstance references and this one finishes. Any
                        // other code shows the server's message and leaves the screen open for
                        // another try.
                        if (200 == response.getCode()) {
                            tc("资料上传成功，请等待审核");
                            AddDataOneActivity.getInstance.finish();
                            AddDataTwoActivity.getInstance.finish();
                            finish();
                        } else {
                            tc(response.getMsg());
                        }
                        btnNext.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                        btnNext.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Below Android 6.0 permissions are granted at install, so the chooser opens at once. From 6.0
     * on, only the camera permission is checked; if it is missing, camera and storage permissions
     * are requested with request code 1 and the chooser is not shown on this tap.
     */
    private void cheakPermission() {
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
     * Shows a bottom sheet with two entries: the first, 相册, calls takePhoto, which opens the
     * gallery picker; the second, 拍照, calls takeCamera.
     */
    private void selectPhoto() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem menuItem = new MenuItem();
        menuItem.setText("相册");
        menuItem.setStyle(MenuItem.MenuItemStyle.COMMON);


        MenuItem menuItem1 = new MenuItem();
        menuItem1.setText("拍照");

        menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takePhoto();
            }
        });

        menuItem1.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem1) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takeCamera();
            }
        });


        menuItems.add(menuItem);
        menuItems.add(menuItem1);

        bottomMenuFragment.setMenuItems(menuItems);


        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }


    private void takeCamera() {
        Intent takeIntent = null;
        try {
            File imageFile = new File(mFilepath, System.currentTimeMillis() + ".jpg");
            if (!imageFile.getParentFile().exists()) {
                imageFile.getParentFile().mkdirs();
            }
            takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProviderUri = FileProvider.getUriForFile(this, "com.welvilin.newcar.FileProvider", imageFile);
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, mProviderUri);
                takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                mUri = Uri.fromFile(imageFile);
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // If no app can handle the capture intent, a toast says the camera is not ready
            // instead of letting the app crash.
            startActivityForResult(takeIntent, RESULT_CODE_1);
        } catch (ActivityNotFoundException ex) {
            tc("摄像头未准备好！");

        }
    }


    /**
     * Opens the system picker over external images; the chosen image's address comes back as the
     * result intent's data.
     */
    private void takePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_CODE_2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so state and the slot's previous value stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_1:
                    // The result intent is not read here; the address saved in takeCamera, or
                    // restored after recreation, is cropped, and the same version test picks the
                    // field that holds it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropRawPhoto(mProviderUri);
                    } else {
                        cropRawPhoto(mUri);
                    }
                    break;
                case RESULT_CODE_2:
                    // 裁剪图片
                    cropRawPhoto(data.getData());
                    break;
                case UCrop.REQUEST_CROP:
                    //裁剪后获取图片
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        file = new File(new URI(resultUri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    //显示图片控件
                    Glide.with(AddDataThreeActivity.this).load(resultUri).into(1 == state ? img1 : img2);
                    // The crop is decoded, Base64-encoded and uploaded while a loading indicator
                    // shows; getUrl closes the indicator.
                    headBitmap = ImageUtils.getBitmapFromUri(resultUri, this);
                    HelpUtils.loading(this);
                    getUrl(Base64BitmapUtil.bitmapToBase64(headBitmap));
                    break;
            }
        }
    }

    /**
     * Uploads one Base64 image. On code 200 it stores the server's data string in the slot that
     * state names when the reply arrives: 1 fills img1Base, any other value fills img2Base. The
     * loading indicator is closed in onNext, onError and onComplete, so every outcome clears it.
     */
    private void getUrl(String img) {
        HttpServiceClientJava.getInstance()
                .uploadImgWighBase64(img)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R stringResponse) {
                        if (200 == stringResponse.getCode()) {
                            tc("上传成功");
                            if (1 == state) {
                                img1Base = stringResponse.getData();
                            } else {
                                img2Base = stringResponse.getData();
                            }
                        } else {
                            tc(stringResponse.getMsg());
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
                        HelpUtils.closeLoading();
                    }
                });
    }

    /**
     * Starts uCrop on the given image and writes the result to a new time-named .jpg in mFilepath;
     * the result returns to onActivityResult under UCrop.REQUEST_CROP. The scale tab allows only
     * scaling, the rotate tab only rotating and the aspect tab all gestures. The frame starts at
     * 1:1, and free-style cropping lets the user resize it.
     */
    private void cropRawPhoto(Uri uri) {

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);

        options.setToolbarColor(ActivityCompat.getColor(this, R.color.theme));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.theme));

        options.setFreeStyleCropEnabled(true);
        UCrop.of(uri, Uri.fromFile(new File(mFilepath, System.currentTimeMillis() + ".jpg")))

                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }

}
