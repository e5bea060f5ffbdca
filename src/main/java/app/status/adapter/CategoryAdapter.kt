/*
 * Lists each category name plus a trailing "other" entry in a dialog, and tapping a row opens the
 * photo editor with the status text, a background folder and a background count. The labels are
 * built once from the constructor lists. A tap takes the folder and count from the tapped category
 * when it has backgrounds, otherwise from the other category, then starts the editor and dismisses
 * the dialog.
 */
package app.status.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative
import com.lanmeto.app.statusphotoeditor.ui.dialog.CategoryDialog
import app.ui.model.Category
import app.ui.model.OtherCategory

class CategoryAdapter(
    val dialogCate: CategoryDialog, private val context: Context,
    val listCateStatus: ArrayList<Category>, val cateOther: OtherCategory,
    val status: String
) :
    BaseAdapter() {
    /**
     * Holds one label per category in list order, with the other category's name in the last slot.
     * Its size is therefore the number of categories plus one, and getCount returns that size.
     */
    val labels: Array<CharSequence?>

    init {
        val len = listCateStatus.size
        this.labels = arrayOfNulls(len + 1)
        for (i in 0 until len) {
            labels[i] = listCateStatus[i].getName()
        }
        this.labels[len] = cateOther.getName()
    }

    override fun getCount(): Int {
        return labels.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.row_typeface, null)
            holder = ViewHolder()
            holder.textName = convertView.findViewById<TextView>(R.id.txt_name)
            holder.textStatus = convertView.findViewById<TextView>(R.id.txtStt)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.textName!!.text = labels[position]
        // Rows are numbered from 1, so position 0 shows "1.".
        holder.textStatus!!.text = (position + 1).toString() + "."
        convertView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var folder = cateOther.getFolder()
                var totalBg = cateOther.getTotalBackground()
                // The choice is made by comparing label text, so both the last row and any
                // category named the same as the other category keep the other folder. With 3
                // categories, position 3 is the other entry and never indexes listCateStatus,
                // which has no index 3.
                if (labels[position] != cateOther.getName()) {
                    // use the category's own backgrounds when it has any
                    val category = listCateStatus[position]
                    // A category with zero backgrounds falls back to the other category's folder
                    // and count.
                    if (category.getTotalBackground() != 0) {
                        folder = category.getFolder()
                        totalBg = category.getTotalBackground()
                    }
                }
                launchEditor(status, folder, totalBg)
                dialogCate.dismiss()
            }
        })
        return convertView!!
    }

    /**
     * These extras under these keys are the values the editor is started with.
     */
    fun launchEditor(text: String?, folder: String?, totalBg: Int) {
        val intent = Intent(context, PhotoEditorNative::class.java)
        intent.putExtra("STATUS_TEXT", text)
        intent.putExtra("STATUS_FOLDER", folder)
        intent.putExtra("STATUS_TOTAL_BG", totalBg)
        context.startActivity(intent)
    }

    private class ViewHolder {
        var textName: TextView? = null
        var textStatus: TextView? = null
    }
}
