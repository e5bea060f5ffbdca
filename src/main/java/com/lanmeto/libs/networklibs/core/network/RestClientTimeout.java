/*
 * Builds a MoreAppApi Retrofit service with the same base URL, Gson adapters, debug logging and
 * main-thread callbacks as RestClient, but with a timeout the caller chooses. Nothing is cached,
 * so newInstance creates a new instance, Retrofit and OkHttp client each time. The timeout has to
 * be stored before init runs, because getHttpConfig reads mTimeout while it builds the client.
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

public class RestClientTimeout {
    private MoreAppApi mDefaultService;

    /**
     * Seconds applied to both the connect and the read timeout; changing it after init does not
     * affect the client already built.
     */
    private int mTimeout = 60;
    private final static int DEFAULT_TIMEOUT = 60;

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
        // With newInstance(15), a connection attempt or a read that waits more than 15 seconds
        // fails.
        builder.connectTimeout(mTimeout, TimeUnit.SECONDS);
        builder.readTimeout(mTimeout, TimeUnit.SECONDS);
        return builder.build();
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

    /**
     * A timeout of zero or less falls back to DEFAULT_TIMEOUT. For example, newInstance(15) gives
     * 15-second timeouts, while newInstance(0) or newInstance(-5) gives 60 seconds.
     */
    public static RestClientTimeout newInstance(int timeout) {
        RestClientTimeout instance = new RestClientTimeout();
        instance.setTimeout(timeout > 0 ? timeout : DEFAULT_TIMEOUT);
        instance.init();
        return instance;
    }

    private void setTimeout(int timeout) {
        this.mTimeout = timeout;
    }

    /**
     * Not null for an instance from newInstance, since init always runs there.
     */
    public MoreAppApi getService() {
        return mDefaultService;
    }


}
