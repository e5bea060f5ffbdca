/*
 * Shows rows of any type, picking each row's holder class and layout from a LinkManager registry
 * that registerItem fills. The item type doubles as the layout resource id: onCreateViewHolder
 * inflates it and builds the registered holder by reflection. Each bind then hands the holder its
 * item and its Link. Attaching a holder may run entry animations, and addItem keeps the scroll
 * state only when bindRecyclerView has been called first.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.list.adapter.animation.AnimationAdapter
import app.list.adapter.click.Link
import app.list.adapter.exception.ViewHolderException
import app.list.adapter.link.LinkApi
import app.list.adapter.link.LinkManager
import app.list.adapter.link.RegisterItem
import java.lang.ref.SoftReference

class MoreAdapter : RecyclerView.Adapter<MoreViewHolder<Any>>(), LinkApi {

    /**
     * Backing rows in display order; a List passed to addItem is spread into it rather than stored
     * as one row.
     */
    private val items = mutableListOf<Any>()
    private var values: Map<String, Any> = mapOf()
    private val linkManager by lazy { LinkManager() }
    /**
     * Soft reference, so the adapter does not keep the view alive; once it is cleared, inserts
     * notify without saving the layout state.
     */
    private var recyclerViewRef: SoftReference<RecyclerView>? = null

    private var animationStart: Int = 0
    private var animationAdapter: AnimationAdapter? = null
    private var duration: Long = 250
    private var interpolator = LinearInterpolator()
    private var firstOnly: Boolean = false
    private var lastAnimatedPosition = -1

    fun bindRecyclerView(recyclerView: RecyclerView): LinkApi =
        apply {
            recyclerView.adapter = this
            recyclerViewRef = SoftReference(recyclerView)
        }

    override fun getViewHolderClass(itemViewType: Int): Class<out MoreViewHolder<*>> =
        linkManager.getViewHolderClass(itemViewType)

    fun getItems(): List<Any> = items

    override fun clearItems() {
        // Notifies only when something was removed, so clearing an empty list triggers no redraw.
        if (items.isNotEmpty()) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: MoreViewHolder<Any>, position: Int) {
        val item = items[position]
        // The link is refreshed on every bind, because RecyclerView reuses holders across
        // positions.
        holder.link = getLink(holder)
        holder.bindData(item)
    }

    override fun onViewDetachedFromWindow(holder: MoreViewHolder<Any>) {
        holder.onDetach()
    }

    override fun getItem(position: Int): Any = items[position]

    override fun onViewAttachedToWindow(holder: MoreViewHolder<Any>) {
        super.onViewAttachedToWindow(holder)
        startAnimation(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder<Any> {
        val clazz = getViewHolderClass(viewType)
        // Each registered holder class needs a public constructor that takes a Map and a View, in
        // that order.
        val const = clazz.getConstructor(Map::class.java, View::class.java)
        val layout = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return try {
            // With Map plus, per-type values override shared values that have the same key.
            const.newInstance(values + linkManager.getValues(viewType), layout).let {
                @Suppress("UNCHECKED_CAST")
                it as MoreViewHolder<Any>
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw ViewHolderException(clazz.simpleName)
        }
    }

    override fun onBindViewHolder(holder: MoreViewHolder<Any>, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload list means a partial update, which is passed to bindData; otherwise
        // the full bind runs.
        if (payloads.isNotEmpty()) {
            val item = items[position]
            holder.link = getLink(holder)
            holder.bindData(item, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun startAnimation(holder: MoreViewHolder<Any>) {
        // Without an animation adapter nothing animates, and rows before animationStart are
        // skipped.
        val adapter = animationAdapter ?: return
        if (holder.layoutPosition < animationStart) return
        // With firstOnly, a row animates only past the last animated position: if the last is 4, a
        // reattached row 3 is skipped, while row 5 animates and sets the last to 5.
        if (!firstOnly || holder.layoutPosition > lastAnimatedPosition) {
            val animators = adapter.getAnimators(holder.itemView)
            animators.forEach { it.setDuration(duration).start() ; it.interpolator = interpolator }
            lastAnimatedPosition = holder.layoutPosition
        }
    }

    override fun addItem(data: Any) {
        val recyclerView = recyclerViewRef?.get()
        if (data is List<*>) {
            // Both branches yield items.size, so the list is appended: with 3 rows, adding a
            // two-element list inserts at 3 and notifies the range (3, 2).
            val startPosition = if (this.items.size <= 0) 0 else items.size
            @Suppress("UNCHECKED_CAST")
            items.addAll(startPosition, data as Collection<Any>)
            if (recyclerView != null) {
                // Keep the layout manager's state (scroll position) across the insert
                val state = recyclerView.layoutManager?.onSaveInstanceState()
                notifyItemRangeInserted(startPosition, data.size)
                recyclerView.layoutManager?.onRestoreInstanceState(state)
            } else {
                notifyItemRangeInserted(startPosition, data.size)
            }
        } else {
            items.add(data)
            if (recyclerView != null) {
                val state = recyclerView.layoutManager?.onSaveInstanceState()
                notifyItemInserted(itemCount - 1)
                recyclerView.layoutManager?.onRestoreInstanceState(state)
            } else {
                notifyItemInserted(itemCount - 1)
            }
        }
    }

    override fun registerItem(registerItem: RegisterItem) {
        linkManager.registerItem(registerItem)
    }

    override fun getItemType(item: Any): Int = linkManager.getItemType(item)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = getItemType(items[position])

    override fun getLink(holder: MoreViewHolder<*>): Link? = linkManager.getLink(holder)
}
