package com.lanmeto.app.statusphotoeditor.ui.widget.myglide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.g;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.q.d.m_2;
import com.bumptech.glide.q.e;

/**
 * This mirrors GlideRequestOptions: each override narrows the return type so chains stay typed as
 * GlideRequestBuilder. Casting overrides assume the superclass returns an instance of this class,
 * or they throw ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable{

    /**
     * The constructor is package-private, so builders are created from this package, as
     * GlideRequestManager.a(Class) does.
     */
    GlideRequestBuilder(com.bumptech.glide.c glide, k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> G() {
        return (GlideRequestBuilder<TranscodeType>) super.G();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> H() {
        return (GlideRequestBuilder<TranscodeType>) super.H();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> I() {
        return (GlideRequestBuilder<TranscodeType>) super.I();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d() {
        return (GlideRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c(int backgroundId) {
        return (GlideRequestBuilder<TranscodeType>) super.c(backgroundId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    /**
     * The cast requires the copy to keep this subclass as its runtime type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.b(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(int errorId) {
        return (GlideRequestBuilder<TranscodeType>) super.b(errorId);
    }

    /**
     * Unlike a(e) below, this listener overload returns the cast superclass result rather than
     * this.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> b(e<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    /**
     * The superclass result is ignored and this is returned, so chaining always continues on this
     * same builder without a cast.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> b(float thumbSizeMultiplier) {
        super.b(thumbSizeMultiplier);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.load.o.j_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(g priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(int placeholderId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(placeholderId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.a(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.load.g signature) {
        return (GlideRequestBuilder<TranscodeType>) super.a(signature);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> a(h_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Class<?> decodeClass) {
        return (GlideRequestBuilder<TranscodeType>) super.a(decodeClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(m_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.load.m_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.q.a<?> other) {
        return (GlideRequestBuilder<TranscodeType>) super.a(other);
    }

    /**
     * The transition, listener and model setters from here on follow the same rule. They call the
     * superclass, drop its result and return this.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> a(l_2<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(e<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(String string) {
        super.a(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Uri uri) {
        super.a(uri);
        return this;
    }
}
