/*
 * Makes Glide's RequestManager hand out GlideRequestBuilder instances instead of plain
 * RequestBuilders. as(Class) is the one place that constructs them; asDrawable, asBitmap and the
 * load overloads call the superclass and cast its result, which works only when the superclass
 * obtains its builder through as(Class). Default options stored on the manager are kept as
 * GlideRequestOptions by setRequestOptions.
 */
package com.lanmeto.app.statusphotoeditor.ui.widget.myglide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are inherited fields, and this manager is passed as the RequestManager
        // the new builder belongs to.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    // Plain options are wrapped so the stored options are always GlideRequestOptions
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // For example, a plain RequestOptions with centerCrop set becomes a new
            // GlideRequestOptions with centerCrop copied in by apply.
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }
}
