/*
 * Shows a full-screen tutorial of one slide per slideImages entry on first launch, then hands off
 * to LoadingActivity. onCreate checks a completion flag in Prefs and goes straight to loading
 * unless it was started with TUTORIAL_DIALOG set to true. Otherwise it builds slides from parallel
 * title, description and color resource arrays, and passes each slide its index. onSlideChanged
 * reads the gravity value of the shown IntroFragment as an index into bgColors to recolor the bar.
 * Done and Skip both end in finishTutorial, which records completion and opens LoadingActivity
 * only on the first-run path.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.init.Prefs
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.fragment.IntroFragment
import com.github.paolorotolo.appintro.AppIntro

class IntroActivity : AppIntro() {
    private var fromTutorialDialog = false
    private var bgColors: Array<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set on the window before super.onCreate runs.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        fromTutorialDialog = intent.getBooleanExtra("TUTORIAL_DIALOG", false)
        // When opened from the tutorial dialog, the slides are shown even if the tutorial was
        // already completed.
        if (!fromTutorialDialog && isTutorialComplete) {
            startActivity(Intent(this, LoadingActivity::class.java))
            finish()
            return
        }
        // This must be loaded before addTutorialSlides, which reads bgColors with !! by slide
        // index, and before the bar color below.
        bgColors = this.resources.getStringArray(R.array.intro_bg_color)
        setSkipText(this.resources.getString(R.string.text_btn_skip))
        setDoneText(this.resources.getString(R.string.text_btn_done))
        addTutorialSlides()

        // [OPTIONS]
        setBarColor(Color.parseColor(bgColors!![0]))
        setSeparatorColor(Color.parseColor("#cccccc"))
        showSkipButton(true)
        setProgressButtonEnabled(true)
    }

    public override fun onDonePressed(currentFragment: Fragment) {
        super.onDonePressed(currentFragment)
        finishTutorial()
    }

    public override fun onSkipPressed(currentFragment: Fragment) {
        super.onSkipPressed(currentFragment)
        finishTutorial()
    }

    override fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
        super.onSlideChanged(oldFragment, newFragment)
        val introFragment = newFragment as IntroFragment?
        if (introFragment != null && bgColors != null) {
            val colorIndex = introFragment.gravity
            // A value of -1, or one at or past the array's end, leaves the bar color as it is; for
            // example, 2 picks bgColors[2].
            if (colorIndex != -1 && colorIndex < bgColors!!.size) {
                setBarColor(Color.parseColor(bgColors!![colorIndex]))
            }
        }
    }

    private fun finishTutorial() {
        // On the dialog path the completion flag is not written and LoadingActivity is not
        // started; the activity only closes.
        if (!fromTutorialDialog) {
            Prefs.putBoolean("TUTORIAL_COMPLETE", true)
            startActivity(Intent(this, LoadingActivity::class.java))
            finish()
        }
        finish()
    }

    private val isTutorialComplete: Boolean
        get() = Prefs.getBoolean("TUTORIAL_COMPLETE", false)

    private fun addTutorialSlides() {
        val titles = resources.getStringArray(R.array.intro_title_tutorial)
        val descriptions = resources.getStringArray(R.array.intro_desc_tutorial)
        // The loop runs over slideImages, so titles, descriptions and bgColors each need at least
        // four entries, or indexing throws.
        for (i in slideImages.indices) {
            val title = titles[i]
            val description = descriptions[i]
            val image = slideImages[i]
            addSlide(
                IntroFragment.newInstance(
                    title,
                    description,
                    image,
                    Color.parseColor(
                        bgColors!![i]
                    ), i
                )
            )
        }
    }

    companion object {
        private val slideImages = intArrayOf(
            R.drawable.tut2,
            R.drawable.tut3,
            R.drawable.tut4,
            R.drawable.tut5
        )
    }
}
