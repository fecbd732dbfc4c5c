/*
 * Second step of the data-completion flow. The user fills two image slots by choosing a gallery
 * image or a camera shot, cropping it in uCrop and uploading it as Base64, then goes on to
 * AddDataThreeActivity. That screen receives the two server values as jszz and jszf, together with
 * sfzz, sfzf and id from this screen's intent. The field state records which slot is being filled,
 * from the tap to the upload reply. The screen publishes itself in the static getInstance so
 * AddDataThreeActivity can close it after a successful submission.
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

public class AddDataTwoActivity extends BaseActivity {
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Server results of the two uploads; both must be non-empty before the next screen can open.
     */
    String img1Base = "";
    String img2Base = "";
    /**
     * Directory for the camera file and the crop output, each named by System.currentTimeMillis()
     * plus .jpg.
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
    Bitmap headBitmap;
    File file;
    /**
     * 0 before any tap, 1 while img1 is being filled, 2 for img2; any value other than 1 routes to
     * the second slot.
     */
    int state = 0;
    /**
     * Received from the previous screen's intent and forwarded untouched to the next screen.
     */
    String id;
    String sfzz;
    String sfzf;
    /**
     * Set to the newest instance in onCreate; AddDataThreeActivity finishes it after its
     * submission succeeds.
     */
    public static AddDataTwoActivity getInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_data_two);
        ButterKnife.bind(this);
        sfzz = getIntent().getStringExtra("sfzz");
        sfzf = getIntent().getStringExtra("sfzf");
        id = getIntent().getStringExtra("id");
        getInstance = this;
        initTitle();
        // The screen may be recreated while the camera is in front: the shot's address and its
        // slot come back from the saved state.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
            mProviderUri = savedInstanceState.getParcelable("mProviderUri");
            state = savedInstanceState.getInt("state");
        }
    }

    /**
     * Keeps the pending camera address and the slot across recreation while another app is in
     * front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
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


    @OnClick({R.id.btn_next, R.id.img1, R.id.img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Without both uploads, a toast asks for the driving-licence photos and the screen
                // stays.
                if ("".equals(img1Base) || "".equals(img2Base)) {
                    tc("请上传驾驶证照片");
                    return;
                }
                Log.d("AddDataOneActivity", img1Base);
                Log.d("AddDataOneActivity", img2Base);
                // Nothing is submitted here; the two uploaded values travel as the extras jszz and
                // jszf, and this screen stays on the back stack until the next one closes it.
                Intent intent = new Intent(this, AddDataThreeActivity.class);
                intent.putExtra("sfzz", sfzz);
                intent.putExtra("sfzf", sfzf);
                intent.putExtra("jszz", img1Base);
                intent.putExtra("jszf", img2Base);
                intent.putExtra("id", id);
                startActivity(intent);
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
     * Before Android 6.0 the chooser opens directly. Later versions check only the camera
     * permission; when it is missing, camera and storage permissions are requested under code 1
     * and this tap ends there.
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
     * Bottom sheet with two entries: 相册 calls takePhoto for the gallery picker, and 拍照 calls
     * takeCamera.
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
            // A missing camera app only produces a "camera not ready" toast.
            startActivityForResult(takeIntent, RESULT_CODE_1);
        } catch (ActivityNotFoundException ex) {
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
        // Only RESULT_OK is handled; a cancelled pick or crop changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_1:
                    // The crop source is the address saved before capture, chosen by the same
                    // version test that stored it.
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
                    Glide.with(AddDataTwoActivity.this).load(resultUri).into(1 == state ? img1 : img2);
                    headBitmap = ImageUtils.getBitmapFromUri(resultUri, this);
                    HelpUtils.loading(this);
                    getUrl(Base64BitmapUtil.bitmapToBase64(headBitmap));
                    break;
            }
        }
    }

    /**
     * Uploads the Base64 image; code 200 stores the server's data in img1Base or img2Base
     * according to state at reply time, and any other code shows the server message. Every outcome
     * closes the loading indicator.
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
     * Opens uCrop with a 1:1 starting frame that free-style cropping lets the user resize; the
     * output file's address returns under UCrop.REQUEST_CROP.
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
