package com.lanmeto.app.statusphotoeditor.ui.widget.myglide;

import android.content.Context;

import com.bumptech.glide.d;

/**
 * Neither override adds anything: one returns false, the other leaves the builder untouched.
 */
public class OkHttpProgressGlideModule extends com.bumptech.glide.o.a {

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(Context context, d builder) {
    }
}
