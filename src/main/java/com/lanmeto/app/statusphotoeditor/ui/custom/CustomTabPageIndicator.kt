/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout held by this scroll
 * view, and keeps tabs and pager in step both ways. A tab click sets the pager's current item, and
 * the pager's page-selected callback restyles the tabs and centres the chosen one. setViewPager
 * needs a pager that already has an adapter, and the tabs are built from that adapter when it is
 * called.
 */
package com.lanmeto.app.statusphotoeditor.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A scrollable strip of tabs for a ViewPager: one tab per page, titled with the adapter's
 * getPageTitle. Tapping a tab moves the pager; paging marks and scrolls to the current tab.
 */
class CustomTabPageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs), ViewPager.OnPageChangeListener {

    private val tabLayout = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var selectedIndex = 0

    init {
        isHorizontalScrollBarEnabled = false
        tabLayout.orientation = LinearLayout.HORIZONTAL
        // The strip wraps its content in width, so it can be wider than this view and scroll.
        addView(tabLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(view: ViewPager) {
        // Unregisters from any previous pager so only one pager drives the tabs.
        viewPager?.removeOnPageChangeListener(this)
        // Throws IllegalStateException with this message when the pager has no adapter.
        checkNotNull(view.adapter) { "ViewPager does not have adapter instance." }
        viewPager = view
        view.addOnPageChangeListener(this)
        notifyDataSetChanged()
    }

    private fun notifyDataSetChanged() {
        tabLayout.removeAllViews()
        val adapter = viewPager!!.adapter!!
        // 12dp of side padding in pixels, e.g. 36 px at a density of 3.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            // A null title gives an empty tab.
            tab.text = adapter.getPageTitle(i) ?: ""
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            // Setting currentItem fires onPageSelected, which restyles the tabs.
            tab.setOnClickListener { viewPager!!.currentItem = i }
            tabLayout.addView(tab, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        if (selectedIndex >= adapter.count) selectedIndex = 0
        setCurrentItem(viewPager!!.currentItem)
    }

    private fun setCurrentItem(item: Int) {
        selectedIndex = item
        for (i in 0 until tabLayout.childCount) {
            val tab = tabLayout.getChildAt(i) as TextView
            val selected = i == item
            tab.isSelected = selected
            tab.setTextColor(if (selected) Color.WHITE else Color.LTGRAY)
            tab.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
        // getChildAt returns null for an index past the tabs, as with an empty adapter; the tabs
        // are styled, but no scroll follows.
        val tab = tabLayout.getChildAt(item) ?: return
        // Posted so the scroll runs after layout has placed the tabs. The offset centres the tab,
        // e.g. a tab at left 400, 100 wide, in a 300-wide view scrolls to 400 - 100 = 300.
        post { smoothScrollTo(tab.left - (width - tab.width) / 2, 0) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        setCurrentItem(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
