/*
 * Shows the user's favorite statuses in a RecyclerView for the story type given in its arguments.
 * setupList takes the list straight from FavoritesStore, passes it to
 * ShareHelper.addAdPlaceholders, and wraps it in a FavoriteListAdapter. filterList swaps in a new
 * adapter over either the full list or a filtered copy. refreshList only renews what the current
 * adapter already holds, so it does not reload the store.
 */
package com.lanmeto.app.statushay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statushay.actions.FavoriteListAdapter
import com.lanmeto.app.statushay.data.FavoritesStore
import com.lanmeto.app.statushay.model.VLangStatus
import app.share.ShareHelper

class FavoritePageFragment : Fragment() {

    private var storyType: Int = 0
    private var statuses: ArrayList<VLangStatus> = ArrayList()
    lateinit var listView: RecyclerView

    /**
     * Copied from the StoryType argument when the view is built. It stays 0 before onCreateView.
     */
    private var currentStoryType = 0

    val actualStoryType: Int
        get() = currentStoryType

    fun refreshList() {
        try {
            listView.adapter?.notifyDataSetChanged()
        } catch (_: Exception) {
            // listView is not initialized until the view has been created
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootview = inflater.inflate(R.layout.short_program_fragment, container, false)
        setupList(rootview)
        return rootview
    }

    private fun setupList(view: View) {
        // requireArguments throws if the fragment was created without arguments. A missing
        // StoryType key falls back to 0.
        storyType = requireArguments().getInt("StoryType", 0)
        currentStoryType = storyType
        // This is the store's own list object, so adds and removes through FavoritesStore show up
        // here. A later load or remap in the store replaces the object and leaves this one behind.
        statuses = FavoritesStore.getFavorites()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        listView = recyclerView
        val context = view.context
        recyclerView.layoutManager = LinearLayoutManager(context)
        ShareHelper.addAdPlaceholders(statuses)
        val favoriteAdapter = FavoriteListAdapter(
            statuses, storyType)
        recyclerView.adapter = favoriteAdapter
    }

    /**
     * A null or empty query restores the full list. Any other query keeps the statuses whose query
     * method accepts it, in a new list, so later store changes reach a filtered view only when
     * filterList runs again.
     */
    fun filterList(query: String?) {
        if (query.isNullOrEmpty()) {
            val favoriteAdapter = FavoriteListAdapter(
                statuses, storyType)
            listView.adapter = favoriteAdapter
        } else {
            val filtered = ArrayList<VLangStatus>()
            for (s in statuses) {
                if (s.query(query)) filtered.add(s)
            }
            val favoriteAdapter =
                FavoriteListAdapter(filtered, storyType)
            listView.adapter = favoriteAdapter
        }
        // listView is lateinit, so calling this before onCreateView throws.
        listView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
