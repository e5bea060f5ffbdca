/*
 * Controls the editor's top bar and bottom toolbar. It binds their views from PhotoEditorNative,
 * turns button presses into calls on a ToolbarListener, and shows or hides the bars with fade
 * animations. Back and save reach onClick through the click-effect TouchListener. Each of the five
 * bottom tool buttons gets its own GestureListener, which tints the button on press, reports the
 * tool through onToolSelected on release, and then restores the color. The activity is both the
 * source of the views and the callback, and it is assigned once the listeners are bound.
 * Visibility changes are wrapped as Releasable and handed to AdManager.post instead of being
 * applied directly.
 */
package com.lanmeto.app.statusphotoeditor.ui.components

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.tasks.Releasable
import app.editor.listener.TouchListener
import app.init.AdManager
import app.init.AppStoreHelper
import app.fonts.AppUtils
import app.editor.listener.GestureListener
import app.editor.listener.ToolbarListener
import butterknife.BindView
import butterknife.ButterKnife
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative

class ManagerViewTopBottom(val photoEditorActivity: PhotoEditorNative) : View.OnClickListener, TouchListener {
    @BindView(R.id.layoutTopPhotoEditor) lateinit var layoutTopPhotoEditor: RelativeLayout
    @BindView(R.id.btnBackPhotoEditor) lateinit var btnBack: ImageView
    @BindView(R.id.btnSave) lateinit var btnSave: ImageView
    @BindView(R.id.layoutBottom) lateinit var layoutBottom: RelativeLayout
    @BindView(R.id.layoutBottomTools) lateinit var layoutBottomTools: LinearLayout
    @BindView(R.id.btnBackground) lateinit var btnBackground: LinearLayout
    @BindView(R.id.btnSticker) lateinit var btnSticker: LinearLayout
    @BindView(R.id.btnText) lateinit var btnText: LinearLayout
    @BindView(R.id.btnSaveShare) lateinit var btnSaveShare: LinearLayout
    @BindView(R.id.btnEditPhoto) lateinit var btnEditPhoto: LinearLayout
    @BindView(R.id.iconBackground) lateinit var iconBackground: ImageView
    @BindView(R.id.iconSticker) lateinit var iconSticker: ImageView
    @BindView(R.id.iconText) lateinit var iconText: ImageView
    @BindView(R.id.iconSaveShare) lateinit var iconSaveShare: ImageView
    
    /**
     * This stays null until setupListeners finishes. Every call through it is guarded with ?.let,
     * so any event that arrives earlier is dropped with no callback.
     */
    private var callback: ToolbarListener? = null

    init {
        ButterKnife.bind(this, photoEditorActivity)
        setupListeners()
    }

    private fun setupListeners() {
        // The height is only known after layout. The listener removes itself after the first pass,
        // so dispatch gets the bottom bar's height exactly once, whatever later layouts change.
        layoutBottom.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                dispatch(layoutBottom.height)
                AppStoreHelper.removeOnGlobalLayoutListener(layoutBottom, this)
            }
        })

        bindClickListeners()
        callback = photoEditorActivity
    }

    private fun bindClickListeners() {
        attachTouchListener(btnBackground)
        attachTouchListener(btnSticker)
        attachTouchListener(btnText)
        attachTouchListener(btnSaveShare)
        attachTouchListener(btnEditPhoto)

        // Back and save use this class as their TouchListener, and its onTouch forwards the view
        // to onClick.
        AppUtils.setClickEffect(btnBack, this)
        AppUtils.setClickEffect(btnSave, this)
    }

    override fun onClick(view: View) {
        callback?.let { cb ->
            when (view.id) {
                R.id.btnBackPhotoEditor -> cb.onBack()
                R.id.btnSave -> cb.onSave()
            }
        }
    }

    override fun onTouch(view: View, event: MotionEvent) {
        onClick(view)
    }

    fun setBackgroundSelected(value: Int) {
        // Zero marks the background button selected. Any other value, such as 1 or -1, clears it
        // to transparent.
        if (value == 0) {
            btnBackground.setBackgroundColor(
                AppStoreHelper.getColor(photoEditorActivity, R.color.bg_button_bottom_selected)
            )
        } else {
            btnBackground.setBackgroundColor(
                AppStoreHelper.getColor(photoEditorActivity, R.color.bg_tran)
            )
        }
    }

    private fun attachTouchListener(view: View) {
        AppUtils.setTouchListener(view, object : GestureListener {
            // Both colors are resolved once, when each button's listener is built, and are not
            // looked up again on each touch.
            private val unselectedColor = AppStoreHelper
                .getColor(photoEditorActivity, R.color.bg_tran)
            private val selectedColor = AppStoreHelper
                .getColor(photoEditorActivity, R.color.bg_button_bottom_selected)

            override fun onTouchEnd(view: View, motionEvent: MotionEvent) {
                val id = view.id
                // The tool callback runs before the color reset below, so the callback sees the
                // button still tinted as selected.
                onToolSelected(id)
                // btnBackground is not in this list, so releasing it keeps its current color
                // while the other tool buttons reset to transparent.
                when (id) {
                    R.id.btnSticker,
                    R.id.btnText,
                    R.id.btnSaveShare,
                    R.id.btnEditPhoto -> {
                        view.setBackgroundColor(unselectedColor)
                    }
                }
            }

            override fun onTouchCancel(view: View, motionEvent: MotionEvent) {
                view.setBackgroundColor(unselectedColor)
            }

            // Pressing marks the touched view selected, while a cancelled touch clears it.
            override fun onTouchStart(view: View, motionEvent: MotionEvent) {
                view.setBackgroundColor(selectedColor)
            }

            override fun onTouchMove(view: View, motionEvent: MotionEvent) {
                // Nothing to do here.
            }
        })
    }

    /**
     * Maps a tool button id to its callback. btnSaveShare and the top btnSave both end in onSave,
     * and an unknown id is ignored.
     */
    fun onToolSelected(id: Int) {
        callback?.let { cb ->
            when (id) {
                R.id.btnEditPhoto -> cb.onEditPhoto()
                R.id.btnSticker -> cb.onSticker()
                R.id.btnText -> cb.onText()
                R.id.btnSaveShare -> cb.onSave()
                R.id.btnBackground -> cb.onBackground()
            }
        }
    }

    fun setBottomToolsVisibility(visibility: Int, animationEnabled: Boolean) {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                // The comparison happens when release() runs, not when the call is posted. A
                // request that already matches the state by then is skipped along with its
                // animation.
                if (visibility != layoutBottomTools.visibility) {
                    layoutBottomTools.visibility = visibility
                    if (animationEnabled) {
                        // Only VISIBLE and GONE animate. INVISIBLE changes the visibility with no
                        // fade.
                        when (visibility) {
                            View.VISIBLE -> {
                                layoutBottomTools.startAnimation(
                                    AnimationUtils.loadAnimation(photoEditorActivity, android.R.anim.fade_in)
                                )
                            }
                            View.GONE -> {
                                layoutBottomTools.startAnimation(
                                    AnimationUtils.loadAnimation(photoEditorActivity, android.R.anim.fade_out)
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    fun setTopVisibility(visibility: Int) {
        // Unlike setBottomToolsVisibility, this check happens before posting. Two GONE calls made
        // while the bar is VISIBLE both pass, and each one's release sets GONE and plays fade_out
        // in turn.
        if (layoutTopPhotoEditor.visibility != visibility) {
            AdManager.getInstance().post(object : Releasable {
                override fun release() {
                    layoutTopPhotoEditor.visibility = visibility
                    if (visibility == View.VISIBLE) {
                        layoutTopPhotoEditor.startAnimation(
                            AnimationUtils.loadAnimation(photoEditorActivity, android.R.anim.fade_in)
                        )
                    } else {
                        layoutTopPhotoEditor.startAnimation(
                            AnimationUtils.loadAnimation(photoEditorActivity, android.R.anim.fade_out)
                        )
                    }
                }
            })
        }
    }

    companion object {
        fun dispatch(state: Int) {
            handleEvent(state)
        }

        @JvmStatic
        fun handleEvent(id: Int) {
            // No-op.
        }
    }
}
