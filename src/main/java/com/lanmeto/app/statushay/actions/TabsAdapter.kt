/*
 * Pager adapter that returns fragments in the order they were added and names each tab. The first
 * positions take their titles from TitlesStore's type list. Later tabs are named from the
 * fragment's StoryType argument, or else from the position number.
 */
package com.lanmeto.app.statushay.actions

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statushay.data.TitlesStore

import java.util.ArrayList

/**
 * With this behaviour, only the visible fragment reaches the resumed state.
 */
class TabsAdapter(context: Context, fa: FragmentManager) :
    FragmentPagerAdapter(fa, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val context: Context
    private val fragments: ArrayList<Fragment>

    init {
        this.context = context
        fragments = ArrayList()
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Example: with three title types, position 1 looks up titleTypes[1] and returns that
        // title's shortvi, or null if no title is stored for that type.
        if (position < TitlesStore.titleTypes!!.size) {
            return TitlesStore.getTitlesByType()!!.get(TitlesStore.titleTypes!!
                .get(position))?.shortvi
        }
        // extra tabs are recognised by their StoryType argument
        if (fragments.size > position) {
            // requireArguments throws when a fragment has no arguments; the exception is swallowed
            // and the title falls back to the position.
            try {
                val i = fragments[position].requireArguments().getInt("StoryType")
                if (i == -100) {
                    return context.resources.getString(R.string.nav_more_fav_min)
                } else if (i == -99) {
                    return context.resources.getString(R.string.nav_more_settings)
                }
            } catch (ignore: Exception) {
            }
        }
        // Example: position 5 with an unrecognised StoryType is titled "5".
        return position.toString()
    }

    fun onViewBound(view: View) {}
}
