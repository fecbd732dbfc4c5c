// Stand-in for the VersionCheckLib library's DownloadBuilder: executeMission requests the version URL over HTTP
// (GET, HttpURLConnection) on a background thread and answers on the main thread. On a 2xx answer the
// RequestVersionListener gets the body and returns the UIData; the dialog that the CustomVersionDialogListener
// builds from it is shown, and its confirm downloads the file at UIData's download URL into the app's
// download folder (again even when it is there, with setForceRedownload(true)). Any other answer or an I/O
// error goes to onRequestVersionFailure.
// The request URL set by the caller is replaced by the system property "versionchecklib.url" when that
// property is set: the app asks a public site that tests and local runs must not reach, so they point it at
// this machine (e.g. -Dversionchecklib.url=http://127.0.0.1:PORT/...).
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private static final int TIMEOUT_MS = 10000;

    private final String requestUrl;
    private final RequestVersionListener requestVersionListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CustomVersionDialogListener customVersionDialogListener;
    private boolean forceRedownload;

    DownloadBuilder(String requestUrl, RequestVersionListener requestVersionListener) {
        String override = System.getProperty("versionchecklib.url");
        this.requestUrl = override != null && !override.isEmpty() ? override : requestUrl;
        this.requestVersionListener = requestVersionListener;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = open(requestUrl);
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        fail("HTTP " + code + " " + connection.getResponseMessage());
                        return;
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        copy(in, body);
                    }
                    final String result = body.toString("UTF-8");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UIData uiData = requestVersionListener.onRequestVersionSuccess(result);
                            if (uiData != null) {
                                showVersionDialog(context, uiData);
                            }
                        }
                    });
                } catch (IOException e) {
                    fail(e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "versionchecklib-request").start();
    }

    private void fail(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requestVersionListener.onRequestVersionFailure(message);
            }
        });
    }

    private void showVersionDialog(final Context context, final UIData uiData) {
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        View commit = findByName(dialog, context, "versionchecklib_version_dialog_commit");
        View cancel = findByName(dialog, context, "versionchecklib_version_dialog_cancel");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    download(context, uiData.getDownloadUrl());
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private static View findByName(Dialog dialog, Context context, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    /** Saves the file at url into the app's download folder on a background thread; a Toast tells the outcome. */
    private void download(final Context context, final String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        final File target = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
        if (target.exists() && !forceRedownload) {
            toast(context, "已下载：" + target.getName());
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = open(url);
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code);
                    }
                    target.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                    // The download ends with this Toast and nothing more, unlike the library,
                    // which goes on to offer installing the downloaded APK.
                    toast(context, "下载完成：" + target.getName());
                } catch (Exception e) {
                    target.delete();
                    toast(context, "下载失败");
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "versionchecklib-download").start();
    }

    private void toast(final Context context, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
