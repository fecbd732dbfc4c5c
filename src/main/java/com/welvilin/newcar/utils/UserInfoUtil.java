/*
 * Read-only view of the session that other screens store: each getter fetches the private
 * preferences file by name and returns one string key, with no caching or conversion in this
 * class.
 */
package com.welvilin.newcar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读取本地保存的用户信息（SharedPreferences 文件 "userinfo"）。
 * 各键由登录页（islogin、token、username）、MainActivity（uid、nickname、head、sex、age、likecar、username、
 * localcity、longitude、latitude）、资料修改页和账号服务页（退出时清空）通过 HelpUtils.setValue 写入。
 * 未写入的键读出 ""。
 */
public class UserInfoUtil {

    /**
     * Must match the file name that the writers and Backend.signIn use, or every getter returns
     * "".
     */
    private static final String FILE = "userinfo";

    /**
     * A key holding a non-string value would make getString throw ClassCastException rather than
     * return the default.
     */
    private static String get(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static String getToken(Context context) {
        return get(context, "token");
    }

    /**
     * 用户 id，MainActivity 取到用户资料时写入。
     */
    public static String getUid(Context context) {
        return get(context, "uid");
    }

    /**
     * 登录成功时 "islogin" 写为 "1"，退出时清空。
     */
    public static boolean isLogin(Context context) {
        // Anything but the exact string "1", including "" after logout, counts as signed out.
        return "1".equals(get(context, "islogin"));
    }

    public static String getLocalCity(Context context) {
        return get(context, "localcity");
    }

    public static String getLongitude(Context context) {
        // Coordinates come back as text, so callers that parse them must handle "" when none was
        // written.
        return get(context, "longitude");
    }

    public static String getLatitude(Context context) {
        return get(context, "latitude");
    }

    /**
     * 头像地址
     */
    public static String getHeader(Context context) {
        return get(context, "head");
    }

    public static String getNickName(Context context) {
        return get(context, "nickname");
    }

    /**
     * 登录手机号
     */
    public static String getUserName(Context context) {
        return get(context, "username");
    }

    public static String getSex(Context context) {
        return get(context, "sex");
    }

    public static String getAge(Context context) {
        return get(context, "age");
    }

    public static String getLikeCar(Context context) {
        return get(context, "likecar");
    }
}
