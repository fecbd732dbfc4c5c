/*
 * Turns a Bitmap into Base64 text by compressing it to JPEG at quality 100 in memory and encoding
 * the bytes.
 */
package com.welvilin.newcar.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片与 Base64 字符串的转换
 */
public class Base64BitmapUtil {

    /**
     * 把图片压成 JPEG（质量 100）后编码成不换行的 Base64 字符串；bitmap 为 null 时返回 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // NO_WRAP leaves out the newline that Base64.DEFAULT inserts every 76 characters,
            // giving a single-line string.
            return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
