/*
 * Lists favourite statuses using StatusViewHolder. Here the row's favourite button always
 * unfavourites: the handler removes the status from FavoritesStore and from this adapter's own
 * list. It then has the activity update the status and refresh the favourites page, and finally
 * redraws every row.
 */
package com.lanmeto.app.statushay.actions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmeto.app.statushay.AdsActivity
import com.lanmeto.app.statushay.data.FavoritesStore
import com.lanmeto.app.statushay.model.VLangStatus

/**
 * The favourites list: the same rows as StatusListAdapter; turning a favourite off removes it here.
 */
class FavoriteListAdapter(private val statuses: ArrayList<VLangStatus>, private val storyType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = statuses.size

    /**
     * A status of type -2 gets the ad-slot row; any other status uses the storyType given at
     * construction.
     */
    override fun getItemViewType(position: Int): Int = if (statuses[position].type == -2) -2 else storyType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StatusViewHolder.create(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StatusViewHolder) {
            holder.bind(statuses[position]) { status ->
                FavoritesStore.removeFavorite(status)
                // a filtered list is a copy of the store's list
                statuses.remove(status)
                val activity = AdsActivity.instance.getVActivity()
                activity.updateStatus(status)
                activity.getFavoritePageFragment().refreshList()
                // A removal shifts every later position, so all rows are rebound; without this,
                // the removed row would stay on screen.
                notifyDataSetChanged()
            }
        }
    }
}
