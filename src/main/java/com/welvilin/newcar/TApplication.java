/*
 * Initializes Fresco once per process and keeps static state that screens read and write directly:
 * one flag and two lists that start empty and are shared by reference, so a change made by one
 * screen is seen by all others.
 */
package com.welvilin.newcar;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.welvilin.newcar.service.pojo.getCarList;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口（清单中的 android:name）。保存各页面共用的静态数据。
 */
public class TApplication extends Application {

    /**
     * 上线开关。为 true 时各页面隐藏购车相关的入口；启动页在接口返回 200 时置为 false。
     */
    public static boolean isOpen;

    /**
     * 首页请求到的车辆列表，首页、详情页、门店详情页和成功页的底部车辆网格共用这一个列表。
     */
    public static List<getCarList.DataBean> getCarListData = new ArrayList<>();

    /**
     * 首页请求到的订单滚动消息，车辆详情页的滚动条也显示它。
     */
    public static List<String> textBannerListData = new ArrayList<>();

    /**
     * Static values last only as long as the process: once it is recreated, isOpen is false again
     * and both lists are empty until something refills them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // SimpleDraweeView 在布局加载时就需要 Fresco，所以必须在任何页面创建之前初始化
        Fresco.initialize(this);
    }
}
