/*
 * Shows sticker image files in a grid, with each cell center-cropped and fading in when its image
 * loads. Views are reused through a holder stored in the view's tag. The cell height is set once,
 * when a view is inflated. Each getView call starts a new load of the file's absolute path through
 * AppStoreHelper.loadImage, even for a reused view.
 */
package app.status.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import com.lanmeto.app.statushay.R
import app.init.AppStoreHelper
import app.tasks.DrawableListener
import java.io.File

/**
 * Adapter grid preview gallery (sticker).
 */
class GalleryAdapter(mContext: Activity, private val data: List<File>) : BaseAdapter() {
    val activity: Activity
    private val inflater: LayoutInflater
    /**
     * A snapshot of data.size taken at construction. Later changes to the backing list are not
     * reflected in getCount.
     */
    private var count = 0

    init {
        this.count = data.size
        this.activity = mContext
        this.inflater = LayoutInflater.from(activity)
    }

    override fun getCount(): Int {
        return count
    }

    override fun getItem(position: Int): File {
        return data.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView
        var holder: GalleryViewHolder? = null
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sticker_photo, viewGroup, false)
            holder = GalleryViewHolder()
            holder.imageView = convertView.findViewById<ImageView>(R.id.image_sticker)
            holder.imageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
            setThumbnailSize(holder.imageView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as GalleryViewHolder
        }

        val finalHolder: GalleryViewHolder = holder!!
        // The fade-in starts on every drawable change the loader reports, not just the first. A
        // failed load does nothing here.
        AppStoreHelper.loadImage(activity, holder!!.imageView, data.get(position).absolutePath, object : DrawableListener {
            override fun onDrawableChanged(bitmap: Drawable) {
                val animation: Animation = AnimationUtils.loadAnimation(
                    activity,
                    android.R.anim.fade_in
                )
                finalHolder.imageView!!.startAnimation(animation)
            }

            override fun onLoadFailed() {
            }
        })
        return convertView!!
    }

    private fun setThumbnailSize(imageView: ImageView?) {
        // The cell height is a third of the screen width, so a 1080 px wide screen gives 360 px
        // cells. The width is left to the layout.
        imageView!!.layoutParams.height = AppStoreHelper.getDisplayMetrics().widthPixels / 3
    }

    private class GalleryViewHolder {
        var imageView: ImageView? = null
    }

    companion object

}
