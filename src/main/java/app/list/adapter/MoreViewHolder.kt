/*
 * Base holder for MoreAdapter rows: subclasses implement bindData, and the adapter sets link
 * before each bind.
 */
package app.list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.adapter.click.Link
import kotlinx.android.extensions.LayoutContainer

abstract class MoreViewHolder<T>(values: Map<String, Any>, override val containerView: View)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val valueMap = mutableMapOf<String, Any>()
    var link: Link? = null

    fun bindClick(view: View) {
        // The click reports the position at click time, and does nothing while link is null.
        view.setOnClickListener { link?.onClick(it, layoutPosition) }
    }

    abstract fun bindData(item: T, payloads: List<Any> = arrayListOf())

    open fun onDetach() {}
}
