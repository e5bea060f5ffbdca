/*
 * Grid adapter for the numbered images of one sticker set. The set's totalImage fixes the item
 * count, and its folder goes into each image URL. Each cell's image is loaded through
 * AppStoreHelper.loadImage and fades in when the drawable arrives. Cells are reused through a
 * ViewHolder kept in the view tag, and optional colors alternate as cell backgrounds.
 */
package com.lanmeto.libs.libsticker

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import app.init.AppStoreHelper
import app.tasks.DrawableListener
import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.ListSticker
import java.util.Locale

class StickerPhotoAdapterLibSticker(
        val context: Activity?,
        private var data: ListSticker?,
        private val colors: Array<String>?) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Read once when the adapter is built, so a null set throws here rather than later.
     */
    private var count: Int = data!!.totalImage

    private val folder: String = data!!.folder

    override fun getCount(): Int {
        return count
    }

    /**
     * Returns the same whole set for every position; callers track the index themselves.
     */
    override fun getItem(position: Int): ListSticker {
        return data!!
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {

        var view = view

        // Only fresh views are inflated and sized; a reused view already carries its holder in the
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.lib_sticker_item_photo, viewGroup, false)
            val newHolder = ViewHolder()
            newHolder.imageView = view!!.findViewById<ImageView>(R.id.image_sticker)
            applyImageLayout(newHolder.imageView)
            view.tag = newHolder
        }


        // position + 1 makes image numbers 1-based, so position 0 in folder F loads image_1.png
        // from F.
        val link = String.format(Locale.getDefault(),
                "https://stickers.example/atadgmi/raw/14/srekcits/%s/image_%d.png", folder, position + 1)

        val holder = view.tag as ViewHolder

        if (colors != null) {
            // Even positions take colors[0] and odd positions take colors[1], so the array needs
            // at least two parsable color strings.
            holder.imageView!!.setBackgroundColor(if (position % 2 ==0) Color.parseColor(colors[0]) else Color.parseColor(colors[1]) )
        }

        AppStoreHelper.loadImage(context, holder.imageView, link,
                object : DrawableListener {
                    override fun onDrawableChanged(drawable: Drawable) {
                        holder.imageView!!.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.fade_in_lib_sticker))
                    }

                    // A failed load leaves the cell without an image and skips the fade.
                    override fun onLoadFailed() {

                    }
                })

        return view
    }

    private fun applyImageLayout(view: ImageView?) {
        val padding = AppStoreHelper.dpToPx(4f, context!!).toInt()
        view!!.setPadding(padding, padding, padding, padding)
        // Example: if 4dp is 8px on a 1080px-wide display, the height is 1080/3 - 32 = 328px.
        view.layoutParams.height = AppStoreHelper.getDisplayMetrics().widthPixels / 3 - padding * 4
    }

    private class ViewHolder {
        var imageView: ImageView? = null
    }
}
