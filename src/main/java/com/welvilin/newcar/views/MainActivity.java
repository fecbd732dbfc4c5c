/*
 * Runs the app's main screen: a five-button radio bar switches which embedded activity fills the
 * content frame, and the back key exits only on a second press within two seconds. On creation it
 * binds views, shows the home tab, sets up the location client, and starts two network calls on
 * the io scheduler. The user-profile call stores the profile in the "userinfo" preferences, and
 * the version call can open an update dialog. Location callbacks write city and coordinates to the
 * same "userinfo" store. Each resume re-requests the coarse and fine location permissions until a
 * denial switches that off.
 */
package com.welvilin.newcar.views;

import android.Manifest;
import android.app.ActivityGroup;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.BaseDialog;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.checkVersion;
import com.welvilin.newcar.service.pojo.getUserinfo;
import com.welvilin.newcar.utils.HelpUtils;
import com.welvilin.newcar.utils.StringUtil;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.utils.Utils;
import com.welvilin.newcar.views.car.CarListActivity;
import com.welvilin.newcar.views.car.CustomCarActivity;
import com.welvilin.newcar.views.home.HomePageActivity;
import com.welvilin.newcar.views.mine.MineActivity;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActivityGroup {
    /**
     * Keys under which the local activity manager tracks each tab's embedded activity, one fixed
     * key per tab.
     */
    private static final String HOME_A_ID = "a";
    private static final String HOME_B_ID = "b";
    private static final String HOME_C_ID = "c";
    private static final String HOME_D_ID = "d";
    private static final String HOME_E_ID = "e";
    private static final int SDK_PAY_FLAG = 8738;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.rb_a)
    RadioButton rbA;
    @BindView(R.id.rb_b)
    RadioButton rbB;
    @BindView(R.id.rb_c)
    RadioButton rbC;
    @BindView(R.id.rb_d)
    RadioButton rbD;
    @BindView(R.id.rb_e)
    RadioButton rbE;
    @BindView(R.id.rg_main)
    public RadioGroup rgMain;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;


    //声明mLocationOption对象
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Kept as a field so the update mission built in getLatestVersion stays referenced after the
     * callback returns.
     */
    private DownloadBuilder builder;
    private static final int MY_PERMISSIONS_REQUEST_SAVE_PICTRUE = 17476;
    private DialogInterface dialogInterface;

    public static MainActivity getInstence;

    private String requestId;
    private String verifyToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // The layout flags let content extend under the status bar, which the Lollipop branch
        // below then makes transparent.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//这个方法要lollipop以上才能使用
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);//使用透明色值。
        }
        setContentView(R.layout.activity_main);
        // Must run before any use of rgMain or content, because those fields stay null until
        // bound.
        ButterKnife.bind(this);
        // Publishes this instance in a static field, so it lasts until another MainActivity
        // replaces it.
        getInstence = this;
        showA();
        // check runs before clickListener registers the listener, so selecting rb_a here does not
        // call showA a second time.
        rgMain.check(R.id.rb_a);
        clickListener();
        initLocation();
        startLocation();
        getLatestVersion();
        getUserInfo();
    }

    private void getUserInfo() {
        // The token comes from UserInfoUtil, and observeOn delivers the result on the main thread,
        // which the toast and preference writes need.
        HttpServiceClientJava.getInstance().getUserinfo(UserInfoUtil.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getUserinfo>() {
                    @Override
                    public void onNext(getUserinfo getUserinfo) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the stored profile unchanged.
                        if (200 == getUserinfo.getCode()) {
                            HelpUtils.setValue("userinfo", "uid", getUserinfo.getData().getId(), MainActivity.this);
                            HelpUtils.setValue("userinfo", "nickname", getUserinfo.getData().getNickname(), MainActivity.this);
                            HelpUtils.setValue("userinfo", "head", getUserinfo.getData().getHeadPortrait(), MainActivity.this);
                            // A gender whose string form is "0" is stored as 男, and every other
                            // value, including null, is stored as 女.
                            HelpUtils.setValue("userinfo", "sex", "0".equals(String.valueOf(getUserinfo.getData().getGender())) ? "男" : "女", MainActivity.this);
                            // Appending "" turns each value into a string, so a null age or
                            // likeCar is stored as the text "null".
                            HelpUtils.setValue("userinfo", "age", getUserinfo.getData().getAge() + "", MainActivity.this);
                            HelpUtils.setValue("userinfo", "likecar", getUserinfo.getData().getLikeCar() + "", MainActivity.this);
                            HelpUtils.setValue("userinfo", "username", getUserinfo.getData().getPhone() + "", MainActivity.this);
                        } else {
                            tc(getUserinfo.getMsg());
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
     * 自定义土丝提示框
     */
    public void tc(String text) {
        // Uses the application context and centers the toast, so it can be shown from any callback
        // of this activity.
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void clickListener() {
        // Each radio id maps to one showX method; an unknown id does nothing.
        rgMain.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_a:
                    showA();
                    break;
                case R.id.rb_b:
                    showB();
                    break;
                case R.id.rb_c:
                    showC();
                    break;
                case R.id.rb_d:
                    showD();
                    break;
                case R.id.rb_e:
                    showE();
                    break;
                default:
                    break;
            }
        });
    }

    public void showA() {
        addView(HOME_A_ID, HomePageActivity.class);
    }

    public void showB() {
        addView(HOME_B_ID, CarListActivity.class);
    }

    public void showC() {
        addView(HOME_C_ID, CustomCarActivity.class);
    }

    public void showD() {
        addView(HOME_D_ID, InfomationActivity.class);
    }

    public void showE() {
        addView(HOME_E_ID, MineActivity.class);
    }

    /**
     * 跳转页面
     *
     * @param targetId 标识
     * @param clazz    跳转的activity
     */
    public void addView(String targetId, Class<?> clazz) {
        // The intent names the activity class to embed, and targetId keys it in the local activity
        // manager.
        Intent intent = new Intent(this, clazz);
        // Clearing the frame first means only the current tab's decor view is ever attached to it.
        content.removeAllViews();
        content.addView(getLocalActivityManager().startActivity(targetId, intent).getDecorView());
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of the back key is taken over, so holding the key does not
        // count as a second press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * shows the hint.
     */
    private long mExitTime;

    public void exit() {
        // Example: a press at t=10000 ms with mExitTime 0 gives 10000 > 2000, so the hint shows
        // and mExitTime becomes 10000. A second press at t=11500 gives 1500, so the app moves to
        // the background, finishes and ends the process.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Snackbar.make(rbA, "再按一次退出", Snackbar.LENGTH_LONG).show();
            mExitTime = System.currentTimeMillis();
        } else {
            this.moveTaskToBack(false);
            finish();
            System.exit(0);
        }
    }

    private void startLocation() {
    }


    /**
     * Precondition: initLocation has created mLocationClient.
     */
    private void stopLocation() {
        // 停止定位
        mLocationClient.stopLocation();
    }

    private void destroyLocation() {
        // The null check makes a repeated call do nothing, because the first call nulls the
        // client.
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
            locationOption = null;
        }
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
       // If construction throws, the trace is printed and mLocationClient stays null.
       try {
           //初始化client
           mLocationClient = new AMapLocationClient(this.getApplicationContext());

       }catch (Exception e){
           e.printStackTrace();
       }

    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // The timeout is 30000 ms, or 30 s. With once-location on, the client delivers a single
        // fix.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        // setLocationProtocol is static, so it sets the protocol for every client rather than just
        // for mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A non-null fix stores the city, province, district and coordinates as strings under
            // "userinfo", then stops the client.
            if (loc != null) {
                Log.e("--", Utils.getLocationStr(loc));
                HelpUtils.setValue("userinfo", "localcity", loc.getCity(), MainActivity.this);
                HelpUtils.setValue("userinfo", "p", loc.getProvince(), MainActivity.this);
                HelpUtils.setValue("userinfo", "area", loc.getDistrict(), MainActivity.this);
                HelpUtils.setValue("userinfo", "longitude", loc.getLongitude() + "", MainActivity.this);
                HelpUtils.setValue("userinfo", "latitude", loc.getLatitude() + "", MainActivity.this);
                // Any exception while reaching the home page's city label is printed, so
                // stopLocation still runs.
                try {
                    HomePageActivity.getInstance.tvCity.setText(loc.getCity());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                stopLocation();
            } else {
                // A null fix is logged and passed back to startLocation instead of being stored.
                Log.e("--", "定位失败，loc is null");
                startLocation();
            }
        }
    };

    //动态权限
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Request code that onRequestPermissionsResult checks to recognise this activity's location
     * request.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 判断是否需要检测，防止不停的弹框
     */
    private boolean isNeedCheck = true;

    private void checkPermissions(String... permissions) {
        try {
            List<String> needRequestPermissionList = findDeniedPermissions(permissions);
            // An empty list sends no request, so once every permission is granted a resume
            // triggers no dialog.
            if (needRequestPermissionList != null
                    && needRequestPermissionList.size() > 0) {
                ActivityCompat.requestPermissions(this,
                        needRequestPermissionList.toArray(
                                new String[needRequestPermissionList.size()]),
                        PERMISSON_REQUESTCODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is added when it is not granted, or when the system says a rationale
            // should be shown.
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检测是否说有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array passes the loop and returns true, so a cancelled request does not
        // open the settings dialog.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == PERMISSON_REQUESTCODE) {
            // 定位
            startLocation();
            if (!verifyPermissions(grantResults)) {
                // A single denied permission is enough to open the dialog and stop further checks
                // on resume.
                showMissingPermissionDialog();
                isNeedCheck = false;
            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    // Cancel only closes the dialog; isNeedCheck is already false at this point,
                    // so there is no later prompt.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // The dialog cannot be dismissed with back or an outside touch, so the user must pick one
        // of the two buttons.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI with this app's package name opens this app's own details page in
        // system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 检测定位权限
     */
    @Override
    public void onResume() {
        super.onResume();
        // 定位
        try {
            // Runs on every resume, including a return from the settings page, until a denial
            // clears isNeedCheck.
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /** Whether version a is higher than b, compared number by number: "1.10.0" is higher than "1.9.2". */
    private static boolean newer(String a, String b) {
        // Parts missing from the shorter string count as 0: "1.2" against "1.2.0" compares 0 with
        // 0 at the end and returns false. A part that is not a number makes parseInt throw
        // NumberFormatException.
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    /**
     * 获取自己的版本信息
     */
    private void getLatestVersion() {
        // Shows an update dialog when the server version is higher than the installed one. For
        // example, "2.10" against a local "2.9" compares 10 > 9 and shows the dialog.
        HttpServiceClientJava.getInstance().checkVersion(UserInfoUtil.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<checkVersion>() {
                    @Override
                    public void onNext(checkVersion result) {
                        if (200 == result.getCode()) {
                            try {
                                // An exception here, such as from a null data object, is printed
                                // and also ends the check with no dialog.
                                if (StringUtil.isEmpty(result.getData().getVersion())) return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            Log.d("MainActivity", result.getData().getPath());
                            // Compares the server version with the installed version name; equal
                            // or lower versions do nothing.
                            if (newer(result.getData().getVersion(), HelpUtils.getVerName(MainActivity.this))){
                                // The request goes to a fixed URL, and its response body is never
                                // read; the dialog text and download path come from the result
                                // captured from the version call.
                                builder = AllenVersionChecker
                                        .getInstance()
                                        .requestVersion()
                                        .setRequestUrl("https://www.baidu.com")
                                        .request(new RequestVersionListener() {
                                            @Override
                                            public UIData onRequestVersionSuccess(String response) {
                                                return crateUIData("版本更新", result.getData().getDescription(), result.getData().getPath());
                                            }

                                            @Override
                                            public void onRequestVersionFailure(String message) {
                                                Toasty.warning(MainActivity.this, message, Toast.LENGTH_SHORT, true).show();
                                            }

                                        });
                                // The update dialog comes from createCustomDialog instead of the
                                // library's default layout.
                                builder.setCustomVersionDialogListener(createCustomDialog());
                                builder.setForceRedownload(true);
                                builder.executeMission(MainActivity.this);
                            }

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
     * The dialog's title and message come from the UIData that crateUIData built, passed in
     * through versionBundle. It cannot be cancelled by back or an outside touch.
     */
    private CustomVersionDialogListener createCustomDialog() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout1);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            TextView tvTitle = baseDialog.findViewById(R.id.tv_title);
            tvTitle.setText(versionBundle.getTitle());
            textView.setText(versionBundle.getContent());
            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;
        };
    }

    /**
     * The title, description and download URL set here are what the update dialog and the download
     * later read.
     */
    private UIData crateUIData(String title, String contet, String url) {
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(url);
        uiData.setContent(contet);
        return uiData;
    }

}
