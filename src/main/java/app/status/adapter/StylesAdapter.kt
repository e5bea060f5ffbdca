/*
 * Shows each StyleSettings as a numbered sample text in a RecyclerView and reports the tapped
 * style. onBindViewHolder applies the style's fill colour, stroke and shadow to the holder's
 * StylesTextView. It then attaches a touch handler through AppUtils.setClickEffect, which passes
 * that position's style to listener.onStyleSelected.
 */
package app.status.adapter

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editor.listener.StyleListener
import app.editor.listener.TouchListener
import app.fonts.AppUtils
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.styles.StyleSettings
import com.lanmeto.app.statusphotoeditor.ui.styles.StylesTextView

class StylesAdapter(private val context: Context, private val stylesList: ArrayList<StyleSettings>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Touches are ignored while this is null. It is read at touch time, so assigning it after
     * binding still takes effect.
     */
    var listener: StyleListener? = null

    /**
     * This is called on every bind, so a recycled view reports the style of its current position
     * rather than its previous one.
     */
    fun applyStyleTouch(view: View, styles: StyleSettings) {
        AppUtils.setClickEffect(view, object : TouchListener {
            override fun onTouch(view: View?, event: MotionEvent?) {
                if (listener != null)
                    listener!!.onStyleSelected(styles)
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(View.inflate(context, R.layout.item_styles, null))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val styles = stylesList[position]
        val holder = viewHolder as ViewHolder
        val styledText = holder.styledText
        // The default-name string is formatted with the 1-based position, e.g. position 0 gives
        // number 1.
        styledText.text = String.format(context.resources.getString(R.string.text_name_default_style), position + 1)
        styledText.setTextFillColor(styles.textColor)
        styledText.setStroke(styles.strokeWidth.toFloat(), styles.strokeColor)
        // The same offset is used for x and y with a fixed radius of 5. A zero offset clears the
        // shadow a recycled view may still have.
        if (styles.shadowOffset != 0) styledText.setShadowLayer(5f, styles.shadowOffset.toFloat(), styles.shadowOffset.toFloat(), styles.shadowColor)
        else styledText.setShadowLayer(0f, 0f, 0f, 0)
        applyStyleTouch(styledText, styles)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItemCount(): Int {
        return stylesList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val styledText: StylesTextView = view.findViewById<StylesTextView>(R.id.txtStyles)
    }

}
