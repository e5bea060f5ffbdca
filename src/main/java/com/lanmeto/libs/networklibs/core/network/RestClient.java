package com.lanmeto.libs.networklibs.core.network;

import android.graphics.Bitmap;

import app.constants.AppConfig;
import app.network.MoreAppApi;

import com.lanmeto.libs.networklibs.core.network.serialize.BitmapSerializer;
import com.lanmeto.libs.networklibs.core.network.serialize.BooleanSerializer;
import com.lanmeto.libs.networklibs.core.network.serialize.ResponseDeserializer;

import i.c.d.d;
import i.c.d.f;
import i.c.d.g;

import java.util.concurrent.TimeUnit;

import r.x;

import u.s_2;

/**
 * Holds two lazily built singletons: mSelf answers only getService and mSelfCustom only
 * getCustomService; the other getter on each returns null.
 */
public class RestClient<T> {
    private static RestClient mSelf;
    private static RestClient mSelfCustom;

    private MoreAppApi mDefaultService;
    private T mApiService;

    private f getGsonConfig() {
        BooleanSerializer booleanSerializer = new BooleanSerializer();
        g builder = new g();
        builder.a(d.LOWER_CASE_WITH_UNDERSCORES);
        builder.a(NetResponse.class, new ResponseDeserializer());
        builder.a(Boolean.class, booleanSerializer);
        builder.a(boolean.class, booleanSerializer);
        builder.a(Bitmap.class, new BitmapSerializer());
        return builder.a();
    }

    private x getHttpConfig() {
        x.a builder = new x.a();
        if (AppConfig.debugEnabled) {
            r.g0.a logger = new r.g0.a();
            logger.a(r.g0.a.a_2.BODY);
            builder.a(logger);
        }
        // Both 60-second values are fixed here, while RestClientTimeout reads the same two
        // settings from mTimeout.
        builder.a(60, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);
        return builder.a();
    }

    public static RestClient getInstance() {
        if (mSelf == null) {
            mSelf = new RestClient();
            mSelf.init();
        }
        return mSelf;
    }

    private void init() {
        s_2.b builder = new s_2.b();
        builder.a(AppConfig.baseUrl);
        builder.a(u.x.a.a.a(getGsonConfig()));
        builder.a(getHttpConfig());
        s_2 serviceFactory = builder.a();

        mDefaultService = serviceFactory.a(MoreAppApi.class);
    }

    public T getCustomService () {
        return mApiService;
    }

    public MoreAppApi getService() {
        return mDefaultService;
    }

    /**
     * Every service built here shares the base URL and configuration that init uses.
     */
    public void initWithService(Class<T> clazz) {
        s_2.b builder = new s_2.b();
        builder.a(AppConfig.baseUrl);
        builder.a(u.x.a.a.a(getGsonConfig()));
        builder.a(getHttpConfig());
        s_2 serviceFactory = builder.a();

        mApiService = serviceFactory.a(clazz);
    }

    /**
     * Only the first call's clazz is used; later calls return that same instance even when they
     * pass a different class.
     */
    public static <T> RestClient getInstance(Class<T> clazz) {
        if (mSelfCustom == null) {
            mSelfCustom = new RestClient();
            mSelfCustom.initWithService(clazz);
        }
        return mSelfCustom;
    }


}
