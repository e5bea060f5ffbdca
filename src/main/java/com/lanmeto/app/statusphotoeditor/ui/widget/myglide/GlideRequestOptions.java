/*
 * Narrows the return types of RequestOptions chain methods to GlideRequestOptions, so option
 * chains keep the subclass type the same way GlideRequestBuilder does for builders. Most overrides
 * call the superclass and cast; lock calls super.lock and returns this. GlideRequestManager wraps
 * any plain RequestOptions into an instance of this class before storing it, copying the settings
 * through the apply override here.
 */
package com.lanmeto.app.statusphotoeditor.ui.widget.myglide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Because the class is final, the casts below succeed only for objects whose runtime class is
 * exactly this one, such as those made by new GlideRequestOptions() or copies of them.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions lock() {
        // The lock is applied by the superclass to this object; its return value is discarded and
        // this is returned, so the caller keeps the same instance.
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions dontTransform() {
        // The superclass applies the setting and returns an options object, cast back here; a
        // result of another class would make the cast throw ClassCastException.
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequestOptions fallback(int backgroundId) {
        return (GlideRequestOptions) super.fallback(backgroundId);
    }

    @Override
    public GlideRequestOptions clone() {
        // A copy made through Object.clone keeps the runtime class, which is why casting it to
        // GlideRequestOptions holds.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions error(int errorId) {
        return (GlideRequestOptions) super.error(errorId);
    }

    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions placeholder(int placeholderId) {
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions decode(Class<?> decodeClass) {
        return (GlideRequestOptions) super.decode(decodeClass);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> other) {
        // Copies the settings of other onto these options; GlideRequestManager.setRequestOptions
        // calls this on a fresh instance to convert a plain RequestOptions.
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // Covariant like the others: the superclass result is cast rather than replaced with this.
        return (GlideRequestOptions) super.autoClone();
    }
}
