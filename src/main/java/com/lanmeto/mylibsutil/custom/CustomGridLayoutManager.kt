package com.lanmeto.mylibsutil.custom

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * While scrolling is disabled, canScrollVertically() returns false whatever the superclass says;
 * while enabled it defers to the superclass.
 */
class CustomGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    private var scrollEnabled = true

    // scrolling is allowed only while enabled
    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }
}
