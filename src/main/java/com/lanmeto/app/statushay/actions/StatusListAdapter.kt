/*
 * Both adapters choose a row type for each status, create holders through StatusViewHolder.create
 * and bind them with a favourite handler. Here the handler toggles the status in FavoritesStore,
 * then has the activity update the status and refresh the favourites page. This adapter makes no
 * notify call itself, so the button's look here changes when the row is next bound.
 */
package com.lanmeto.app.statushay.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmeto.app.statushay.AdsActivity
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statushay.data.FavoritesStore
import com.lanmeto.app.statushay.model.VLangStatus
import com.lanmeto.libs.smalllib.utils.Utils

/**
 * One category's statuses: text and author in the app's font, favourite on/off, copy and share.
 * Rows of type -2 (inserted by ShareHelper.addAdPlaceholders) hold an ad slot.
 */
class StatusListAdapter(val statuses: ArrayList<VLangStatus>, private val storyType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = statuses.size

    override fun getItemViewType(position: Int): Int = if (statuses[position].type == -2) -2 else storyType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StatusViewHolder.create(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StatusViewHolder) {
            // Holders from the ad-slot branch of create are not StatusViewHolder, so this block
            // skips them.
            holder.bind(statuses[position]) { status ->
                if (FavoritesStore.isFavorite(status)) FavoritesStore.removeFavorite(status)
                else FavoritesStore.addFavorite(status)
                val activity = AdsActivity.instance.getVActivity()
                activity.updateStatus(status)
                activity.getFavoritePageFragment().refreshList()
            }
        }
    }
}

/**
 * A status row, shared by StatusListAdapter and FavoriteListAdapter; an ad-slot row for type -2,
 * left empty.
 */
class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Every bind looks up the views again and replaces the click listeners, so a recycled holder
     * keeps none of the previous status's handlers.
     */
    fun bind(status: VLangStatus, onFavorite: (VLangStatus) -> Unit) {
        // The font is loaded again on each bind.
        val font = AdsActivity.loadFont(itemView.context)
        val txtText = itemView.findViewById<TextView>(R.id.txtText)
        val txtAuthor = itemView.findViewById<TextView>(R.id.txtAuthor)
        txtText.typeface = font
        txtAuthor.typeface = font
        txtText.text = Utils.getText(status.vi)
        txtAuthor.text = status.author

        val btnFavor = itemView.findViewById<ImageButton>(R.id.btnFavor)
        // The favourite state is read from the store at bind time: full opacity when selected, 0.3
        // alpha otherwise.
        btnFavor.isSelected = FavoritesStore.isFavorite(status)
        btnFavor.alpha = if (btnFavor.isSelected) 1f else 0.3f
        btnFavor.setOnClickListener { onFavorite(status) }
        // The row shows vi through getText, while copy and share both send fullText through
        // getFormatedString.
        itemView.findViewById<View>(R.id.btnCopy).setOnClickListener {
            Utils.copy(itemView.context, Utils.getFormatedString(status.fullText))
        }
        itemView.findViewById<View>(R.id.btnShare).setOnClickListener {
            Utils.shareApp(itemView.context, Utils.getFormatedString(status.fullText))
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Type -2 inflates the ad layout into an anonymous holder with no binding. Any other
            // type, storyType included, gets a status row.
            return if (viewType == -2)
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_status_ads, parent, false)) {}
            else
                StatusViewHolder(inflater.inflate(R.layout.row_status_item, parent, false))
        }
    }
}
