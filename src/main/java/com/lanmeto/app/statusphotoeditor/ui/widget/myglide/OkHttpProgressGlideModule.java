/*
 * Registers an application-wide Glide module that turns off discovery of modules declared in the
 * manifest and leaves the GlideBuilder options unchanged.
 */
package com.lanmeto.app.statusphotoeditor.ui.widget.myglide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class OkHttpProgressGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
