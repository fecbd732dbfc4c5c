/*
 * Shows the page given by the intent extras "url" and "title" in a WebView, with a progress bar
 * for loading. initTitle reads the extras, appends the user id when the URL ends in "uid=", and
 * sets up the title bar; setWebView then configures and loads the WebView. Links are followed in
 * place only within the starting URL's authority. Page script can call intoDetails and pay through
 * the object registered as "android".
 */
package com.welvilin.newcar.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.base.BaseActivity;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.wxapi.WXPayEntryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class WebDetailsActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar1)
    ProgressBar pg;
    public static PopupWindow mPopupWindow;

    String url, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_web_details);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // An empty URL ends setup here, so the title, back button and WebView stay unconfigured.
        if ("".equals(url)) return;
        try {
            String end = url.substring(url.length() - 4, url.length());
            if ("uid=".equals(end)) {
                url = url + UserInfoUtil.getUid(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(title);
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
        setWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void setWebView() {
        //定义webview的一些设置
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //启用Html5中的本地存储
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //缓存路径
        String dir = getFilesDir().getAbsolutePath() + "APP_CACAHE_DIRNAME";
        // Database storage and app cache share one directory; the app cache itself is switched off
        // on the next line.
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);
        settings.setAppCacheEnabled(false);

        settings.setLoadWithOverviewMode(true);

        //如需要使用js，必需先设置 WebSettings 的JavaScriptEnabled属性
        settings.setJavaScriptEnabled(true);
        //通过设置 WebSettings ，使WebView支持访问本地文件
        settings.setAllowFileAccess(true);


        //设置支持缩放
        settings.setSupportZoom(true);
        //设置出现缩放工具 是否使用webview内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        settings.setBuiltInZoomControls(false);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");


        // These later calls override the earlier zoom settings, so built-in zoom controls end up
        // enabled.
        settings.setSupportZoom(true);    //支持缩放
        settings.setBuiltInZoomControls(true);  //是否显示缩放按钮
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            webview.getSettings().setPluginState(WebSettings.PluginState.OFF);
        } else {
            webview.getSettings().setPluginState(WebSettings.PluginState.ON); // 支持插件
        }
        //https页面不加载http内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //  预留接口：只有应用打开的站点能调用（不跳转到别的站点）
        webview.addJavascriptInterface(this, "android");


        //设置资源加载 并防止重定向
        webview.loadUrl(this.url);
        webview.setWebViewClient(new WebViewClient() {

            // Always returning true keeps the WebView from loading the URL on its own; each URL is
            // either handed to another app, loaded here by hand, or dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("WebDetailsActivity", url);

                // URLs containing this marker go to whatever installed app handles them through
                // ACTION_VIEW; if none can, the exception is caught and printed.
                if(url.contains("snssdk1128")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(WebDetailsActivity.this.url).getAuthority())) {
                    // Only links whose authority matches the starting URL are loaded. A link on
                    // the same host opens here; a link to another host does nothing.
                    view.loadUrl(url);
                }
                // true if the host application wants to leave the current WebView and handle the url itself, otherwise return false.
                return true;

            }
        });


        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any other value, such as 40, shows the bar filled to
                // 40.
                if (newProgress == 100) {
                    pg.setVisibility(View.GONE);
                } else {
                    pg.setVisibility(View.VISIBLE);
                    pg.setProgress(newProgress);
                }

            }


        });


    }

    /**
     * Called from page script as android.intoDetails(id); opens the car details screen with that
     * id under the extra "id".
     */
    @JavascriptInterface
    public void intoDetails(String id) {
        Intent intent = new Intent(this, CarDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }


    /**
     * Called from page script as android.pay(id). Creates an order from the stored token and the
     * given id, sending the request on the IO scheduler and handling the reply on the main thread.
     */
    @JavascriptInterface
    public void pay(String id) {
        HttpServiceClientJava.getInstance()
                .generateOrder(UserInfoUtil.getToken(this), id, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // A code of 200 opens the payment screen with the response data as "id"
                        // and orderType "1". Any other code, or an error, passes the message to
                        // tc.
                        if (200 == r.getCode()) {
                            Intent intent = new Intent(WebDetailsActivity.this, WXPayEntryActivity.class);
                            intent.putExtra("id", r.getData());
                            intent.putExtra("orderType", "1");
                            startActivity(intent);
                        } else {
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
}
