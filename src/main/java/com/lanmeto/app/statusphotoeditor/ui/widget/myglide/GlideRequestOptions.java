package com.lanmeto.app.statusphotoeditor.ui.widget.myglide;

import android.graphics.Bitmap;

import com.bumptech.glide.g;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.load.q.d.m_2;
import com.bumptech.glide.q.f;

/**
 * Every override here only narrows the return type, so chained calls keep returning
 * GlideRequestOptions. Each cast assumes the superclass call returns an instance of this class; a
 * plain base instance would make the cast throw ClassCastException.
 */
public final class GlideRequestOptions extends f implements Cloneable {
    @Override
    public GlideRequestOptions F() {
        // Unlike the other overrides, this one discards the superclass result and returns this
        // instance, so no cast is needed.
        super.F();
        return this;
    }

    @Override
    public GlideRequestOptions G() {
        return (GlideRequestOptions) super.G();
    }

    @Override
    public GlideRequestOptions H() {
        return (GlideRequestOptions) super.H();
    }

    @Override
    public GlideRequestOptions I() {
        return (GlideRequestOptions) super.I();
    }

    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    public GlideRequestOptions b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    public GlideRequestOptions c(int backgroundId) {
        return (GlideRequestOptions) super.c(backgroundId);
    }

    /**
     * The cast holds only while the copy keeps this subclass as its runtime type.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions b(int errorId) {
        return (GlideRequestOptions) super.b(errorId);
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions a(float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions a(j_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions a(g priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    public GlideRequestOptions a(int placeholderId) {
        return (GlideRequestOptions) super.a(placeholderId);
    }

    @Override
    public GlideRequestOptions a(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.a(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions a(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.load.g signature) {
        return (GlideRequestOptions) super.a(signature);
    }

    @Override
    public <Y> GlideRequestOptions a(h_2<Y> option, Y value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    public GlideRequestOptions a(Class<?> decodeClass) {
        return (GlideRequestOptions) super.a(decodeClass);
    }

    @Override
    public GlideRequestOptions a(m_2 strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.load.m_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.q.a<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }
}
