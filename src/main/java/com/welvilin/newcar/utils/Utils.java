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
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 把一次定位结果拼成多行文字（用于日志）。errorCode 为 0 时是定位成功，写出位置信息，否则写出错误信息。
     */
    public static String getLocationStr(AMapLocation location) {
        if (null == location) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (location.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");
            sb.append("省            : " + location.getProvince() + "\n");
            sb.append("市            : " + location.getCity() + "\n");
            sb.append("区            : " + location.getDistrict() + "\n");
            sb.append("地    址    : " + location.getAddress() + "\n");
        } else {
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        return sb.toString();
    }
}
