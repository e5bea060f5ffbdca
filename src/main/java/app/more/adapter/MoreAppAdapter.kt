/*
 * Shows a list of MoreApp entries as fixed-width rows with an icon and a name, and forwards taps
 * to an optional ItemClickListener. Width and padding are read at bind time and the click listener
 * at tap time, so the setters should run before the rows are bound. The app list itself is fixed
 * by the constructor.
 */
package app.more.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.init.AppStoreHelper
import app.tasks.ItemClickListener
import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.MoreApp

class MoreAppAdapter(private val context: Context, private val apps: List<MoreApp>, private var textColor: Int) :
    RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder>() {

    private val inflater: LayoutInflater
    private var itemClickListener: ItemClickListener? = null
    private var padding: Int = 0
    private var itemWidth: Int = 0

    init {
        inflater = LayoutInflater.from(context)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun setPadding(padding: Int) {
        this.padding = padding
    }

    fun getItemClickListener(): ItemClickListener? {
        return itemClickListener
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun onBindViewHolder(holder: MoreAppViewHolder, position: Int) {
        // The cast needs the row root to be inflated with a RecyclerView parent, which
        // onCreateViewHolder does.
        val layoutParams = holder.container.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = itemWidth
        holder.container.setPadding(padding, 0, padding, 0)
        val item = apps[position]
        holder.container.setOnClickListener {
            // The listener and the position are read when the row is tapped, so a later
            // setItemClickListener call or a shifted row is still honoured.
            getItemClickListener()?.onItemClick(
                holder.adapterPosition,
                holder.container,
                item
            )
        }

        AppStoreHelper.loadImage(context, holder.icon, item.urlImage)

        holder.name.text = item.name
        // A textColor of -1 keeps the color set in the layout.
        if (textColor != -1) {
            holder.name.setTextColor(textColor)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MoreAppViewHolder {
        val view = inflater.inflate(R.layout.libmoreutil_item_more_app_horizontal, viewGroup, false)
        return MoreAppViewHolder(view)
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    class MoreAppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view must exist in the item layout; a missing id throws when the holder is created.
         */
        val container: RelativeLayout = view.findViewById<RelativeLayout>(R.id.container)!!
        val icon: ImageView = view.findViewById<ImageView>(R.id.image_app_icon)!!
        val name: TextView = view.findViewById<TextView>(R.id.text_app_name)!!
    }
}
