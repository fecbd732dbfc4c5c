/*
 * Public static strings shared across the app: an app key and four web addresses; none are final,
 * so any code may reassign them.
 */
package com.welvilin.newcar.base;

public class T {
    public static String APPKEY = "YOUR_WECHAT_APP_ID";
    public static String GOUCHEXIEYI = "http://203.0.113.10/aggr/bc.html";
    public static String YINSIZHENGCE = "http://203.0.113.10/aggr/ys.html";
    public static String YONGHUXIEYI = "http://203.0.113.10/aggr/us.html";
    public static String CALL_CENTER = "https://support.example/k/linkurl/?t=YOUR_LINK_ID";
}
