/*
 * Lets the user step the text size of a SelectableTextView up or down from a sliding panel,
 * showing the current number in a label. The size is held in a counter that starts at 18 and is
 * never read back from the view, so the first press always moves from 18 whatever size the view
 * has. show() and hide() post visibility changes for the overlay and the panel, and an overlay tap
 * reports the SIZE tab to the listener.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.edittext

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative
import com.lanmeto.app.statusphotoeditor.ui.components.StatusTextEditor
import com.lanmeto.app.statusphotoeditor.ui.widget.selectable.SelectableTextView

import app.editor.listener.TabListener
import app.tasks.Releasable
import app.init.AdManager

class TabSize (private val activity: PhotoEditorNative, selectableTextView: SelectableTextView) :
    View.OnClickListener {

    @BindView(R.id.btnDown)
    lateinit var btnDown: TextView

    @BindView(R.id.btnUp)
    lateinit var btnUp: TextView

    @BindView(R.id.tabSize)
    lateinit var tabSize: LinearLayout

    @BindView(R.id.txtSize)
    lateinit var txtSize: TextView

    @BindView(R.id.viewClickSize)
    lateinit var viewClickSize: RelativeLayout

    private var listener: TabListener? = null
    private val selectableView: SelectableTextView
    private var textSize = 18


    init {
        // Binding must run before setupClickListeners, which uses the bound lateinit views.
        ButterKnife.bind(this, activity)
        selectableView = selectableTextView
        setupClickListeners()
    }
    private fun setupClickListeners() {
        tabSize.setOnClickListener(this)
        viewClickSize.setOnClickListener(this)
        btnDown.setOnClickListener(this)
        btnUp.setOnClickListener(this)
    }
    fun getActivity(): PhotoEditorNative {
        return activity
    }
    fun isVisible(): Boolean {
        return tabSize.getVisibility() == View.VISIBLE
    }
    fun show() {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                if (viewClickSize.getVisibility() != View.VISIBLE) {
                    viewClickSize.setVisibility(View.VISIBLE)
                    tabSize.setVisibility(View.VISIBLE)
                    tabSize.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom))
                }
            }
        })
    }
    override fun onClick(view: View) {
        when (view.getId()) {
            // Lowers the size by one with a floor of 6. At 6 a press gives 5, which is raised back
            // to 6, and the unchanged size is applied again.
            R.id.btnDown -> {
                textSize -= 1
                if (textSize < 6) {
                    textSize = 6
                }
                selectableView.setTextSize(textSize.toFloat())
                txtSize.setText("$textSize")
            }
            R.id.btnUp -> {
                // There is no upper bound here: each press adds one, so 18 becomes 19, and applies
                // it.
                textSize++
                selectableView.setTextSize(textSize.toFloat())
                txtSize.setText("$textSize")
            }
            R.id.viewClickSize -> {
                if (isVisible()) {
                    // Force-unwrapped, so setListener must have supplied a listener before the
                    // overlay is tapped while the panel is visible, or a NullPointerException
                    // follows.
                    listener!!.onItemSelected(StatusTextEditor.Tab.SIZE)
                }
            }
        }
    }

    /**
     * The final GONE step is posted even when animate is false, with a delay of 0.
     */
    fun hide(animate: Boolean) {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                if (tabSize.getVisibility() != View.GONE) {
                    // The overlay is hidden at once. When animated, the panel stays visible for
                    // 300 ms during the slide-out, unless shown again meanwhile.
                    viewClickSize.setVisibility(View.GONE)
                    var delay = 0
                    if (animate) {
                        tabSize.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom))
                        delay = 300
                    }

                    AdManager.getInstance().post(object : Releasable {
                        override fun release() {
                            // The overlay check lets a show() during the delay keep the panel
                            // visible.
                            if (viewClickSize.getVisibility() == View.GONE) tabSize.setVisibility(View.GONE)
                        }
                    }, delay)
                }
            }
        })
    }
    fun setListener(listener: TabListener?) {
        this.listener = listener
    }
}
