/*
 * Builds Retrofit services against AppConfig.baseUrl with one shared setup. A Gson maps fields to
 * underscored keys and sends NetResponse, booleans and bitmaps through the custom adapters. An
 * OkHttp client has 60-second connect and read timeouts and logs full bodies when debugging is
 * enabled. Two static instances are created lazily and then kept. getInstance() fills only the
 * MoreAppApi service, and getInstance(Class) fills only the custom service, so getService on the
 * second and getCustomService on the first return null.
 */
package com.lanmeto.libs.networklibs.core.network;

import android.graphics.Bitmap;

import app.constants.AppConfig;
import app.network.MoreAppApi;

import com.lanmeto.libs.networklibs.core.network.serialize.BitmapSerializer;
import com.lanmeto.libs.networklibs.core.network.serialize.BooleanSerializer;
import com.lanmeto.libs.networklibs.core.network.serialize.ResponseDeserializer;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import android.os.Handler;
import android.os.Looper;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient<T> {
    private static RestClient mSelf;
    private static RestClient mSelfCustom;

    private MoreAppApi mDefaultService;
    private T mApiService;

    /**
     * Gson picks adapters by exact type, so Boolean.class and boolean.class are each registered.
     * The naming policy reads a field userName from the key user_name.
     */
    private Gson getGsonConfig() {
        BooleanSerializer booleanSerializer = new BooleanSerializer();
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.registerTypeAdapter(NetResponse.class, new ResponseDeserializer());
        builder.registerTypeAdapter(Boolean.class, booleanSerializer);
        builder.registerTypeAdapter(boolean.class, booleanSerializer);
        builder.registerTypeAdapter(Bitmap.class, new BitmapSerializer());
        return builder.create();
    }

    private OkHttpClient getHttpConfig() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (AppConfig.debugEnabled) {
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
            logger.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logger);
        }
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Created and initialised on the first call; every later call returns that same instance.
     */
    public static RestClient getInstance() {
        if (mSelf == null) {
            mSelf = new RestClient();
            mSelf.init();
        }
        return mSelf;
    }

    private void init() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppConfig.baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(getGsonConfig()));
        builder.client(getHttpConfig());
        // Replies reach the callbacks on the main thread, as Retrofit does on Android.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        Retrofit serviceFactory = builder.build();

        mDefaultService = serviceFactory.create(MoreAppApi.class);
    }

    public T getCustomService () {
        return mApiService;
    }

    public MoreAppApi getService() {
        return mDefaultService;
    }

    /**
     * Each call builds a new Retrofit and replaces mApiService, leaving mDefaultService untouched.
     */
    public void initWithService(Class<T> clazz) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppConfig.baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(getGsonConfig()));
        builder.client(getHttpConfig());
        // Replies reach the callbacks on the main thread, as Retrofit does on Android.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        Retrofit serviceFactory = builder.build();

        mApiService = serviceFactory.create(clazz);
    }

    /**
     * Only the first call's class is used, and later calls return the stored instance even when
     * they pass a different interface. The result is the raw RestClient type, so getCustomService
     * on it returns Object.
     */
    public static <T> RestClient getInstance(Class<T> clazz) {
        if (mSelfCustom == null) {
            mSelfCustom = new RestClient();
            mSelfCustom.initWithService(clazz);
        }
        return mSelfCustom;
    }


}
