/*
 * Binds MoreApp entries to item views sized from the screen width. The constructor fixes the item
 * width at a third of the display width and derives a taller height from it. getView inflates and
 * caches the tagged children in a ViewHolder only for new views. On every call it then resizes the
 * root, icon and star, loads the icon and sets the name.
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

class RecommendedAdapter(
    mContext: Context,
    list: List<MoreApp>,
    itemLayout: Int
) : BaseAdapter() {

    private val itemLayout: Int

    private val context: Context
    private var itemWidth: Float = 0.toFloat()
    private var itemHeight: Float = 0.toFloat()

    private val apps: List<MoreApp>

    init {
        this.itemLayout = itemLayout
        context = mContext
        apps = list

        // Computed once here, so every row uses the display width read at construction. For
        // example, a 1080 px screen gives 360.
        itemWidth = AppStoreHelper.getDisplayMetrics().widthPixels / 3f
        // Keeps a 218:394 width-to-height ratio, so 360 gives about 650.6, which becomes 650 px in
        // getView.
        itemHeight = 394f * itemWidth / 218f
    }

    override fun getCount(): Int {
        return apps.size
    }

    override fun getItem(position: Int): Any {
        return apps[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView

        // A recycled view already holds its ViewHolder as its tag, so the tag lookups run only for
        // new views.
        if (convertView == null) {
            convertView = View.inflate(context, itemLayout, null)

            val viewHolder = ViewHolder()

            // If the layout lacks a view with one of these tags, findViewWithTag returns null and
            // the cast throws.
            viewHolder.rootLayout = convertView!!
                .findViewWithTag<LinearLayout>(context.getString(R.string.tag_linear_root_item_menu_left)) as LinearLayout
            viewHolder.titleText = convertView
                .findViewWithTag<TextView>(context.getString(R.string.tag_title_app_menu_left)) as TextView
            viewHolder.iconApp = convertView
                .findViewWithTag<ImageView>(context.getString(R.string.tag_icon_app_menu_left)) as ImageView
            viewHolder.iconStar = convertView
                .findViewWithTag<ImageView>(context.getString(R.string.tag_icon_star_menu_left)) as ImageView
            convertView.tag = viewHolder
        }

        val app = apps[position]

        val viewHolder = convertView.tag as ViewHolder

        // Root item
        var layoutParams = viewHolder.rootLayout!!
            .layoutParams as LinearLayout.LayoutParams
        // The root's parent must be a LinearLayout, or the cast above fails.
        layoutParams.width = itemWidth.toInt()
        layoutParams.height = itemHeight.toInt()
        viewHolder.rootLayout!!.layoutParams = layoutParams
        // Root item

        // Icon app
        layoutParams = viewHolder.iconApp!!
            .layoutParams as LinearLayout.LayoutParams
        // The icon is a square at 70% of the item width, for example 252 px for 360.
        val iconSize = (itemWidth / 100 * 70).toInt()
        layoutParams.height = iconSize
        layoutParams.width = iconSize
        viewHolder.iconApp!!.layoutParams = layoutParams
        // Icon app

        // Icon review
        val parentIconStarWidth = itemWidth / 100 * 60
        // The star image is 60% of the item width with a 140:26 aspect, for example 216 × 40 px
        // for 360.
        val parentIconStarHeight = parentIconStarWidth * 26 / 140
        layoutParams = viewHolder.iconStar!!.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = parentIconStarWidth.toInt()
        layoutParams.height = parentIconStarHeight.toInt()
        viewHolder.iconStar!!.layoutParams = layoutParams
        // Icon review

        viewHolder.iconApp!!.tag = null
        AppStoreHelper.loadImage(context, viewHolder.iconApp, app.urlImage)
        viewHolder.titleText!!.text = app.name

        return convertView
    }

    /**
     * Keeps the children found once per inflated view so that recycled rows skip the lookups.
     */
    private class ViewHolder {
        internal var rootLayout: LinearLayout? = null
        internal var iconApp: ImageView? = null
        internal var iconStar: ImageView? = null
        internal var titleText: TextView? = null
    }

    companion object
}
