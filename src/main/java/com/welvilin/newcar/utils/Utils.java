/*
 * Two stateless helpers: one reads the platform's status bar height resource, and the other
 * formats an AMap location result as text.
 */
package com.welvilin.newcar.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;

/**
 * 状态栏高度和定位结果的文字描述
 */
public class Utils {

    /**
     * 系统状态栏的高度（px），取不到时为 0
     */
    public static int calcStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, and that maps to a height of 0
        // here.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 一次定位结果的一行文字（用于日志）：成功时是城市、区和经纬度，失败时是错误码和错误信息
     */
    public static String getLocationStr(AMapLocation location) {
        // Error code 0 means success; for example, city "杭州市" and district "西湖区" at 120.1, 30.2
        // give "杭州市西湖区 120.1,30.2".
        return location.getErrorCode() == 0
                ? location.getCity() + location.getDistrict() + " " + location.getLongitude() + "," + location.getLatitude()
                : "定位失败 " + location.getErrorCode() + ": " + location.getErrorInfo();
    }
}
