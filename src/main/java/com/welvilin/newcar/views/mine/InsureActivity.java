/*
 * Shows the two payment QR codes for the record whose id comes in the intent, lets the user save
 * either code to the album, and lets the user attach a payment proof image for each code. initData
 * loads both codes and any proof images already on file into the views. A download tap saves its
 * code on a worker thread and reports back through handler. A proof tap stores its slot in state,
 * then checks permissions, opens the picker or the camera, crops the image with uCrop, uploads it
 * as base64, and submits both proof urls. state, mUri and mProviderUri carry this flow across
 * activity results and survive recreation.
 */
package com.welvilin.newcar.views.mine;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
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
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.infobx;
import com.welvilin.newcar.utils.Base64BitmapUtil;
import com.welvilin.newcar.utils.ImageUtils;
import com.welvilin.newcar.utils.SDCardUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class InsureActivity extends BaseActivity {

    @BindView(R.id.downimg1)
    ImageView downimg1;
    @BindView(R.id.down1)
    TextView down1;
    @BindView(R.id.add1)
    ImageView add1;
    @BindView(R.id.downimg2)
    ImageView downimg2;
    @BindView(R.id.down2)
    TextView down2;
    @BindView(R.id.add2)
    ImageView add2;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    /**
     * Holds the local file of the latest cropped image, built from the crop result uri.
     */
    File file;
    /**
     * Bitmap decoded from the latest crop result; imgBase64 is its base64 text, which getUrl
     * uploads.
     */
    Bitmap headBitmap;
    String imgBase64;
    /**
     * Read from the intent's "id" extra; sent with both the info request and the proof submission.
     */
    String id;
    // which proof image is being picked: 1 or 2
    int state = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's target and the slot being filled are kept across a recreation while the
        // camera or the picker is in front.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
            mProviderUri = savedInstanceState.getParcelable("mProviderUri");
            state = savedInstanceState.getInt("state", -1);
        }
        // The layout is set and the views are bound before initData runs, because its response
        // callback hides and fills these views.
        setContentLayout(R.layout.activity_insure);
        ButterKnife.bind(this);
        initTitle();
        // Must be read before initData, which sends it; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read back in onCreate, where -1 is the fallback for state.
        outState.putParcelable("mUri", mUri);
        outState.putParcelable("mProviderUri", mProviderUri);
        outState.putInt("state", state);
    }


    /**
     * Fetches the record and fills the screen. A null QR url hides that code's whole section, and
     * Glide loads the two QR urls and the two proof image urls into the four image views. A code
     * other than 200 shows the server message, and a transport error shows the exception text.
     */
    private void initData() {
        HttpServiceClientJava.getInstance().infobx(UserInfoUtil.getToken(InsureActivity.this), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<infobx>() {
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(InsureActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(infobx body) {
                        if (200 == body.getCode()) {
                            if (body.getData().getJqxPayQrcode() == null) {
                                layout1.setVisibility(View.GONE);
                            }
                            if (body.getData().getSyxPayQrcode() == null) {
                                layout2.setVisibility(View.GONE);
                            }
                            try {
                                // Kept in fields because downQrcode later downloads whichever url
                                // the tapped link names.
                                img1Url = body.getData().getJqxPayQrcode();
                                img2Url = body.getData().getSyxPayQrcode();
                                Glide.with(InsureActivity.this).load(img1Url).into(downimg1);
                                Glide.with(InsureActivity.this).load(body.getData().getJqxPayInfo()).into(add1);
                                Glide.with(InsureActivity.this).load(img2Url).into(downimg2);
                                Glide.with(InsureActivity.this).load(body.getData().getSyxPayInfo()).into(add2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            Toast.makeText(InsureActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initTitle() {
        setTitle("支付保险");
        setContent_color(Color.parseColor("#ffffff"));
        // The title bar's left button only closes the screen.
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });
    }


    /**
     * A download link saves its QR code. A proof slot first records its number (1 or 2) in state,
     * so the crop and upload steps later know which view and which url field belong to it.
     */
    @OnClick({R.id.down1, R.id.add1, R.id.down2, R.id.add2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.down1:
                cheakDownPermission(1);
                break;
            case R.id.add1:
                state = 1;
                cheakPermission();
                break;
            case R.id.down2:
                cheakDownPermission(2);
                break;
            case R.id.add2:
                state = 2;
                cheakPermission();
                break;
        }
    }


    /**
     * On API 23 and later the download needs the write-storage grant. When that grant is missing,
     * read, camera and write are requested together under request code 1, and nothing is
     * downloaded in this call. Below API 23 the install-time grants are enough.
     */
    private void cheakDownPermission(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                downQrcode(type);
            }
        } else {
            downQrcode(type);
        }

    }

    private void downQrcode(int type) {
        // Fetching and saving run on a new thread, and the result goes to handler as what=1
        // (saved) or what=2 (failed) so the toast shows on the UI thread; type 1 picks img1Url and
        // any other value picks img2Url.
        new Thread(() -> {
            downloadedBitmap = ImageUtils.url2bitmap(this, 1 == type ? img1Url : img2Url);
            if (ImageUtils.save2Album(this, downloadedBitmap, 1 == type ? img1Url : img2Url)) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * Writes bmp as a JPEG at quality 60 into the "dearxy" folder at the external storage root,
     * named by the current time in milliseconds plus ".jpg". It then broadcasts a media-scan
     * intent for the file. mkdir creates only that one folder level. Returns false on an
     * IOException or when compress reports failure.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File appDir = new File(storePath);
        boolean isSuccess = false;
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (isSuccess) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Follows the same pattern as cheakDownPermission, but keys on the CAMERA grant and opens the
     * photo menu when it is held.
     */
    private void cheakPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                selectPhoto();
            }
        } else {
            selectPhoto();
        }
    }


    /**
     * Builds a two-item bottom menu: the first item opens the gallery picker through takePhoto,
     * and the second opens the camera through takeCamera. Only the first item gets the COMMON
     * style set.
     */
    private void selectPhoto() {
        BottomMenuFragment addImg = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem item1 = new MenuItem();
        item1.setText("相册");
        item1.setStyle(MenuItem.MenuItemStyle.COMMON);
        MenuItem item2 = new MenuItem();
        item2.setText("拍照");
        item1.setMenuItemOnClickListener(new MenuItemOnClickListener(addImg, item1) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takePhoto();
            }
        });

        item2.setMenuItemOnClickListener(new MenuItemOnClickListener(addImg, item2) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takeCamera();
            }
        });
        menuItems.add(item1);
        menuItems.add(item2);
        addImg.setMenuItems(menuItems);
        addImg.show(getFragmentManager(), "BottomMenuFragment");
    }


    private void takeCamera() {
        Intent intent = null;
        try {
            File file = new File(mFilepath, System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProviderUri = FileProvider.getUriForFile(this, "com.welvilin.newcar.FileProvider", file);
                //添加权限
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mProviderUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                mUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If no app handles the capture intent, a toast is shown instead of the exception
            // propagating.
            startActivityForResult(intent, RESULT_CODE_1);
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(this, "摄像头未准备好！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the system image picker; the chosen content uri returns in data.getData() under
     * RESULT_CODE_2.
     */
    private void takePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_CODE_2);
    }


    /**
     * Handles three kinds of result: the camera (crop the uri saved before launch), the picker
     * (crop the returned uri), and uCrop's own result. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropRawPhoto(mProviderUri);
                    } else {
                        cropRawPhoto(mUri);
                    }
                    break;
                case RESULT_CODE_2:
                    cropRawPhoto(data.getData());
                    break;
                // After a crop, the image is shown in the slot chosen by state (1 means add1,
                // anything else add2). It is then decoded, base64-encoded and passed to getUrl for
                // upload.
                case UCrop.REQUEST_CROP:
                    Uri resultUri = UCrop.getOutput(data);
                    try {
                        // The crop output is a file uri, because cropRawPhoto chose a file
                        // destination, so it converts directly to a File; on a syntax error, file
                        // keeps its old value.
                        file = new File(new URI(resultUri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    Glide.with(this).load(resultUri).into(1 == state ? add1 : add2);
                    headBitmap = ImageUtils.getBitmapFromUri(resultUri, this);
                    imgBase64 = Base64BitmapUtil.bitmapToBase64(headBitmap);
                    Log.d("MineActivity", imgBase64);
                    getUrl(imgBase64);
                    break;
            }

        }
    }

    /**
     * Starts uCrop on the source uri with a freely resizable crop box, writing the result to a new
     * timestamped jpg under mFilepath. The outcome comes back to onActivityResult as
     * UCrop.REQUEST_CROP.
     */
    private void cropRawPhoto(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // 设置裁剪图片可操作的手势
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.theme));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.theme));
        // 设置状态栏颜色
        options.setFreeStyleCropEnabled(true);
        // 是否拖动裁剪框(默认不可拖动)
        //开始裁剪
        UCrop.of(uri, Uri.fromFile(new File(mFilepath, System.currentTimeMillis() + ".jpg")))
                .withOptions(options)
                .start(this);
    }

    /**
     * Uploaded proof urls for slot 1 and slot 2. Each stays empty until that slot's upload
     * succeeds, and both are sent on every proof submission.
     */
    String nurl1 = "";
    String nurl2 = "";

    /**
     * Uploads one base64 image. On code 200 the returned url goes into nurl1 or nurl2 according to
     * state, and both current urls are then submitted together. For example, if only slot 2 has
     * succeeded so far, upload receives ("", url2).
     */
    private void getUrl(String imgBase64) {
        HttpServiceClientJava.getInstance().uploadImgWighBase64(imgBase64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(InsureActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(com.welvilin.newcar.base.R body) {
                        if (200 == body.getCode()) {
                            if (1 == state) {
                                nurl1 = body.getData();
                            } else {
                                nurl2 = body.getData();
                            }
                            upload(nurl1, nurl2);
                        } else {
                            Toast.makeText(InsureActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Submits the proof urls for id; success changes nothing on screen, and any other code shows
     * the server message.
     */
    private void upload(String nurl1, String nurl2) {
        HttpServiceClientJava.getInstance().proof(UserInfoUtil.getToken(InsureActivity.this), id, nurl1, nurl2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(InsureActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(com.welvilin.newcar.base.R body) {
                        if (200 == body.getCode()) {
                        } else {
                            Toast.makeText(InsureActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Last bitmap fetched by downQrcode; it is written from the worker thread.
     */
    Bitmap downloadedBitmap;

    private String img1Url;
    private String img2Url;
    private Uri mProviderUri;
    private Uri mUri;
    public static final int RESULT_CODE_1 = 201;            //拍照
    public static final int RESULT_CODE_2 = 202;            //相册
    /**
     * Root folder for both the camera output file and the crop output file.
     */
    private String mFilepath = SDCardUtils.getSDCardPath();  //文件路径

    /**
     * Created with the activity on the main thread, so messages that downQrcode's worker thread
     * sends here are handled on the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(InsureActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(InsureActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;


            }
        }
    };
}
