/*
 * Lists status texts from all categories and narrows them with a text query. Construction flattens
 * the categories into allItems, and filteredItems starts as that same list. The filter tests the
 * query against every name in allItems. When results are published, it replaces filteredItems with
 * the matches and refreshes the list. getCount, getItem and getView all read filteredItems, so the
 * rows shown follow the last published search.
 */
package app.status.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmeto.app.statushay.R
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.TLog
import com.lanmeto.libs.smalllib.utils.Utils
import app.ui.model.Category
import app.ui.model.SearchStatusText
import app.ui.model.StatusText
import java.util.Locale

/**
 * Adapter list status voi chuc nang search.
 */
class SearchStatusAdapter(private val activity: Activity, list: List<Category>) : BaseAdapter(),
    Filterable {
    private val sourceItems: List<Category>
    private val inflater: LayoutInflater

    /**
     * Holds the rows currently shown. It starts as the very same list as allItems and is replaced
     * by a new list after each published search.
     */
    var filteredItems: List<SearchStatusText>? = null
    /**
     * The full flattened list, built once. Searches read it but never add to it or remove from it.
     */
    var allItems: MutableList<SearchStatusText>? = null
        private set

    private val filter: SearchFilter = SearchFilter()

    init {
        sourceItems = list
        inflater = LayoutInflater.from(activity)

        buildItems()
    }

    /**
     * Flattens every category into one item per content entry. Each item carries its category's
     * background count as index and its folder as title.
     */
    private fun buildItems() {
        filteredItems = ArrayList<SearchStatusText>()
        allItems = ArrayList<SearchStatusText>()
        for (category in sourceItems) {
            for (contentOnline in category.getContents()) {
                val item = SearchStatusText()
                item.setName(contentOnline.getName())
                item.setIndex(category.getTotalBackground())
                item.setTitle(category.getFolder())

                allItems?.add(item)
            }
        }
        // Discards the empty list created above, so until the first search both properties refer
        // to one shared list.
        filteredItems = allItems
    }

    override fun getCount(): Int {
        return filteredItems!!.size
    }

    override fun getItem(position: Int): StatusText {
        return filteredItems!!.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var view: View? = convertView

        var holder: SearchViewHolder? = null
        if (view == null) {
            view = inflater.inflate(R.layout.item_status_text, viewGroup, false)
            holder = SearchViewHolder()
            holder.rootLayout = view.findViewById<LinearLayout>(R.id.root_item_status)
            holder.indexView = view.findViewById<TextView>(R.id.text_index)
            holder.textView = view.findViewById<TextView>(R.id.text_status)
            holder.textView!!.maxLines = 3
            view.tag = holder
        } else {
            holder = view.tag as SearchViewHolder
        }

        val colorRow1 = AppStoreHelper.getColor(activity, R.color.color_row_1)
        val colorRow2 = AppStoreHelper.getColor(activity, R.color.color_row_2)
        // Even positions use the first row color and odd positions the second, giving alternating
        // stripes: position 0 gets color_row_1 and position 1 gets color_row_2.
        val backgroundColor = if (position % 2 == 0) colorRow1 else colorRow2
        holder.rootLayout!!.setBackgroundColor(backgroundColor)

        // Shows the position within the current results plus one, so the numbering restarts from 1
        // after each search.
        holder.indexView!!.text = (position + 1).toString() + "."

        // set status text
        holder.textView!!.text = filteredItems!!.get(position).getName()

        return view!!
    }

    private class SearchViewHolder {
        var rootLayout: LinearLayout? = null
        var indexView: TextView? = null
        var textView: TextView? = null
    }

    private inner class SearchFilter : Filter() {
        /**
         * Android's Filter runs this method on a worker thread. It therefore only reads allItems
         * and returns a fresh list through FilterResults, leaving the shown list to
         * publishResults.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            var s = charSequence.toString()
            // The query and the names are both lowercased and accent-stripped, so matching ignores
            // case and diacritics. Both use Locale.ROOT.
            s = s.lowercase(Locale.ROOT)
            s = Utils.removeAccents(s)

            TLog.debug(TAG, "SEARCH: " + s)
            val results = FilterResults()

            val list: ArrayList<SearchStatusText> = ArrayList<SearchStatusText>(allItems!!.size)
            // This is a substring test, so the query "vui" keeps any name that contains "vui"
            // anywhere after normalization. The matches keep the order they have in allItems.
            for (contentOnline in allItems!!) {
                var name = contentOnline.getName()
                name = name.lowercase(Locale.ROOT)
                name = Utils.removeAccents(name)
                if (name.contains(s)) {
                    list.add(contentOnline)
                }
            }

            results.values = list
            results.count = list.size

            return results
        }

        /**
         * Android's Filter delivers this call on the UI thread, which is why filteredItems is
         * replaced and the view is notified here rather than in performFiltering.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Keeps only SearchStatusText entries and builds a new list, so allItems is never
            // replaced.
            val values: ArrayList<*> = filterResults.values as ArrayList<*>

            val results: ArrayList<SearchStatusText> = ArrayList<SearchStatusText>()
            for (obj in values) {
                if (obj is SearchStatusText) {
                    results.add(obj)
                }
            }

            filteredItems = results
            TLog.debug(TAG, "RESULT SEARCH: " + filteredItems!!.size)

            notifyDataSetChanged()
        }
    }

    companion object {
        private const val TAG = "SearchStatusAdapter"
    }
}
