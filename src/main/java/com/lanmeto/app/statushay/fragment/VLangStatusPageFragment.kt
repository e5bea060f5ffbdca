/*
 * Lists the statuses of one story type from the status database in a RecyclerView. setupList reads
 * the StoryType argument, fetches the statuses through TitlesStore.repository (which needs
 * AdsActivity.instance), adds ad placeholders, and binds a StatusListAdapter. filterList replaces
 * the adapter with one over the full list or a filtered copy. refreshStatus redraws one row of
 * whichever list the current adapter holds. listView is lateinit, so refreshStatus and filterList
 * must wait until onCreateView has run.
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
import com.lanmeto.app.statushay.actions.StatusListAdapter
import com.lanmeto.app.statushay.data.TitlesStore
import com.lanmeto.app.statushay.model.VLangStatus
import app.share.ShareHelper

class VLangStatusPageFragment : Fragment() {

    private var storyType: Int = 0
    private var statuses: ArrayList<VLangStatus> = ArrayList()
    lateinit var listView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootview = inflater.inflate(R.layout.short_program_fragment, container, false)
        setupList(rootview)
        return rootview
    }

    private fun setupList(view: View) {
        // requireArguments throws when no arguments were set, and a missing key gives type 0.
        storyType = requireArguments().getInt("StoryType", 0)
        val repo = TitlesStore.repository
        // The fetched list is kept as the unfiltered source for every later filterList call.
        statuses = repo.getStatusesByType(storyType)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        listView = recyclerView
        val context = view.context
        recyclerView.layoutManager = LinearLayoutManager(context)
        ShareHelper.addAdPlaceholders(statuses)
        val statusAdapter = StatusListAdapter(
            statuses, storyType)
        recyclerView.adapter = statusAdapter
    }

    fun refreshStatus(status: VLangStatus) {
        // indexOf uses equals and gives -1 when the status is absent. The position refers to the
        // list the adapter shows, which a search filter may have narrowed.
        val position = ((listView.adapter as? StatusListAdapter)?.statuses ?: statuses).indexOf(status)
        listView.adapter?.notifyItemChanged(position)
    }

    val actualStoryType: Int
        get() = storyType

    /**
     * For a null or empty query the full list comes back. Otherwise only statuses whose query
     * method matches go into a new list, which the search results then use for positions in
     * refreshStatus.
     */
    fun filterList(query: String?) {
        if (query.isNullOrEmpty()) {
            val statusAdapter = StatusListAdapter(
                statuses, storyType)
            listView.adapter = statusAdapter
        } else {
            val filtered = ArrayList<VLangStatus>()
            for (s in statuses) {
                if (s.query(query)) filtered.add(s)
            }
            val statusAdapter =
                StatusListAdapter(filtered, storyType)
            listView.adapter = statusAdapter
        }
        // Setting a new adapter already makes the RecyclerView rebind. This call then also
        // refreshes the new adapter.
        listView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
