/*
 * Shows one background thumbnail per position and reports the chosen full-size image URL to a
 * listener. The item count and folder come from the host editor at construction. Each bind builds
 * a thumbnail URL and a full-size URL from that folder and the position, then loads the thumbnail
 * as a bitmap through Glide. Only when that bitmap arrives are the image and check icon sized and
 * the touch handler attached, so a row cannot be picked until its thumbnail has loaded.
 */
package app.status.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.editor.listener.BackgroundListener
import app.editor.listener.TouchListener
import app.init.AdManager
import app.init.AppStoreHelper
import app.fonts.AppUtils
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Adapter hiển thị danh sách background trong PhotoEditorNative.
 */
class BackgroundAdapter(private val photoEditorActivity: PhotoEditorNative) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the full-size URL of a touched row. It is read at the moment of each touch, so it
     * can be set or cleared at any time after binding.
     */
    var listener: BackgroundListener? = null

    /**
     * Read from the editor once, at construction, and returned unchanged by getItemCount.
     */
    private var totalBackground: Int = photoEditorActivity.getTotalBackgrounds()
    private val folder: String? = photoEditorActivity.getBackgroundFolder()

    /**
     * Fixed thumbnail height in pixels: 60dp converted for the activity's screen density.
     */
    val thumbnailSize: Int =
        AppStoreHelper.dpToPx(60f, photoEditorActivity).toInt()

    /**
     * Touching forwards url to the listener and does nothing while no listener is set.
     */
    fun setItemClickListener(view: View, position: Int, url: String) {
        AppUtils.setClickEffect(view, object : TouchListener {
            override fun onTouch(view: View, event: MotionEvent) {
                if (listener != null) {
                    listener!!.onBackgroundSelected(url)
                }
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BackgroundViewHolder {
        return BackgroundViewHolder(View.inflate(photoEditorActivity, R.layout.item_background, null))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is BackgroundViewHolder) {
            // The two URLs differ only by an extra path segment for the thumbnail. Both embed the
            // folder and the position, so position 3 names gb_3.jpg in each.
            val url = String.format("https://assets.example/raw/14//gb/%s/gb_%d.jpg", folder, position)
            val thumbUrl = String.format("https://assets.example/raw/14//gb/%s/thbnl/gb_%d.jpg", folder, position)
            // DiskCacheStrategy.ALL keeps both the original and the transformed data on disk, so
            // scrolling back to a row reuses the cached thumbnail instead of downloading it again.
            Glide.with(photoEditorActivity)
                .asBitmap()
                .load(Uri.parse(thumbUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        // A holder recycled for another position before this load ended is left
                        // alone.
                        if (viewHolder.layoutPosition != position) return
                        val height = thumbnailSize
                        // Keeps the bitmap's aspect ratio at the fixed height. For example, a
                        // 300x200 bitmap with thumbnailSize 180 gives 300*180/200 = 270. The
                        // integer division truncates any remainder.
                        val width = bitmap.width * thumbnailSize / bitmap.height
                        val resizedBitmap = AdManager.getInstance().resizeBitmap(bitmap, height, width)
                        viewHolder.imageView.layoutParams.width = width
                        viewHolder.imageView.layoutParams.height = height
                        viewHolder.imageView.setImageBitmap(resizedBitmap)
                        // The check icon is a quarter of the thumbnail height, so 180 gives 45.
                        val sizeIcon = (thumbnailSize / 100f * 25f).toInt()
                        viewHolder.checkIcon.layoutParams.width = sizeIcon
                        viewHolder.checkIcon.layoutParams.height = sizeIcon
                        viewHolder.checkIcon.visibility = View.GONE
                        viewHolder.loadingBar.visibility = View.GONE
                        viewHolder.setChecked(true)
                        // The handler is attached only after a successful load. A row whose
                        // thumbnail never arrives keeps whatever handler its recycled view had
                        // before, or none at all.
                        setItemClickListener(viewHolder.rootLayout, position, url)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    override fun getItemCount(): Int = totalBackground

    override fun getItemId(position: Int): Long = 0

    class BackgroundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById<ImageView>(R.id.imageBackground)
        val checkIcon: ImageView = view.findViewById<ImageView>(R.id.image_icon_check)
        val rootLayout: FrameLayout = view.findViewById<FrameLayout>(R.id.layoutRoot)
        val loadingBar: ProgressBar = view.findViewById<ProgressBar>(R.id.loadingItemBackground)

        fun setChecked(isCheck: Boolean) {
        }
    }
}
