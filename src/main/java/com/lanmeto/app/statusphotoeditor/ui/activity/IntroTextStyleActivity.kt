/*
 * Shows a one-slide help dialog built from the dialog tutorial arrays, with a fixed bar color,
 * inside a dimmed window sized to 90% of the display. onCreate adds the slide, sets the intro
 * options and then replaces the window attributes. Done and Skip both only finish the activity and
 * store nothing.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.init.AppStoreHelper
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.fragment.IntroFragment
import com.github.paolorotolo.appintro.AppIntro

class IntroTextStyleActivity : AppIntro() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty title keeps any label out of the window title.
        title = ""
        val doneText = this.resources.getString(R.string.text_button_ok)
        setDoneText(doneText)
        addSlides()
        // [OPTIONS]
        setBarColor(Color.parseColor("#5d6dbe"))
        setSeparatorColor(Color.parseColor("#cccccc"))
        showSkipButton(true)
        isProgressButtonEnabled = true
        setupWindowSize()
    }

    public override fun onDonePressed(currentFragment: Fragment) {
        super.onDonePressed(currentFragment)
        finishActivity()
    }

    public override fun onSkipPressed(currentFragment: Fragment) {
        super.onSkipPressed(currentFragment)
        finishActivity()
    }

    override fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
        super.onSlideChanged(oldFragment, newFragment)
    }

    private fun finishActivity() {
        finish()
    }

    private fun addSlides() {
        val titles = resources.getStringArray(R.array.intro_dialog_title_tutorial)
        val descriptions = resources.getStringArray(R.array.intro_dialog_desc_tutorial)

        // The range 0..0 runs exactly once, matching the single entry in slideImages; both string
        // arrays need at least one entry.
        for (i in 0..0) {
            // The last argument is -1, which IntroActivity.onSlideChanged treats as "no color
            // index" if that check is reached.
            addSlide(
                IntroFragment.newInstance(
                    titles[i],
                    descriptions[i],
                    slideImages[i],
                    Color.parseColor("#5d6dbe"),
                    -1
                )
            )
        }
    }

    /**
     * For example, a 1080x1920 display gives a window of 972x1728, since each side is scaled by
     * 0.9 and truncated to an int.
     */
    private fun setupWindowSize() {
        val displayMetrics = AppStoreHelper.getDisplayMetrics()
        val displayWidth = displayMetrics.widthPixels
        val displayHeight = displayMetrics.heightPixels
        // A fresh LayoutParams replaces all of the window's attributes, so FLAG_DIM_BEHIND is the
        // only flag left, and it makes dimAmount 0.6 darken what lies behind.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = (displayWidth * 0.9).toInt()
        layoutParams.height = (displayHeight * 0.9).toInt()
        layoutParams.dimAmount = 0.6f
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        private val slideImages = intArrayOf(
            R.drawable.hold_and_edit
        )
    }
}
