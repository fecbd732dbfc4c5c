/*
 * Gathers small static helpers: saving strings to SharedPreferences, reading versionName, checking
 * mobile numbers, starting activities and converting dp. The loading helpers share one static
 * ProgressDialog field, so loading always closes the previous dialog before showing a new one, and
 * closeLoading clears the field whether or not dismiss succeeds.
 */
package com.welvilin.newcar.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * 通用小工具：本地存储、版本号、手机号校验、加载框、页面跳转、尺寸换算。
 */
public class HelpUtils {

    /**
     * 当前显示的加载框，同一时间只有一个
     */
    private static ProgressDialog loadingDialog;

    /**
     * 把 value 以字符串保存到名为 file 的 SharedPreferences 的 key 下
     */
    public static void setValue(String file, String key, String value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply writes to disk in the background and returns at once; the new value is visible to
        // reads of the same preferences immediately.
        editor.apply();
    }

    /**
     * 清单中的 versionName，取不到时返回 ""
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 是否是 11 位的大陆手机号（1 开头，第二位 3-9）
     */
    public static boolean isMobileNO(String mobiles) {
        // "13800000000" matches, while "12800000000" fails on the second digit and a 10-digit
        // string fails on length; null returns false before matches is called.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 显示一个不可取消的加载框；已有加载框时先关掉它
     */
    public static void loading(Activity activity) {
        closeLoading();
        // A finishing Activity cannot show a dialog, so the method returns after closing any old
        // one and leaves loadingDialog null.
        if (activity.isFinishing()) return;
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 关闭加载框；没有加载框时什么也不做
     */
    public static void closeLoading() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // 所属页面已经销毁
                e.printStackTrace();
            }
            // Cleared even when dismiss throws, so the next loading call starts fresh.
            loadingDialog = null;
        }
    }

    /**
     * 打开 cls 并关闭当前页面
     */
    public static void startActivityFinsh(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    /**
     * 打开 cls，当前页面保留
     */
    public static void startActivityNoFinsh(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
