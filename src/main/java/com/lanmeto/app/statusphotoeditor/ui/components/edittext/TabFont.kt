/*
 * Shows a font list for a TextView in a sliding panel that has a tap-catching overlay. The
 * constructor binds the views, sizes the list to 30% of the screen height and connects a
 * TabFontAdapter for the text view to a FontManager that drives the list. Each show() asks the
 * FontManager to load fonts and pushes the text view's current text into the adapter before
 * revealing the panel. hide() removes the overlay at once and the panel after an optional
 * slide-out, and an overlay tap reports the FONT tab to the listener.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.edittext

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative
import com.lanmeto.app.statusphotoeditor.ui.components.StatusTextEditor

import app.fonts.FontManager
import app.fonts.ScreenSize
import app.status.adapter.TabFontAdapter
import app.editor.listener.TabListener
import app.tasks.Releasable
import app.init.AdManager
import com.lanmeto.libs.smalllib.utils.TLog

class TabFont(private val activity: PhotoEditorNative, private val textView: TextView) :
    View.OnClickListener {

    @BindView(R.id.tabFont)
    lateinit var tabFont: LinearLayout

    @BindView(R.id.viewClickFont)
    lateinit var viewClickFont: RelativeLayout

    @BindView(R.id.list_tab_font)
    lateinit var listTabFont: ListView

    private var listener: TabListener? = null
    private lateinit var adapter: TabFontAdapter
    private lateinit var fontPresenter: FontManager

    init {
        // Binding must come before the lines below, which use the bound lateinit views.
        ButterKnife.bind(this, activity)
        tabFont.setOnClickListener(this)
        viewClickFont.setOnClickListener(this)

        val screenHeight: Int = ScreenSize.screenHeight
        // Thirty percent of the screen height in pixels, truncated, so a 2000-pixel screen gives a
        // 600-pixel list.
        listTabFont.getLayoutParams().height = (screenHeight / 100.0f * 30.0f).toInt()
        this.adapter = TabFontAdapter(activity, this.textView)
        this.listTabFont.setAdapter(this.adapter)
        // The presenter gets the same adapter and list shown here, so both work on one adapter.
        // reloadFontList runs before loadFonts here, and loadFonts runs again on every show.
        this.fontPresenter = FontManager(this.activity, this.adapter, this.listTabFont)
        this.fontPresenter.reloadFontList()
        this.fontPresenter.loadFonts()
    }

    fun getTextView(): TextView {
        return this.textView
    }


    fun getAdapter(): TabFontAdapter {
        return this.adapter
    }


    fun getPresenter(): FontManager {
        return this.fontPresenter
    }

    fun getActivity(): PhotoEditorNative {
        return this.activity
    }

    enum class FontPack {
        ONE,
        TWO,
        THREE,
        FOUR
    }

    fun isVisible(): Boolean {
        return tabFont.visibility == View.VISIBLE
    }


    fun show() {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                if (viewClickFont.getVisibility() != View.VISIBLE) {
                    fontPresenter.loadFonts()
                    // The adapter's text is replaced only when it differs from what the text view
                    // holds now, so repeated shows with unchanged text leave the adapter alone.
                    val str = textView.getText().toString()
                    if (str != adapter.getText()) {
                        TLog.debug("TabFont", "STATUS CHANGED...")
                        adapter.setText(str)
                    }
                    viewClickFont.setVisibility(View.VISIBLE)
                    tabFont.setVisibility(View.VISIBLE)
                    tabFont.startAnimation(
                        AnimationUtils.loadAnimation(
                            activity,
                            R.anim.slide_in_bottom
                        )
                    )
                }
            }
        })
    }


    /**
     * Taps on the panel itself are consumed with no action. Only an overlay tap while the panel is
     * visible reaches the listener, which must have been set or the force-unwrap throws.
     */
    override fun onClick(view: View) {
        if (view.getId() == R.id.viewClickFont && isVisible()) {
            listener!!.onItemSelected(StatusTextEditor.Tab.FONT)
        }
    }


    fun hide(animate: Boolean) {
        AdManager.getInstance().post(object : Releasable {
            override fun release() {
                if (tabFont.getVisibility() != View.GONE) {
                    // The overlay goes away at once. When animated, the panel stays visible for
                    // 300 ms so the slide-out can finish, unless shown again meanwhile.
                    viewClickFont.setVisibility(View.GONE)
                    var delay = 0
                    if (animate) {
                        tabFont.startAnimation(
                            AnimationUtils.loadAnimation(
                                activity,
                                R.anim.slide_out_bottom
                            )
                        )
                        delay = 300
                    }

                    AdManager.getInstance().post(object : Releasable {
                        override fun release() {
                            // Checks the overlay because show() makes it visible again, so a show
                            // within the delay keeps the panel on screen.
                            if (viewClickFont.getVisibility() == View.GONE) tabFont.setVisibility(View.GONE)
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
