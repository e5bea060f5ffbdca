/*
 * Lists the StatusText entries of one Category as numbered rows with alternating background
 * colours. The list and its size are captured at construction. getItem returns an entry's name.
 * getView reuses rows through a ViewHolder kept in the view tag.
 */
package app.status.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import app.init.AppStoreHelper
import app.ui.model.Category
import app.ui.model.StatusText
import com.lanmeto.app.statushay.R

class StatusTextAdapter(private val activity: Activity, listStatus: Category) : BaseAdapter() {

    private var statusList: List<StatusText>? = listStatus.contents
    /**
     * contents must be non-null or construction throws. The count stays fixed even if the list
     * changes later.
     */
    private val itemCount: Int = statusList!!.size
    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun getCount(): Int {
        return itemCount
    }

    override fun getItem(position: Int): String {
        return statusList!![position].name
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_status_text, parent, false)
            val viewHolder = ViewHolder()
            viewHolder.rootLayout = convertView.findViewById<LinearLayout>(R.id.root_item_status)
            viewHolder.indexView = convertView.findViewById<TextView>(R.id.text_index)
            viewHolder.statusView = convertView.findViewById<TextView>(R.id.text_status)
            // This is set only on inflation, but it persists on recycled rows.
            viewHolder.statusView!!.maxLines = 3
            convertView.tag = viewHolder
        }
        val holder = convertView!!.tag as ViewHolder
        // The colour is reapplied on every bind because a recycled row may carry the other
        // parity's colour. Position 0 gets color_row_1 and position 1 gets color_row_2.
        val colorRow1 = AppStoreHelper.getColor(activity, R.color.color_row_1)
        val colorRow2 = AppStoreHelper.getColor(activity, R.color.color_row_2)
        val color = if (position % 2 == 0) colorRow1 else colorRow2
        holder.rootLayout!!.setBackgroundColor(color)
        // The shown numbering is 1-based, so position 0 displays "1.".
        holder.indexView!!.text = (position + 1).toString() + "."
        holder.statusView!!.text = statusList!![position].name
        return convertView
    }

    private class ViewHolder {
        var rootLayout: LinearLayout? = null
        var indexView: TextView? = null
        var statusView: TextView? = null
    }
}
