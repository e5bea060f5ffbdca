/*
 * Builds the "more" page: rows for other apps and credits, plus buttons to share the app, rate it,
 * and go back, and a version label. All actions go through AdsActivity.instance, so that activity
 * must be alive when the view is created or a click runs. A section is opened through showSection
 * with a section code. Code 0x2 calls Utils.moreApps. Code 0x3 slides the credit layout in over
 * the row list with SlideAnimator. hideTopLayout undoes this by hiding the top layout and, if
 * credits are showing, sliding them back out. The root view is kept so showSection can be called
 * from outside after creation.
 */
package com.lanmeto.app.statushay.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanmeto.app.statushay.AdsActivity
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statushay.animation.SlideAnimator
import app.share.ShareHelper
import com.lanmeto.libs.smalllib.component.NavigationTop
import com.lanmeto.libs.smalllib.component.RowItem
import com.lanmeto.libs.smalllib.utils.Utils

class MorePageFragment : Fragment() {

    private var rootView: View? = null

    private fun setupClicks(view: View) {
        val storyType = requireArguments().getInt("StoryType", 0)
        val rowLayout = view.findViewById<LinearLayout>(R.id.rowLayout)
        view.findViewById<RowItem>(R.id.rowMoreApps).setOnClickListener {
            showSection(view, 0x2)
        }
        view.findViewById<RowItem>(R.id.rowCredit).setOnClickListener {
            showSection(view, 0x3)
        }
        view.findViewById<ImageButton>(R.id.btnBackToSettings).setOnClickListener { hideTopLayout(view) }
        view.findViewById<Button>(R.id.btnShareApp).setOnClickListener {
            ShareHelper.shareApp(AdsActivity.instance)
        }
        view.findViewById<Button>(R.id.btnVote).setOnClickListener {
            Utils.runAppOrOpenCHPlay(AdsActivity.instance, AdsActivity.instance.packageName, false)
        }
        val txtVersion = view.findViewById<TextView>(R.id.txtVersion)
        // The label text comes from the app_version string resource, filled with versionName from
        // the installed package info.
        txtVersion.text = resources.getString(R.string.app_version,
            AdsActivity.instance.packageManager
                .getPackageInfo(AdsActivity.instance.packageName, 0).versionName)
        // LinkMovementMethod makes links inside this text respond to taps.
        view.findViewById<TextView>(R.id.txtCreditFlatIconFreepik).movementMethod = LinkMovementMethod.getInstance()
        val top = view.findViewById<NavigationTop>(R.id.navigationTopMoreFrag)
        // Tapping the top navigation bar asks the activity to close the settings layout.
        top.setOnClickListener { AdsActivity.instance.toggleSettingsLayout(false) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootview = inflater.inflate(R.layout.more_fragment, container, false)
        rootView = rootview
        setupClicks(rootview)
        return rootview
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Before onCreateView, or if no view was created, rootView is null and the call does nothing.
     */
    fun showSection(i: Int) {
        if (rootView != null) {
            showSection(rootView!!, i)
        }
    }

    fun showSection(view: View, i: Int) {
        val topLayout = view.findViewById<RelativeLayout>(R.id.topLayout)
        // The top layout is shown for every code, including 0x2 and any code that has no branch.
        topLayout.visibility = View.VISIBLE
        val topNavigation = view.findViewById<NavigationTop>(R.id.navigationTopMoreFrag)
        val rowLayout = view.findViewById<LinearLayout>(R.id.rowLayout)
        when (i) {
            0x2 -> {
                Utils.moreApps(view.context)
            }
            0x3 -> {
                val creditLayout = view.findViewById<RelativeLayout>(R.id.creditLayout)
                // The visibility check stops a second request from replaying the slide while
                // credits are already on screen. On that first slide the row list is hidden 350 ms
                // later.
                if (creditLayout.visibility != View.VISIBLE) {
                    topNavigation.text = resources.getString(R.string.nav_more_credit)
                    SlideAnimator.switchLayouts(creditLayout, rowLayout)
                }
            }
        }
    }

    private fun hideTopLayout(view: View) {
        val abcLayout = view.findViewById<RelativeLayout>(R.id.topLayout)
        abcLayout.visibility = View.GONE
        val rowLayout = view.findViewById<LinearLayout>(R.id.rowLayout)
        val creditLayout = view.findViewById<RelativeLayout>(R.id.creditLayout)
        // The slide back runs only when credits are visible, so pressing back from the plain row
        // list hides just the top layout.
        if (creditLayout.visibility == View.VISIBLE) {
            SlideAnimator.revertLayouts(creditLayout, rowLayout)
        }
    }
}
