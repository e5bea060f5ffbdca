package app.list.adapter.click

import android.view.View

/**
 * Hears clicks on views a MoreViewHolder bound with bindClick, with the row's position.
 */
interface Link {
    fun onClick(view: View, position: Int)
}
