/*
 * Lists typefaces as rows, each showing the sample text in that font with a 1-based number.
 * Tapping a row applies the font to the target TextView or EditText and calls
 * FontListener.onFontLoaded. reloadFonts fills the list from the "fonts" asset folder, and
 * loadFonts appends typefaces from files after those asset fonts. The secondary constructor
 * delegates to the primary one, which already loads the assets, then sets its own fields and loads
 * again.
 */
package app.status.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.TextView
import app.editor.listener.FontListener
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.widget.CustomTypefaceSpan
import java.io.File
import java.io.IOException

class TabFontAdapter : BaseAdapter {

    override fun getCount(): Int {
        // fonts is non-null after construction because both constructors end with reloadFonts.
        return fonts!!.size
    }

    private val context: Context
    val textView: TextView?
    private var fonts: ArrayList<Typeface>? = null
    var listener: FontListener? = null
        private set
    private var text: String? = null
    var editText: EditText? = null
        private set

    constructor(context: Context, textView: TextView?) {
        fonts = ArrayList()
        this.context = context
        this.textView = textView
        // The primary constructor takes the sample text from the TextView. The secondary
        // constructor passes null here and sets the text from its own argument.
        if (textView != null) this.text = textView.text.toString()
        reloadFonts()
    }

    /**
     * reloadFonts replaces the list rather than appending, so calling it again here leaves each
     * asset font listed once.
     */
    constructor(context: Context, editText: EditText?, text: String, listener: FontListener?) : this(context, null as TextView?) {
        this.editText = editText
        this.listener = listener
        this.text = text
        reloadFonts()
    }

    /**
     * Notifying redraws every row, so all rows show the new sample text.
     */
    fun setText(text: String) {
        this.text = text
        notifyDataSetChanged()
    }

    fun getText(): String? {
        return text
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.tab_row_typeface, null)
            val viewHolder = ViewHolder()
            viewHolder.nameView = convertView.findViewById<TextView>(R.id.txt_tab_name)
            viewHolder.sttView = convertView.findViewById<TextView>(R.id.txt_tab_stt)
            convertView.tag = viewHolder
        }
        val holder = convertView!!.tag as ViewHolder
        val typeface = fonts!![position]
        holder.nameView!!.typeface = typeface

        // When text is null or empty, the row keeps whatever text it already shows, whether from
        // the layout or a previous bind.
        if (!TextUtils.isEmpty(text)) {
            holder.nameView!!.text = text
        }
        holder.sttView!!.text = (position + 1).toString()
        // The click handler is replaced on every bind and captures this position's typeface.
        convertView.setOnClickListener {
            if (textView != null) {
                // Removing every CustomTypefaceSpan clears per-range fonts, so the whole-view
                // typeface set below is what displays.
                val ss = SpannableString(textView.text)
                val spans = ss.getSpans(0, textView.text.length, CustomTypefaceSpan::class.java)
                for (span in spans) {
                    ss.removeSpan(span)
                }
                textView.text = ss
                textView.visibility = View.GONE
                textView.visibility = View.VISIBLE
                textView.setTypeface(typeface)
            }
            if (editText != null) editText!!.typeface = typeface
            if (listener != null) listener!!.onFontLoaded(typeface)
        }
        return convertView
    }

    /**
     * A null array leaves the list untouched. Otherwise the list is reset to the asset fonts
     * first, so repeated calls do not accumulate file fonts.
     */
    fun loadFonts(files: Array<File>?) {
        if (files != null) {
            reloadFonts()
            for (file in files) fonts!!.add(Typeface.createFromFile(file.absolutePath))
            notifyDataSetChanged()
        }
    }

    fun reloadFonts() {
        fonts = null
        fonts = ArrayList()
        try {
            // An IOException is only logged, and any fonts added before it stay in the list.
            val fontNames = context.assets.list("fonts")!!
            for (name in fontNames) {
                fonts!!.add(Typeface.createFromAsset(context.assets, "fonts/$name"))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private class ViewHolder {
        var nameView: TextView? = null
        var sttView: TextView? = null
    }

}
