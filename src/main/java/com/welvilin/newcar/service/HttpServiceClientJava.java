/*
 * Declares the REST endpoints of a backend that serves cars, forum posts, orders, payments and
 * user data, plus a static accessor that lazily builds one shared Retrofit implementation of them.
 * Callers get the proxy from getInstance, call an interface method with the auth token and
 * arguments, and subscribe to the returned RxJava Observable, which sends the HTTP request and
 * emits the response body parsed by Gson into the matching pojo or the generic R type. The proxy
 * is cached in a static field, so the base URL and client settings in force at the first
 * getInstance call hold for the rest of the process.
 */
package com.welvilin.newcar.service;

import com.welvilin.newcar.base.R;
import com.welvilin.newcar.service.pojo.VideoResult;
import com.welvilin.newcar.service.pojo.checkVersion;
import com.welvilin.newcar.service.pojo.collectList;
import com.welvilin.newcar.service.pojo.computedPrice;
import com.welvilin.newcar.service.pojo.createWxpayOrder;
import com.welvilin.newcar.service.pojo.detail;
import com.welvilin.newcar.service.pojo.forumList;
import com.welvilin.newcar.service.pojo.getAdImg;
import com.welvilin.newcar.service.pojo.getAllActivity;
import com.welvilin.newcar.service.pojo.getAllTopList;
import com.welvilin.newcar.service.pojo.getBaskOrderDetail;
import com.welvilin.newcar.service.pojo.getBaskOrderImg;
import com.welvilin.newcar.service.pojo.getBaskOrders;
import com.welvilin.newcar.service.pojo.getBrands;
import com.welvilin.newcar.service.pojo.getBrowseHistoryWithCar;
import com.welvilin.newcar.service.pojo.getBulletScreen;
import com.welvilin.newcar.service.pojo.getCarList;
import com.welvilin.newcar.service.pojo.getCarListCondition;
import com.welvilin.newcar.service.pojo.getCarListOptions;
import com.welvilin.newcar.service.pojo.getCarParam;
import com.welvilin.newcar.service.pojo.getCarSeries;
import com.welvilin.newcar.service.pojo.getCouponList;
import com.welvilin.newcar.service.pojo.getCustomAdImg;
import com.welvilin.newcar.service.pojo.getDetail;
import com.welvilin.newcar.service.pojo.getFilterAdImg;
import com.welvilin.newcar.service.pojo.getGuessYouLike;
import com.welvilin.newcar.service.pojo.getHomeCars;
import com.welvilin.newcar.service.pojo.getInfoDetail;
import com.welvilin.newcar.service.pojo.getList;
import com.welvilin.newcar.service.pojo.getMsgList;
import com.welvilin.newcar.service.pojo.getMyAttentionCars;
import com.welvilin.newcar.service.pojo.getMyCustom;
import com.welvilin.newcar.service.pojo.getOrderDetail;
import com.welvilin.newcar.service.pojo.getOrderMsg;
import com.welvilin.newcar.service.pojo.getTopList;
import com.welvilin.newcar.service.pojo.getUserOrderList;
import com.welvilin.newcar.service.pojo.getUserinfo;
import com.welvilin.newcar.service.pojo.infobx;
import com.welvilin.newcar.service.pojo.login;
import com.welvilin.newcar.service.pojo.other;
import com.welvilin.newcar.service.pojo.shopInfo;
import com.welvilin.newcar.service.pojo.shopList;
import com.welvilin.newcar.service.pojo.themeList;
import com.welvilin.newcar.service.pojo.userPostReply;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Has no instance state: both fields and the accessor are static, so the class is a process-wide
 * holder for one service proxy and its base address. The interface carries all endpoint
 * descriptions and getInstance turns them into a working object. Nothing here sets timeouts,
 * interceptors, logging or a custom TLS setup, so every request runs with OkHttp's defaults and
 * with only the headers that each interface method declares.
 */
public class HttpServiceClientJava {
    /**
     * Cached proxy that is null until the first getInstance call assigns it; nothing in the class
     * ever resets it, so every later call returns this same object. The base URL, converter, call
     * adapter and OkHttpClient captured when it was built therefore apply to every request the app
     * makes through it. A Retrofit proxy can be called from any thread, and each method call
     * yields a separate request object, so sharing one instance does not make calls interfere with
     * each other.
     */
    private static PSApiInterface mPSService;
    /**
     * Base address that every relative endpoint path in the interface is resolved against: an
     * HTTPS root with an explicit port and a trailing slash. Retrofit's builder rejects a base URL
     * that has path segments but no trailing slash, and the endpoint paths have no leading slash,
     * so each one is appended to this root; for example car/car/getDetail becomes the root
     * followed by that path. The field is public and mutable, but it is read only while the proxy
     * is first built, so assigning it after the first getInstance call changes no request.
     */
    public static String URLRoot = "https://203.0.113.10:9999/";

    public interface PSApiInterface {
        /**
         * 发送验证码
         */
        @GET("third/sms/sendVerifyCode")
        @Headers("Accept:application/json")
        Observable<R> sendVerifyCode(@Query("phone") String phone);

        /**
         * 登录
         */
        @FormUrlEncoded
        @POST("user/auth/login")
        @Headers("Accept:application/json")
        Observable<login> login(@Field("phone") String phone, @Field("code") String code);

        /**
         * 一键登录
         */
        @FormUrlEncoded
        @POST("user/auth/fastLogin")
        @Headers("Accept:application/json")
        Observable<R> fastLogin(@Field("token") String token);

        /**
         * 查询用户是否填写资料
         */
        @GET("user/userPapers/checkUserIsFillData")
        @Headers("Accept:application/json")
        Observable<R> checkUserIsFillData(@Header("auth-token") String token);

        /**
         * 上传Base64的String类型文件
         */
        @FormUrlEncoded
        @POST("third/upload/uploadImgWighBase64")
        @Headers("Accept:application/json")
        Observable<R> uploadImgWighBase64(@Field("file") String systemimgname);

        /**
         * 填写订单资料
         */
        @FormUrlEncoded
        @POST("order/orderPapers/fillData")
        @Headers("Accept:application/json")
        Observable<R> fillData(@Header("auth-token") String token, @Field("identityFront") String identityFront, @Field("identityRear") String identityRear, @Field("drivingLicenseFront") String drivingLicenseFront, @Field("drivingLicenseRear") String drivingLicenseRear, @Field("bankCardFront") String bankCardFront, @Field("bankCardRear") String bankCardRear, @Field("oid") String oid);

        /**
         * 根据id查询车的详情
         */
        @GET("car/car/getDetail")
        @Headers("Accept:application/json")
        Observable<getDetail> getDetail(@Header("auth-token") String token, @Query("cid") String cid);

        /**
         * 收藏车辆
         */
        @FormUrlEncoded
        @POST("car/car/collectCar")
        @Headers("Accept:application/json")
        Observable<R> collectCar(@Header("auth-token") String token, @Field("cid") String cid);

        /**
         * 获取用户信息
         */
        @GET("user/userInfo/getUserinfo")
        @Headers("Accept:application/json")
        Observable<getUserinfo> getUserinfo(@Header("auth-token") String token);

        /**
         * 计算首付款价格
         */
        @GET("car/car/computedPrice")
        @Headers("Accept:application/json")
        Observable<computedPrice> computedPrice(@Header("auth-token") String token, @Query("cid") String cid, @Query("percent") String percent, @Query("phase") String phase);

        /**
         * 申请资金方案
         */
        @GET("dddc_manage/user/applyforprice/save")
        @Headers("Accept:application/json")
        Observable<R> save(@Header("auth-token") String token, @Query("cid") String cid, @Query("percent") String percent, @Query("deadline") String deadline);

        /**
         * 猜你喜欢
         */
        @GET("car/car/getGuessYouLike")
        @Headers("Accept:application/json")
        Observable<getGuessYouLike> getGuessYouLike(@Header("auth-token") String token);

        /**
         * 获取广告图
         */
        @GET("car/ad/getAdImg")
        @Headers("Accept:application/json")
        Observable<getAdImg> getAdImg(@Header("auth-token") String token);

        /**
         * 收藏/取消收藏贴子
         */
        @FormUrlEncoded
        @POST("car/post/collect")
        @Headers("Accept:application/json")
        Observable<R> collect(@Header("auth-token") String token, @Field("pid") String pid);

        /**
         * 获取论坛列表
         */
        @GET("car/post")
        @Headers("Accept:application/json")
        Observable<forumList> forumList(@Header("auth-token") String token, @Query("keyword") String keyword, @Query("theme") String theme, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 根据贴子ID 查询贴子的详情
         */
        @GET("car/post/detail")
        @Headers("Accept:application/json")
        Observable<detail> detail(@Header("auth-token") String token, @Query("id") String id);

        /**
         * 查询贴子主题列表
         */
        @GET("car/postTheme/list")
        @Headers("Accept:application/json")
        Observable<themeList> themeList(@Header("auth-token") String token);

        /**
         * 根据品牌ID 查询系列
         */
        @GET("car/carSeries/getCarSeries")
        @Headers("Accept:application/json")
        Observable<getCarSeries> getCarSeries(@Header("auth-token") String token, @Query("bid") String bid);

        /**
         * 根据系列ID 查询车列表
         */
        @GET("car/car/getCarList")
        @Headers("Accept:application/json")
        Observable<getCarList> getCarList(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("seriesId") String seriesId, @Query("order") String order, @Query("brand") String brand, @Query("level") String level, @Query("filter") String filter, @Query("keyword") String keyword, @Query("aid") String aid);

        /**
         * 查询品牌
         */
        @GET("car/carBrand/getBrands")
        @Headers("Accept:application/json")
        Observable<getBrands> getBrands(@Header("auth-token") String token);

        /**
         * 查询车参数
         */
        @GET("car/car/getCarParam")
        @Headers("Accept:application/json")
        Observable<getCarParam> getCarParam(@Header("auth-token") String token, @Query("cid") String cid);

        /**
         * 收藏贴子列表
         */
        @GET("car/post/collectList")
        @Headers("Accept:application/json")
        Observable<collectList> collectList(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 检查版本
         */
        @GET("dddc_manage/app/version/checkVersion")
        @Headers("Accept:application/json")
        Observable<checkVersion> checkVersion(@Header("auth-token") String token);

        /**
         * 添加我的约车
         */
        @FormUrlEncoded
        @POST("user/carCustom/addCarCustom")
        @Headers("Accept:application/json")
        Observable<R> addCarCustom(@Header("auth-token") String token, @Field("cid") String cid);

        /**
         * 获取活动
         */
        @GET("dddc_manage/car/activity/getAllActivity")
        @Headers("Accept:application/json")
        Observable<getAllActivity> getAllActivity(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 查询排行榜
         */
        @GET("dddc_manage/car/topcar/getAllTopList")
        @Headers("Accept:application/json")
        Observable<getAllTopList> getAllTopList(@Header("auth-token") String token, @Query("listSize") int listSize);

        /**
         * 获取附近车行列表
         */
        @GET("car/shop/list")
        @Headers("Accept:application/json")
        Observable<shopList> shopList(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("longitude") String longitude, @Query("latitude") String latitude);

        /**
         * 根据车行ID 查询车行简介
         */
        @GET("car/shop/info")
        @Headers("Accept:application/json")
        Observable<shopInfo> shopInfo(@Header("auth-token") String token, @Query("sid") String sid, @Query("longitude") String longitude, @Query("latitude") String latitude);

        /**
         * 发布贴子
         */
        @FormUrlEncoded
        @POST("car/post")
        @Headers("Accept:application/json")
        Observable<R> post(@Header("auth-token") String token, @Field("title") String title, @Field("theme") String theme, @Field("images") String images, @Field("content") String content);

        /**
         * 获取其他
         */
        @GET("order/other")
        @Headers("Accept:application/json")
        Observable<other> other(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 回复贴子
         */
        @FormUrlEncoded
        @POST("car/postReply")
        @Headers("Accept:application/json")
        Observable<R> postReply(@Header("auth-token") String token, @Field("pid") String pid, @Field("content") String content);

        /**
         * 查询用户回复列表
         */
        @GET("car/postReply/userPostReply")
        @Headers("Accept:application/json")
        Observable<userPostReply> userPostReply(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 查询用户发布的贴子列表
         */
        @GET("car/post/userPosts")
        @Headers("Accept:application/json")
        Observable<collectList> userPosts(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 查询首页车辆
         */
        @GET("car/car/getHomeCars")
        @Headers("Accept:application/json")
        Observable<getHomeCars> getHomeCars(@Header("auth-token") String token);

        /**
         * 生成订单
         */
        @FormUrlEncoded
        @POST("order/order/generateOrder")
        @Headers("Accept:application/json")
        Observable<R> generateOrder(@Header("auth-token") String token, @Field("cid") String cid, @Field("intention") String intention);

        /**
         * 创建支付宝支付订单
         */
        @FormUrlEncoded
        @POST("order/order/createAlipayOrder")
        @Headers("Accept:application/json")
        Observable<R> createAlipayOrder(@Header("auth-token") String token, @Field("orderType") String orderType, @Field("oid") String oid);

        /**
         * 创建微信支付订单
         */
        @FormUrlEncoded
        @POST("order/order/createWxpayOrder")
        @Headers("Accept:application/json")
        Observable<createWxpayOrder> createWxpayOrder(@Header("auth-token") String token, @Field("orderType") String orderType, @Field("oid") String oid);

        /**
         * 申请商家询价底价
         */
        @FormUrlEncoded
        @POST("dddc_manage/user/userconsult/consultFloorPrice")
        @Headers("Accept:application/json")
        Observable<R> consultFloorPric(@Header("auth-token") String token, @Field("cid") String cid);

        /**
         * 分流用户
         */
        @FormUrlEncoded
        @POST("dddc_manage/shunt/adminusershunt/shuntUser")
        @Headers("Accept:application/json")
        Observable<R> shuntUser(@Header("auth-token") String token, @Field("cause") String cause, @Field("cid") String cid);

        /**
         * 查询用户关注的车辆
         */
        @GET("car/car/getMyAttentionCars")
        @Headers("Accept:application/json")
        Observable<getMyAttentionCars> getMyAttentionCars(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 获取筛选广告图
         */
        @GET("dddc_manage/config/adimg/getFilterAdImg")
        @Headers("Accept:application/json")
        Observable<getFilterAdImg> getFilterAdImg(@Header("auth-token") String token);

        /**
         * 查询轮播信息
         */
        @GET("user/carousel/getOrderMsg")
        @Headers("Accept:application/json")
        Observable<getOrderMsg> getOrderMsg(@Header("auth-token") String token);

        /**
         * 查询资讯列表
         */
        @GET("dddc_manage/info/information/getList")
        @Headers("Accept:application/json")
        Observable<getList> getList(@Header("auth-token") String token, @Query("type") String type, @Query("cid") String cid, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 查询资讯详情
         */
        @GET("dddc_manage/info/information/getInfoDetail")
        @Headers("Accept:application/json")
        Observable<getInfoDetail> getInfoDetail(@Header("auth-token") String token, @Query("iid") String iid);

        /**
         * 获取订单列表
         */
        @GET("order/order/getUserOrderList")
        @Headers("Accept:application/json")
        Observable<getUserOrderList> getUserOrderList(@Header("auth-token") String token, @Query("state") String state, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 点赞资讯
         */
        @FormUrlEncoded
        @POST("dddc_manage/info/information/likeInfo")
        @Headers("Accept:application/json")
        Observable<R> likeInfo(@Header("auth-token") String token, @Field("iid") String iid);

        /**
         * 查询弹幕
         */
        @GET("order/order/getBulletScreen")
        @Headers("Accept:application/json")
        Observable<getBulletScreen> getBulletScreen(@Header("auth-token") String token);

        /**
         * 签订合同
         */
        @FormUrlEncoded
        @POST("order/order/signContract")
        @Headers("Accept:application/json")
        Observable<R> signContract(@Header("auth-token") String token, @Field("oid") String oid, @Field("img") String img);

        /**
         * 获取优惠券列表
         */
        @GET("user/userInfo/getCouponList")
        @Headers("Accept:application/json")
        Observable<getCouponList> getCouponList(@Header("auth-token") String token);

        /**
         * 领取优惠券
         */
        @FormUrlEncoded
        @POST("user/userCoupon/getCoupon")
        @Headers("Accept:application/json")
        Observable<R> getCoupon(@Header("auth-token") String token, @Field("id") String id);

        /**
         * 注销当前用户
         */
        @POST("user/userInfo/unsubscribe")
        @Headers("Accept:application/json")
        Observable<R> unsubscribe(@Header("auth-token") String token);

        /**
         * 查询车辆数量
         */
        @GET("car/car/getCarCount")
        @Headers("Accept:application/json")
        Observable<R> getCarCount(@Header("auth-token") String token, @Query("brandId") String brandId, @Query("seriesId") String seriesId);

        /**
         * 意见反馈
         */
        @FormUrlEncoded
        @POST("dddc_manage/feedback/save")
        @Headers("Accept:application/json")
        Observable<R> save(@Header("auth-token") String token, @Field("type1") String type1, @Field("type2") String type2, @Field("content") String content, @Field("images") String images, @Field("base64str") String base64str);

        /**
         * 取消订单
         */
        @FormUrlEncoded
        @POST("order/order/cancelOrder")
        @Headers("Accept:application/json")
        Observable<R> cancelOrder(@Header("auth-token") String token, @Field("oid") String oid);

        /**
         * 查询车列表筛选条件
         */
        @GET("dddc_manage/config/appconfig/getCarListCondition")
        @Headers("Accept:application/json")
        Observable<getCarListCondition> getCarListCondition(@Header("auth-token") String token);

        /**
         * 点赞晒单
         */
        @FormUrlEncoded
        @POST("user/baskOrder/likeBaskOrder")
        @Headers("Accept:application/json")
        Observable<R> likeBaskOrder(@Header("auth-token") String token, @Field("bid") String bid);

        /**
         * 查询晒单详情
         */
        @GET("user/baskOrder/getBaskOrderDetail")
        @Headers("Accept:application/json")
        Observable<getBaskOrderDetail> getBaskOrderDetail(@Header("auth-token") String token, @Query("bid") String bid);

        /**
         * 获取晒单列表
         */
        @GET("user/baskOrder/getBaskOrders")
        @Headers("Accept:application/json")
        Observable<getBaskOrders> getBaskOrders(@Header("auth-token") String token);

        /**
         * 查询视频列表
         */
        @GET("dddc_manage/video/sellcarvideo/videos")
        @Headers("Accept:application/json")
        Observable<VideoResult> videos(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 获取晒单图片
         */
        @GET("dddc_manage/config/appconfig/getBaskOrderImg")
        @Headers("Accept:application/json")
        Observable<getBaskOrderImg> getBaskOrderImg(@Header("auth-token") String token);

        /**
         * 查询其他信息详情
         */
        @GET("order/other/info")
        @Headers("Accept:application/json")
        Observable<infobx> infobx(@Header("auth-token") String token, @Query("id") String id);

        /**
         * 查询客户自定义车辆列表
         */
        @GET("car/car/getCarListForCustom")
        @Headers("Accept:application/json")
        Observable<getCarList> getCarListForCustom(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("seriesId") String seriesId, @Query("brandId") String brandId);


        /**
         * 点赞视频
         */
        @FormUrlEncoded
        @POST("dddc_manage/video/sellcarvideo/like")
        @Headers("Accept:application/json")
        Observable<R> like(@Header("auth-token") String token, @Field("vid") String vid);

        /**
         * 获取我的约车列表
         */
        @GET("user/carCustom/getMyCustom")
        @Headers("Accept:application/json")
        Observable<getMyCustom> getMyCustom(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 查询订单详情
         */
        @GET("order/order/getOrderDetail")
        @Headers("Accept:application/json")
        Observable<getOrderDetail> getOrderDetail(@Header("auth-token") String token, @Query("orderType") String orderType, @Query("oid") String oid);

        /**
         * 获取浏览历史
         */
        @GET("car/car/getBrowseHistoryWithCar")
        @Headers("Accept:application/json")
        Observable<getBrowseHistoryWithCar> getBrowseHistoryWithCar(@Header("auth-token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 提交支付凭证
         */
        @FormUrlEncoded
        @POST("order/other/proof")
        @Headers("Accept:application/json")
        Observable<R> proof(@Header("auth-token") String token, @Field("id") String id, @Field("jqxPayInfo") String jqxPayInfo, @Field("syxPayInfo") String syxPayInfo);

        /**
         * 查询购车列表选项结构
         */
        @GET("dddc_manage/config/appconfig/getCarListOptions")
        @Headers("Accept:application/json")
        Observable<getCarListOptions> getCarListOptions(@Header("auth-token") String token);

        /**
         * 获取约车广告图
         */
        @GET("dddc_manage/car/activity/getCustomAdImg")
        @Headers("Accept:application/json")
        Observable<getCustomAdImg> getCustomAdImg(@Header("auth-token") String token);

        /**
         * 查询消息列表
         */
        @GET("dddc_manage/app/message/getMsgList")
        @Headers("Accept:application/json")
        Observable<getMsgList> getMsgList(@Header("auth-token") String token, @Query("msgType") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * 查询榜单
         */
        @GET("dddc_manage/car/topcar/getTopList")
        @Headers("Accept:application/json")
        Observable<getTopList> getTopList(@Header("auth-token") String token, @Query("topType") String topType, @Query("pageSize") int pageSize);

        /**
         * 查询上线开关
         */
        @GET("dddc_manage/config/appconfig/upLineSwitch")
        @Headers("Accept:application/json")
        Observable<R> upLineSwitch(@Query("type") String type);

        /**
         * 修改用户信息
         */
        @FormUrlEncoded
        @POST("user/userInfo/updateUserInfo")
        @Headers("Accept:application/json")
        Observable<R> updateUserInfo(@Header("auth-token") String token, @Field("headPortrait") String headPortrait, @Field("nickname") String nickname, @Field("gender") String gender, @Field("age") String age, @Field("likeCar") String likeCar);
    }

    /**
     * Returns the shared proxy and builds it only on the first call. Each call still creates a
     * fresh OkHttpClient and sets a system property before the null check, but once the proxy
     * exists that new client is never used, so only the client from the first call carries
     * traffic. Methods called on the returned proxy give cold Observables. Nothing is sent until a
     * subscriber attaches, and each subscription sends its own request, so subscribing twice to
     * one returned Observable contacts the server twice.
     */
    public static PSApiInterface getInstance() {
        // Built with no options, so connect, read and write timeouts, the connection pool and TLS
        // handling are all OkHttp's defaults. To add logging, a common header or other timeouts,
        // configure this builder. Only the client built during the first getInstance call is
        // passed to Retrofit, so such settings must be in place before the proxy is first created.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // Sets the JVM-wide http.keepAlive property to false on every call, not just the first.
        // The setting reaches any HTTP stack in the process that reads this property, not only
        // this client. It is set before the null check, so it is already in place when the first
        // proxy is created.
        System.setProperty("http.keepAlive", "false");
        // Lazy creation check: the builder chain below runs only while the cached field is still
        // null. After the first successful assignment, this condition is false for the rest of the
        // process. Later edits to URLRoot, or differences in later freshly built clients, are
        // therefore never picked up without restarting the process.
        if (mPSService == null) {
            // Builds the proxy in a fixed chain. The base URL is read from URLRoot.
            // GsonConverterFactory parses each JSON response body into the declared return type,
            // such as the getDetail pojo for getDetail. RxJava2CallAdapterFactory.create() makes
            // each method return an Observable that runs the call synchronously on the subscribing
            // thread, so callers pick the thread with subscribeOn. A non-2xx status reaches
            // onError as an HttpException instead of emitting a body. create() then generates the
            // interface implementation, and Retrofit checks each method's annotations when that
            // method is first called.
            mPSService = new Retrofit.Builder()
                    .baseUrl(HttpServiceClientJava.URLRoot)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)//Okhttp支持
                    .build()
                    .create(PSApiInterface.class);
        }
        // Never null at this point: either the branch above has just assigned the field or an
        // earlier call did. Every caller receives this same instance, so its base URL, converter
        // and client settings are shared by all requests in the app. Code that needs a different
        // configuration must build its own Retrofit instance instead of changing this one.
        return mPSService;
    }
}
