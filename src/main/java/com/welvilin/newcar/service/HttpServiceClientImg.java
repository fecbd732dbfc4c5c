/*
 * Holds one lazily created Retrofit client for the image-upload endpoint under URLRoot, converting
 * JSON replies with Gson and returning RxJava2 Observables. getInstance sets the http.keepAlive
 * system property to false on every call. It builds the service only while the cached one is null,
 * so later calls reuse it.
 */
package com.welvilin.newcar.service;

import com.welvilin.newcar.service.pojo.ImgResult;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class HttpServiceClientImg {
    /**
     * Retrofit resolves the relative endpoint path against this root, which must end with a slash.
     * Changing it after the first getInstance call does not affect the cached service.
     */
    public static String URLRoot = "https://203.0.113.10:18182/app/";
    private static PSApiInterface mPSService;
    public static PSApiInterface getInstance() {
        //http连接保持活动默认true
        System.setProperty("http.keepAlive", "false");
        if (mPSService == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            mPSService = new Retrofit.Builder()

                    .baseUrl(URLRoot)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))

                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient.build())
                    .build()
                    .create(PSApiInterface.class);
        }

        return mPSService;
    }

    /**
     * 定义HTTP请求API
     */
    public interface PSApiInterface {

        //上传图片
        @Headers({"Accept: application/json"})
        @FormUrlEncoded
        @POST("usermanage/file/uploadImg")
        Observable<ImgResult> uploadImg(@Field("ImgList") String ImgList);

    }
}
