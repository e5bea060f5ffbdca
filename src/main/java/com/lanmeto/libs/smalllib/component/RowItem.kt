/*
 * A row view that inflates row_item_layout and shows text in contentText, taken from the styleable
 * text attribute or from the text and textRes setters. Clicks go to the row content and its
 * btnContent button.
 */
package com.lanmeto.libs.smalllib.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.lanmeto.libs.smalllib.R

class RowItem : RelativeLayout {
    private val itemView: View
    var text: String? = null
        set(value) {
            field = value
            itemView.findViewById<TextView>(R.id.contentText).text = value
        }

    /**
     * Resolved through resources in the setter, so only valid string ids may be assigned; the
     * default 0 never reaches the setter.
     */
    @StringRes
    var textRes = 0
        set(value) {
            field = value
            itemView.findViewById<TextView>(R.id.contentText).text = resources.getText(value)
        }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Created before the attribute is read because the text setter dereferences it; with no
        // parent at inflate time, the root's layout_ attributes are dropped.
        itemView = View.inflate(getContext(), R.layout.row_item_layout, null)

        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.RowItem, 0, 0)
        try {
            text = typedArray.getString(R.styleable.RowItem_text)
        } finally {
            typedArray.recycle()
        }

        val txtContent = itemView.findViewById<TextView>(R.id.contentText)

        txtContent.text = text

        this.addView(itemView);
    }

    /**
     * The inflated row and btnContent both get the same listener, while this layout's own click
     * listener stays unset.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        itemView.setOnClickListener(listener)
        val btnContent = itemView.findViewById<ImageButton>(R.id.btnContent)
        btnContent.setOnClickListener(listener)
    }
}
