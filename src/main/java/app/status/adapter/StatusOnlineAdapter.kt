/*
 * Shows the remote status images of one category as a grid of thumbnails. The item count and
 * folder are read once from the Category when the adapter is built. getItem builds the full-size
 * image URL for a position. getView builds the thumbnail URL for the same position and passes it
 * to AppStoreHelper.loadImage. Rows are reused through a ViewHolder kept in the view's tag, so
 * thumbnail sizing runs only when a row is first inflated. The load callbacks fade the image in on
 * success or show a placeholder on failure.
 */
package app.status.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.TLog
import app.tasks.DrawableListener
import app.ui.model.Category
import com.lanmeto.app.statushay.R
import java.util.Locale

class StatusOnlineAdapter(val activity: Activity, private var listData: Category?) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * The Category must be non-null or construction throws. The count is captured here, so later
     * changes to the Category are not reflected.
     */
    private val itemCount: Int = listData!!.count
    private val folder: String = listData!!.folder

    override fun getCount(): Int {
        return itemCount
    }

    /**
     * The position is used as-is in the file name: folder "x", position 3 gives
     * ".../x/image_3.jpg". getView uses the same name under a thumb subfolder.
     */
    override fun getItem(position: Int): String {
        return String.format(
            Locale.getDefault(),
            "https://content.example/atadgmi/raw/14/sutats/%s/image_%d.jpg",
            folder,
            position
        )
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_status_online, parent, false)
            val viewHolder = ViewHolder()
            viewHolder.imageView = convertView.findViewById<ImageView>(R.id.image_status)
            applyThumbLayout(viewHolder.imageView)
            convertView.tag = viewHolder
        }
        val STATUS_URL =
            String.format(Locale.getDefault(), "https://content.example/atadgmi/raw/14/sutats/%s/thumb/image_%d.jpg", folder, position)
        TLog.debug(TAG, "STATUS_URL: $STATUS_URL")
        // A new row got its holder just above, and a recycled row keeps the one set when it was
        // inflated.
        val holder = convertView!!.tag as ViewHolder
        AppStoreHelper.loadImage(activity, holder.imageView, STATUS_URL, object : DrawableListener {
            override fun onDrawableChanged(drawable: Drawable) {
                holder.imageView!!.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in))
            }

            override fun onLoadFailed() {
                holder.imageView!!.setImageResource(R.drawable.ic_no_thumbnail)
            }
        })
        return convertView
    }

    /**
     * The height is a third of the screen width minus four paddings. For example, 1080 px wide
     * with 4dp = 12 px gives 360 - 48 = 312 px.
     */
    private fun applyThumbLayout(imageView: ImageView?) {
        val thumPad = AppStoreHelper.dpToPx(4f, activity).toInt()
        imageView!!.setPadding(thumPad, thumPad, thumPad, thumPad)
        imageView.layoutParams.height = AppStoreHelper.getDisplayMetrics().widthPixels / 3 - 4 * thumPad
    }

    private class ViewHolder {
        var imageView: ImageView? = null
    }

    companion object {
        private const val TAG = "StatusOnlineAdapter"
    }
}
