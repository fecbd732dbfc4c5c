/*
 * Reads images from file or content URIs, downloads them over HTTP, writes them to the public
 * Pictures/newcar folder and sets Fresco placeholders. The private open helper uses a
 * FileInputStream for file URIs and ContentResolver otherwise, turning a null stream into
 * IOException; close only logs its errors so finally blocks can always call it. getBitmapFromUri
 * and url2bitmap return null on failure, while getBitmapFormUri throws.
 */
package com.welvilin.newcar.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片读取、下载、保存到相册，以及 Fresco 图片控件的占位设置
 */
public class ImageUtils {

    /**
     * 压缩读取时图片长边的上限（px）
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 按原尺寸读取 uri（file 或 content）指向的图片，读不到时返回 null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        InputStream in = null;
        try {
            in = open(context, uri);
            // decodeStream returns null for data it cannot decode, so null here also covers
            // undecodable input.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 读取 uri 指向的图片并按比例缩小，使长边不超过 MAX_SIDE，用于上传前压缩。
     * 打不开图片时抛出 IOException。
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        // 先只读尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding fills outWidth and outHeight without allocating
        // pixels, so a large photo can be measured cheaply.
        options.inJustDecodeBounds = true;
        InputStream in = open(context, uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            close(in);
        }
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles sample while the long side is still over MAX_SIDE: for 4000 px, 4000/2 = 2000 is
        // too big and 4000/4 = 1000 fits, so sample becomes 4.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        // 再按采样率读图
        options = new BitmapFactory.Options();
        // The fresh Options object leaves inJustDecodeBounds unset, so this pass returns pixels at
        // 1/sample of each side.
        options.inSampleSize = sample;
        in = open(context, uri);
        try {
            // The URI is reopened because the bounds pass used up the first stream; a null result
            // becomes IOException, so this method never returns null.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            return bitmap;
        } finally {
            close(in);
        }
    }

    /**
     * 下载 url 指向的图片（http/https，其它 scheme 通过 ContentResolver 读取），失败时返回 null。
     * 会阻塞，须在子线程调用。
     */
    public static Bitmap url2bitmap(Context context, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            // Only http and https go through HttpURLConnection; any other string is parsed as a
            // Uri and read with open, so file and content URLs work too.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoInput(true);
                conn.connect();
                // Any status other than 200 returns null before a body is read; finally still
                // disconnects.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                in = conn.getInputStream();
            } else {
                in = open(context, Uri.parse(url));
            }
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 把图片以 JPEG 存到相册目录（Pictures/newcar），文件名取自 url 的最后一段，并通知媒体库扫描。
     * bitmap 为 null 或写入失败时返回 false。
     */
    public static boolean save2Album(Context context, Bitmap bitmap, String url) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "newcar");
        // mkdirs also creates Pictures if needed; the folder only counts as missing when it
        // neither exists nor can be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // FileOutputStream truncates an existing file, so saving the same url twice leaves one
        // copy with the newer data.
        File file = new File(dir, fileName(url));
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            if (ok) {
                // 通知媒体库，图片才会出现在相册里
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(fos);
        }
    }

    /**
     * 加载前设置 Fresco 图片控件的占位图和失败图（null 时用浅灰色块），图片淡入显示
     */
    public static void viewImgLin(Context context, SimpleDraweeView view, Drawable placeholder, Drawable failure) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setFadeDuration(300);
        // Each null argument gets its own new ColorDrawable, so placeholder and failure never
        // share one drawable instance.
        hierarchy.setPlaceholderImage(placeholder != null ? placeholder : new ColorDrawable(Color.parseColor("#EEEEEE")));
        hierarchy.setFailureImage(failure != null ? failure : new ColorDrawable(Color.parseColor("#EEEEEE")));
    }

    /**
     * url 最后一段中的字母数字部分加 ".jpg"，取不到时用当前时间
     */
    private static String fileName(String url) {
        // A url whose last segment is abc-12.png gives abc-12 after the extension and symbols are
        // removed, saved as abc-12.jpg; .png gives png.jpg because dot > 0 fails, and a segment of
        // only symbols falls back to the millisecond time.
        String name = "";
        if (url != null) {
            String last = Uri.parse(url).getLastPathSegment();
            if (last != null) {
                int dot = last.lastIndexOf('.');
                name = (dot > 0 ? last.substring(0, dot) : last).replaceAll("[^A-Za-z0-9_-]", "");
            }
        }
        if (name.length() == 0) {
            name = String.valueOf(System.currentTimeMillis());
        }
        return name + ".jpg";
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in;
        // Only the file scheme skips ContentResolver; other schemes go to openInputStream, whose
        // null result is turned into IOException below.
        if ("file".equals(uri.getScheme())) {
            in = new FileInputStream(uri.getPath());
        } else {
            in = context.getContentResolver().openInputStream(uri);
        }
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    /**
     * Close errors are only logged, so a failed close never hides the result or exception of the
     * caller's try block.
     */
    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
