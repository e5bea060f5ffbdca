/*
 * A GridView whose height is measured to fit all of its rows, instead of the height its parent
 * offers.
 */
package com.lanmeto.libs.libmoreutil.menuleft

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class CustomGridView : GridView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure with the largest AT_MOST height so every row is shown
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
