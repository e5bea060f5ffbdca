package app.list.adapter.link

import app.list.adapter.MoreViewHolder
import app.list.adapter.click.Link

/**
 * What MoreAdapter offers: register holder types, add and clear items, and look up types,
 * holders and links.
 */
interface LinkApi {
    fun getViewHolderClass(itemViewType: Int): Class<out MoreViewHolder<*>>
    fun clearItems()
    fun getItem(position: Int): Any
    fun startAnimation(holder: MoreViewHolder<Any>)
    fun addItem(data: Any)
    fun registerItem(registerItem: RegisterItem)
    fun getItemType(item: Any): Int
    fun getLink(holder: MoreViewHolder<*>): Link?
}
