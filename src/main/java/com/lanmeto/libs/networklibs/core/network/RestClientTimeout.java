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
 * Create instances with newInstance; the bare constructor leaves getService returning null.
 */
public class RestClientTimeout {
    private MoreAppApi mDefaultService;

    private int mTimeout = 60;
    private final static int DEFAULT_TIMEOUT = 60;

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
        builder.a(mTimeout, TimeUnit.SECONDS);
        builder.b(mTimeout, TimeUnit.SECONDS);
        return builder.a();
    }

    private void init() {
        s_2.b builder = new s_2.b();
        builder.a(AppConfig.baseUrl);
        builder.a(u.x.a.a.a(getGsonConfig()));
        builder.a(getHttpConfig());
        s_2 serviceFactory = builder.a();

        mDefaultService = serviceFactory.a(MoreAppApi.class);
    }

    /**
     * Unlike RestClient, every call builds a fresh service that is never cached.
     */
    public static RestClientTimeout newInstance(int timeout) {
        RestClientTimeout instance = new RestClientTimeout();
        // Non-positive timeouts fall back to 60, so newInstance(0) and newInstance(-5) both use 60
        // seconds.
        instance.setTimeout(timeout > 0 ? timeout : DEFAULT_TIMEOUT);
        // init must run after setTimeout, because getHttpConfig reads mTimeout only while the
        // service is built, and later changes would not reach it.
        instance.init();
        return instance;
    }

    private void setTimeout(int timeout) {
        this.mTimeout = timeout;
    }

    public MoreAppApi getService() {
        return mDefaultService;
    }


}
