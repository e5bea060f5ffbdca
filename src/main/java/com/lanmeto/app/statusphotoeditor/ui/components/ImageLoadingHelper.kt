package com.lanmeto.app.statusphotoeditor.ui.components

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener

/**
 * Holds one ImageView for the whole process, so every displayImage call targets the same view. It
 * is made on the application's context, so it keeps no activity alive.
 */
object ImageLoadingHelper {
    private var cachedImageView: ImageView? = null

    //Init ImageView for loading, created once and reused.
    fun getImageView(activity: Activity?, uri: String?): ImageView? {
        // Only the first call's activity and uri are used; later calls return the cached view with
        // its first tag unchanged.
        if (cachedImageView == null) {
            val device = ImageSize(0, 0)
            cachedImageView = ImageView(activity?.applicationContext)
            cachedImageView!!.layoutParams = ViewGroup.LayoutParams(device.width, device.height)
            cachedImageView!!.tag = uri
        }
        return cachedImageView
    }

    //Init imageloader.
    private fun initImageLoader(activity: Activity) {
        // Runs on every displayImage; the early return keeps the configuration built by the first
        // call.
        val loader = ImageLoader.getInstance()
        //Check if initialized.
        if (loader.isInited) return
        //If not, init new config.
        val builder = ImageLoaderConfiguration.Builder(activity)
        builder.threadPoolSize(10)
        builder.imageDownloader(BaseImageDownloader(activity, 10000, 20000))
        val options = DisplayImageOptions.Builder()
        options.cacheInMemory(true)
        builder.defaultDisplayImageOptions(options.build())
        builder.denyCacheImageMultipleSizesInMemory()
        ImageLoader.getInstance().init(builder.build())
    }

    /**
     * The loader is set up before the display call so the first request already has a
     * configuration.
     */
    fun displayImage(activity: Activity, uri: String?, listener: ImageLoadingListener?, progressListener: ImageLoadingProgressListener?) {
        initImageLoader(activity)
        ImageLoader.getInstance().displayImage(uri, getImageView(activity, uri), null, listener, progressListener)
    }
}
