/*
 * Binds MoreApp entries to full-width rows whose height comes from the display width. getView
 * inflates the item layout only when no recycled view is given, then caches five tagged children
 * in a ViewHolder stored as the view's tag. On every call it sizes the root, icon, star and play
 * images from the row height, loads the icon and sets the name. Sizes are computed once in init,
 * so all rows share them.
 */
package com.lanmeto.libs.libmoreutil.menuleft

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.init.AppStoreHelper
import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.MoreApp

class YouLikeAdapter(mContext: Context, list: List<MoreApp>, itemLayout: Int) : BaseAdapter() {

    private val itemLayout: Int

    private val context: Context
    private var itemWidth: Float = 0.toFloat()
    private var itemHeight: Float = 0.toFloat()

    private val apps: List<MoreApp>

    init {
        this.itemLayout = itemLayout
        this.context = mContext
        this.apps = list

        itemWidth = AppStoreHelper.getDisplayMetrics().widthPixels.toFloat()
        // Keeps a 686:162 width-to-height ratio. For example, a 1080 px screen gives about 255.04,
        // which becomes 255 px in getView.
        itemHeight = 162f * itemWidth / 686f
    }

    override fun getCount(): Int {
        return this.apps.size
    }

    override fun getItem(position: Int): Any {
        return this.apps[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView

        if (convertView == null) {
            convertView = View.inflate(this.context, this.itemLayout, null)

            val holder = ViewHolder()

            // Each child is found by a tag string from resources. If one is missing,
            // findViewWithTag returns null and the cast throws.
            holder.rootLayout = convertView!!
                .findViewWithTag<LinearLayout>(this.context.getString(R.string.tag_linear_root_item_menu_left)) as LinearLayout
            holder.titleText = convertView
                .findViewWithTag<TextView>(this.context.getString(R.string.tag_title_app_menu_left)) as TextView
            holder.iconApp = convertView
                .findViewWithTag<ImageView>(this.context.getString(R.string.tag_icon_app_menu_left)) as ImageView
            holder.iconStar = convertView
                .findViewWithTag<ImageView>(this.context.getString(R.string.tag_icon_star_menu_left)) as ImageView
            holder.iconPlay = convertView
                .findViewWithTag<ImageView>(this.context.getString(R.string.tag_icon_play_logo_menu_left)) as ImageView
            convertView.tag = holder
        }

        val app = this.apps[position]

        // The cast assumes that every recycled view came from this adapter and still holds its
        // ViewHolder.
        val holder = convertView.tag as ViewHolder

        // Root item
        var params = holder.rootLayout!!
            .layoutParams as LinearLayout.LayoutParams
        // The root's parent must be a LinearLayout, or the cast above fails.
        params.width = itemWidth.toInt()
        params.height = itemHeight.toInt()
        holder.rootLayout!!.layoutParams = params
        // Root item

        // Icon app
        params = holder.iconApp!!.layoutParams as LinearLayout.LayoutParams
        // The icon is a square at 80% of the row height, for example 204 px for 255.04.
        val iconSize = (itemHeight / 100 * 80).toInt()
        params.height = iconSize
        params.width = iconSize
        holder.iconApp!!.layoutParams = params
        // Icon app

        val parentIconStarHeight = itemHeight / 100 * 20
        // The star and play images share a height of 20% of the row height, about 51.01. Their
        // widths follow 177:34 and 143:30 ratios, giving 265 and 243 px after truncation.
        val parentIconStarWidth = parentIconStarHeight * 177 / 34
        val parentIconPlayWidth = parentIconStarHeight * 143 / 30

        // Icon review
        params = holder.iconStar!!.layoutParams as LinearLayout.LayoutParams
        params.width = parentIconStarWidth.toInt()
        params.height = parentIconStarHeight.toInt()
        holder.iconStar!!.layoutParams = params
        // Icon review

        // Icon play
        params = holder.iconPlay!!.layoutParams as LinearLayout.LayoutParams
        params.width = parentIconPlayWidth.toInt()
        params.height = parentIconStarHeight.toInt()
        holder.iconPlay!!.layoutParams = params
        // Icon play

        holder.iconApp!!.tag = null
        AppStoreHelper.loadImage(this.context, holder.iconApp, app.urlImage)
        holder.titleText!!.text = app.name

        return convertView
    }

    /**
     * Keeps the five children found once per inflated view so that recycled rows skip the tag
     * lookups.
     */
    private class ViewHolder {
        internal var rootLayout: LinearLayout? = null
        internal var iconApp: ImageView? = null
        internal var iconStar: ImageView? = null
        internal var iconPlay: ImageView? = null
        internal var titleText: TextView? = null
    }

    companion object
}
