/*
 * Tells whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as absent.
 */
package com.welvilin.newcar.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用相关工具
 */
public class AppUtils {

    /**
     * 手机上是否安装了包名为 packageName 的应用（如地图应用）
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details; only success or the exception matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
