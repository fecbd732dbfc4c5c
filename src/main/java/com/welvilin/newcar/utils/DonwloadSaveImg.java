/*
 * Downloads an image on a new background thread, saves it to the album through ImageUtils, and
 * posts a success or failure Toast back to the main thread.
 */
package com.welvilin.newcar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 下载网络图片并保存到相册（图片查看器长按“保存图片”）
 */
public class DonwloadSaveImg {

    /**
     * 在子线程下载 url 指向的图片并存入相册，结果在主线程用 Toast 提示
     */
    public static void donwloadImg(Context context, String url) {
        // The thread captures the application context, not the caller's, so it holds no Activity
        // while the download runs.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = ImageUtils.url2bitmap(appContext, url);
            final boolean saved = ImageUtils.save2Album(appContext, bitmap, url);
            handler.post(() -> Toast.makeText(appContext, saved ? "图片保存成功" : "图片保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
