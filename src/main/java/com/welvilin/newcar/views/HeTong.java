/*
 * Shows a purchase contract page in a WebView and lets the user go on to signing. onCreate reads
 * the order id, url and title extras. initTitle then completes the url and calls setWebView, which
 * configures the WebView, picks a cache mode from isNetworkAvailable and loads the page. The sign
 * button passes the order id to SignActivity and closes this screen.
 */
package com.welvilin.newcar.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.utils.UserInfoUtil;

public class HeTong extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar1)
    ProgressBar pg;
    @BindView(R.id.sign)
    Button sign;
    String url;
    String title;
    String orderID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_he_tong);
        ButterKnife.bind(this);
        // The order id arrives under the key "id" but is passed on under "orderID" in
        // onViewClicked.
        orderID = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initTitle();
    }

    private void initTitle() {
        setTitle("购车合同");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });
        // An empty-string url skips loading entirely and leaves the WebView blank.
        if (!"".equals(url)) {
            try {
                // Takes the last four characters, so a url ending in "?uid=" gets the user's uid
                // appended. A url shorter than four characters throws here. That exception is
                // caught and printed, and the page still loads unchanged.
                String end = url.substring(url.length() - 4, url.length());
                if ("uid=".equals(end)) {
                    url = url + UserInfoUtil.getUid(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setWebView();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void setWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The database and app-cache paths share this one string, built from the app's files
        // directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "APP_CACAHE_DIRNAME";
        settings.setDatabasePath(cacheDirPath);
        settings.setAppCachePath(cacheDirPath);
        settings.setAppCacheEnabled(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // 有网络时正常加载，无网络时优先使用缓存
        if (isNetworkAvailable(this.getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Exposes this activity to the page's JavaScript under the name "android".
        webview.addJavascriptInterface(this, "android");
        webview.loadUrl(url);
        // 页面内的跳转仍在当前 WebView 中打开
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the url was handled, so only the loadUrl call
                // above performs the navigation.
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    pg.setVisibility(View.GONE);// 加载完网页进度条消失
                } else {
                    pg.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
                    pg.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when a connectivity service exists, it reports an active network, and
        // that network is both connected and in the CONNECTED state. Every other case returns
        // false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
    @OnClick(R.id.sign)
    public void onViewClicked() {
        Intent intent = new Intent(this, SignActivity.class);
        intent.putExtra("orderID",orderID);
        startActivity(intent);
        // Finishing here means pressing back from the signing screen does not return to this
        // contract.
        finish();
    }
}
