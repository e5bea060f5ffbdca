/*
 * Drives the editor's background-picker strip. It binds its views from the PhotoEditorNative
 * activity, sends taps on the outside area and on the pick button to activity methods, and fills a
 * horizontal RecyclerView with a BackgroundAdapter whose choices go back to the activity. The
 * activity calls setListVisibility to show or hide the strip, and that change is deferred through
 * AdManager.post.
 */
package com.lanmeto.app.statusphotoeditor.ui.components

import app.fonts.AppUtils

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.Releasable
import app.editor.listener.TouchListener
import app.init.AdManager
import app.status.adapter.BackgroundAdapter
import butterknife.BindView
import butterknife.ButterKnife
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative

class ManagerViewListBackground(val photoEditorActivity: PhotoEditorNative) {
    /**
     * This is the background list's parent layout, the view that setListVisibility shows and
     * hides.
     */
    @BindView(R.id.layoutParentListBackground) lateinit var layoutParentListFrames: RelativeLayout
    @BindView(R.id.layoutBackgroundClick) lateinit var layoutBackgroundClick: LinearLayout
    @BindView(R.id.loadingListBackground) lateinit var loadingListBackground: ProgressBar
    @BindView(R.id.layoutListBackground) lateinit var layoutListBackground: RecyclerView
    @BindView(R.id.btnPicBackground) lateinit var btnPicBackground: TextView
    private lateinit var layoutManager: LinearLayoutManager

    init {
        // Binding must come before setupViews, because every @BindView field is lateinit and
        // reading an unbound one throws UninitializedPropertyAccessException.
        ButterKnife.bind(this, photoEditorActivity)
        setupViews()
    }

    private fun setupViews() {
        layoutBackgroundClick.setOnClickListener {
            photoEditorActivity.hideToolPanels()
        }

        AppUtils.setClickEffect(btnPicBackground, object : TouchListener {
            override fun onTouch(view: View, event: MotionEvent) {
                photoEditorActivity.requestCameraAndPick()
            }
        })

        // Horizontal and not reversed, so the items run start to end in a single scrolling row.
        layoutManager = LinearLayoutManager(photoEditorActivity, LinearLayoutManager.HORIZONTAL, false)
        layoutListBackground.layoutManager = layoutManager
        val backgroundAdapter = BackgroundAdapter(photoEditorActivity).apply {
            // The adapter reports item choices to the activity through this listener.
            listener = photoEditorActivity
        }
        layoutListBackground.adapter = backgroundAdapter
    }

    fun setListVisibility(visibility: Int) {
        // The change is not applied here; it is wrapped in a Releasable handed to AdManager.post,
        // and release() does the work.
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                layoutParentListFrames.visibility = visibility
                // Nothing checks the current visibility, so each VISIBLE call replays the fade-in,
                // while GONE or INVISIBLE hide the strip at once with no animation.
                if (visibility == View.VISIBLE) {
                    layoutParentListFrames.startAnimation(
                        AnimationUtils.loadAnimation(photoEditorActivity, android.R.anim.fade_in)
                    )
                }
            }
        })
    }
}
