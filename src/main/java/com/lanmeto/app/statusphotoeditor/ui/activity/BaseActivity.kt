/*
 * Base for full-screen FragmentActivity screens: onCreate hides the title bar, sets the fullscreen
 * flag and refreshes the shared screen size, and onDestroy hands the activity to ViewCleaner
 * before the framework teardown.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import com.lanmeto.libs.networklibs.core.network.RestClient

import app.fonts.ScreenSize
import app.network.MoreAppApi
import app.init.ViewCleaner

open class BaseActivity : FragmentActivity() {
    /**
     * Looked up from the RestClient singleton on every read, not cached.
     */
    val apiService: MoreAppApi
        get() = RestClient.getInstance().service

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs inside onCreate so subclasses that call super.onCreate first still request the
        // window feature before their own setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ScreenSize.updateScreenSize(this)
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy, while the activity is still intact.
        ViewCleaner.recycleActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
