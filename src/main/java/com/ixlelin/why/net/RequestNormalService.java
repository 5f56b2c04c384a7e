/*
 * Builds three Retrofit clients that share Gson conversion, RxJava Observable adaptation and
 * OkHttpHelper's client, differing only in base URL. It exposes one RequestNormalApi proxy per
 * client as a public static field.
 */
package com.ixlelin.why.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述:    普通网络请求服务
 *
 */

public class RequestNormalService {

    /**
     * Retrofit throws if a base URL does not end in "/". That would fail this class's static
     * initialization.
     */
    private static Retrofit retrofitNormal = new Retrofit.Builder()
            .baseUrl(NetConst.base_url)//baseurl
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(OkHttpHelper.getNormalClient())//加入自己的okhttp配置
            .build();

    /**
     * Static fields initialize in textual order, so this line must stay below retrofitNormal.
     */
    public static RequestNormalApi normalApi = retrofitNormal.create(RequestNormalApi.class);

    private static Retrofit retrofitImg = new Retrofit.Builder()
            .baseUrl(NetConst.uoload_img)//baseurl
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(OkHttpHelper.getNormalClient())//加入自己的okhttp配置
            .build();

    /**
     * Resolves every method, not just uploads, against the upload base URL.
     */
    public static RequestNormalApi normalImg = retrofitImg.create(RequestNormalApi.class);

    private static Retrofit retrofitHttps = new Retrofit.Builder()
            .baseUrl(NetConst.https_url)//baseurl
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(OkHttpHelper.getNormalClient())//加入自己的okhttp配置
            .build();

    public static RequestNormalApi httpsApi = retrofitHttps.create(RequestNormalApi.class);
}
