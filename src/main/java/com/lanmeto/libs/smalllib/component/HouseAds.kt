/*
 * Shows a dialog advertising one other app from AppList, with its name, description, logo and
 * feature graphic. Its buttons open that app or its store page, rate the host app, list more apps
 * or exit. onCreate calls AppList.getList for the host bundleId before it reads AppList.list.
 * Every click goes through Utils, with the picked app, a fixed fallback id or the host id as its
 * target.
 */
package com.lanmeto.libs.smalllib.component

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanmeto.libs.smalllib.R
import com.lanmeto.libs.smalllib.data.AppList
import com.lanmeto.libs.smalllib.model.AppObjectV3
import com.lanmeto.libs.smalllib.utils.Utils
import com.squareup.picasso.Picasso

class HouseAds(private val activity: Activity, private val bundleId: String) : Dialog(activity) {
    /**
     * Target for the install and feature-graphic buttons when no other app could be picked.
     */
    private val fallbackBundleId = "com.example.fallback"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.house_dialog_layout)

        // Called before AppList.list is read, so the random pick below works on whatever this call
        // leaves in that list.
        AppList.getList(context, bundleId, null)
        var promotedApp: AppObjectV3? = null
        // Picks one random app that is not the host bundleId. last() throws on an empty list,
        // which is caught and leaves promotedApp null.
        try {
            promotedApp = AppList.list
                .filter { it.bundleID != bundleId }
                .shuffled()
                .last()
        } catch (e: Exception) {
        }

        if (promotedApp != null) {
            findViewById<TextView>(R.id.appName).text = promotedApp.name
            findViewById<TextView>(R.id.appDesc).text = promotedApp.desc

            // Blank URLs are skipped because Picasso rejects an empty path; any other load error
            // is swallowed and the view keeps its layout image.
            try {
                if (promotedApp.logoUrl.isNotEmpty()) {
                    Picasso.get()
                        .load(promotedApp.logoUrl)
                        .fit()
                        .centerCrop()
                        .into(findViewById<ImageView>(R.id.appLogo))
                }
            } catch (e: Exception) {
            }

            try {
                if (promotedApp.featureGraphicUrl.isNotEmpty()) {
                    Picasso.get()
                        .load(promotedApp.featureGraphicUrl)
                        .fit()
                        .centerCrop()
                        .into(findViewById<ImageView>(R.id.featureGraphic))
                }
            } catch (e: Exception) {
            }
        }

        // Install and feature-graphic clicks share one rule: open the picked app's bundleID, or
        // fallbackBundleId when nothing was picked.
        findViewById<ImageView>(R.id.btnInstall).setOnClickListener {
            if (promotedApp != null) {
                Utils.runAppOrOpenCHPlay(context, promotedApp.bundleID, false)
            } else {
                Utils.runAppOrOpenCHPlay(context, fallbackBundleId, false)
            }
        }

        findViewById<ImageView>(R.id.featureGraphic).setOnClickListener {
            if (promotedApp != null) {
                Utils.runAppOrOpenCHPlay(context, promotedApp.bundleID, false)
            } else {
                Utils.runAppOrOpenCHPlay(context, fallbackBundleId, false)
            }
        }

        // Points at the host bundleId passed to the constructor, not at the promoted app.
        findViewById<Button>(R.id.houseAdsVoteButton).setOnClickListener {
            Utils.runAppOrOpenCHPlay(context, bundleId, false)
        }

        findViewById<Button>(R.id.houseAdsMoreApps).setOnClickListener {
            Utils.moreApps(context)
        }

        findViewById<Button>(R.id.houseAdsExitButton).setOnClickListener {
            // The dialog is dismissed before the exit call, and an exception from either is
            // ignored.
            try {
                dismiss()
                Utils.fastExitApp(activity)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Ignores show requests once the host activity is finishing, so no dialog is attached to a
     * window that is going away.
     */
    override fun show() {
        if (!activity.isFinishing) {
            super.show()
        }
    }
}
