package com.lanmeto.app.statusphotoeditor.ui.widget.myglide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.k_2;
import com.bumptech.glide.manager.h_2;
import com.bumptech.glide.manager.m_2;
import com.bumptech.glide.q.f;

/**
 * Each override narrows the return type to GlideRequestBuilder. The casts assume the superclass
 * calls return that subclass, or they throw ClassCastException.
 */
public class GlideRequestManager extends k_2 {

    public GlideRequestManager(com.bumptech.glide.c glide, h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> b() {
        return (GlideRequestBuilder<Drawable>) super.b();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // This builds the typed subclass directly instead of delegating, passing this instance as
        // the request manager.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> a() {
        return (GlideRequestBuilder<Bitmap>) super.a();
    }

    @Override
    public GlideRequestBuilder<Drawable> a(String string) {
        return (GlideRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.a(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Object model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    // Plain options are wrapped so the stored options are always GlideRequestOptions
    @Override
    protected void a(f toSet) {
        // An instance of the subclass is passed through as is, with no second wrapper.
        if (toSet instanceof GlideRequestOptions) {
            super.a(toSet);
        } else {
            super.a(new GlideRequestOptions().a(toSet));
        }
    }
}
