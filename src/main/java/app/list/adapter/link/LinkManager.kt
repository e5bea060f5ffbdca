/*
 * Keeps RegisterItem entries in registration order and answers lookups by data class, view type or
 * holder class. Each lookup takes the first match, so the earlier of two matching registrations
 * wins. getItemType, getViewHolderClass and getValues throw NoSuchElementException when nothing
 * matches, while getLink returns null.
 */
package app.list.adapter.link

import app.list.adapter.MoreViewHolder
import app.list.adapter.click.Link
import java.lang.reflect.ParameterizedType

/**
 * Keeps the registered row types. An item belongs to the type whose holder binds its class (the
 * holder's MoreViewHolder type argument).
 */
class LinkManager {

    private val items = mutableListOf<RegisterItem>()

    fun registerItem(registerItem: RegisterItem) {
        items.add(registerItem)
    }

    fun getItemType(item: Any): Int = items.first { dataClass(it.clazz).isInstance(item) }.layoutId

    fun getViewHolderClass(itemViewType: Int): Class<out MoreViewHolder<*>> = byType(itemViewType).clazz

    fun getValues(itemViewType: Int): Map<String, Any> = byType(itemViewType).values

    fun getLink(holder: MoreViewHolder<*>): Link? = items.firstOrNull { it.clazz == holder.javaClass }?.link

    private fun byType(itemViewType: Int): RegisterItem = items.first { it.layoutId == itemViewType }

    private fun dataClass(clazz: Class<*>): Class<*> {
        // Reads the type argument of the holder's direct superclass; for example, a holder
        // extending MoreViewHolder<List<String>> maps to List. A holder whose direct superclass is
        // not parameterized fails the cast.
        val type = (clazz.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return (if (type is ParameterizedType) type.rawType else type) as Class<*>
    }
}
