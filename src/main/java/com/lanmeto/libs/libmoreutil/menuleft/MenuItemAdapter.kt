/*
 * Binds a list of MoreApp entries to grid cells, sizing each cell, icon and star image from the
 * screen width rather than from the layout. getView inflates the given layout only for a new view,
 * finds its children by tag strings and keeps them in a ViewHolder stored as the view's tag.
 * Recycled views reuse that holder, so each call only resizes, sets the title and starts an image
 * load.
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

class MenuItemAdapter(
        private val mContext: Context,
        private val listDataMoreApp: List<MoreApp>,
        private val layoutResId: Int) : BaseAdapter() {
    /**
     * A quarter of the screen width in pixels, e.g. 1080 px gives 270.
     */
    private var itemWidth: Float = AppStoreHelper.getDisplayMetrics().widthPixels / 4f
    /**
     * Keeps a 160:270 width to height ratio: 270 × 270 / 160 = 455.625, truncated to 455 when
     * applied.
     */
    private var itemHeight: Float = itemWidth * 270 / 160

    override fun getCount(): Int {
        return listDataMoreApp.size
    }

    override fun getItem(position: Int): Any {
        return listDataMoreApp[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val app = listDataMoreApp[position]
        var view = convertView
        if (view == null) {
            view = View.inflate(mContext, layoutResId, null)
            val holder = ViewHolder()
            // The inflated layout must hold views with these four tags and these types, or the
            // cast fails.
            holder.root = view.findViewWithTag<View>(mContext.getString(R.string.tag_linear_root_item_menu_left)) as LinearLayout
            holder.title = view.findViewWithTag<View>(mContext.getString(R.string.tag_title_app_menu_left)) as TextView
            holder.icon = view.findViewWithTag<View>(mContext.getString(R.string.tag_icon_app_menu_left)) as ImageView
            holder.starIcon = view.findViewWithTag<View>(mContext.getString(R.string.tag_icon_star_menu_left)) as ImageView
            view.tag = holder
        }

        val holder = view!!.tag as ViewHolder

        var params = holder.root!!.layoutParams as LinearLayout.LayoutParams
        params.width = itemWidth.toInt()
        params.height = itemHeight.toInt()
        holder.root!!.layoutParams = params

        // The icon side is 70% of the cell width: 270 gives 189.
        val iconSize = itemWidth.div(100) * 70
        params = holder.icon!!.layoutParams as LinearLayout.LayoutParams
        params.width = iconSize.toInt()
        params.height = iconSize.toInt()
        holder.icon!!.layoutParams = params

        // The star image is as wide as the icon and a third as tall: 189 × 42 / 126 = 63.
        val starHeight = iconSize * 42 / 126

        params = holder.starIcon!!.layoutParams as LinearLayout.LayoutParams
        params.width = iconSize.toInt()
        params.height = starHeight.toInt()
        holder.starIcon!!.layoutParams = params
        holder.icon!!.tag = null

        AppStoreHelper.loadImage(mContext, holder.icon, app.urlImage)

        holder.title!!.text = app.name
        return view
    }

    private class ViewHolder {
        var root: LinearLayout? = null
        var title: TextView? = null
        var icon: ImageView? = null
        var starIcon: ImageView? = null
    }

    companion object
}
