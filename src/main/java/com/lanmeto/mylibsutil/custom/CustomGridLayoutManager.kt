package com.lanmeto.mylibsutil.custom

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * While scrolling is disabled, b() returns false whatever the superclass says; while enabled it
 * defers to super.b().
 */
class CustomGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    private var scrollEnabled = true

    // scrolling is allowed only while enabled
    override fun b(): Boolean {
        return scrollEnabled && super.b()
    }

    fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }
}
