package com.lanmeto.app.statusphotoeditor.ui.components

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import i.e.a.b.d
import i.e.a.b.j.e
import i.e.a.b.o.a
import i.e.a.b.o.b

/**
 * Holds one ImageView for the whole process, so every displayImage call targets the same view.
 */
object ImageLoadingHelper {
    private var cachedImageView: ImageView? = null

    //Init ImageView for loading, created once and reused.
    fun getImageView(activity: Activity?, uri: String?): ImageView? {
        // Only the first call's activity and uri are used; later calls return the cached view with
        // its first tag unchanged.
        if (cachedImageView == null) {
            val device = e(0, 0)
            cachedImageView = ImageView(activity)
            cachedImageView!!.layoutParams = ViewGroup.LayoutParams(device.b(), device.a())
            cachedImageView!!.tag = uri
        }
        return cachedImageView
    }

    //Init imageloader.
    private fun initImageLoader(activity: Activity) {
        // Runs on every displayImage; the early return keeps the configuration built by the first
        // call.
        val loader = d.c()
        //Check if initialized.
        if (loader.a()) return
        //If not, init new config.
        val builder = i.e.a.b.e.b(activity)
        builder.a(10)
        builder.a(i.e.a.b.m.a(activity, 10000, 20000))
        val options = i.e.a.b.c.b()
        options.a(true)
        builder.a(options.a())
        builder.b()
        d.c().a(builder.a())
    }

    /**
     * The loader is set up before the display call so the first request already has a
     * configuration.
     */
    fun displayImage(activity: Activity, uri: String?, listener: a?, progressListener: b?) {
        initImageLoader(activity)
        d.c().a(uri, getImageView(activity, uri), null, listener, progressListener)
    }
}
