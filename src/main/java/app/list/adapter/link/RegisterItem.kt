package app.list.adapter.link

import app.list.adapter.MoreViewHolder
import app.list.adapter.click.Link

/**
 * One row type: the layout it inflates (also its view type), the holder class that binds it, the
 * link its clicks go to and values handed to each holder.
 */
class RegisterItem(
    val layoutId: Int,
    val clazz: Class<out MoreViewHolder<*>>,
    val link: Link? = null,
    val values: Map<String, Any> = mapOf()
)
