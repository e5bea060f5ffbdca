/*
 * Same full-screen base as BaseActivity but for AppCompat screens. It hides the title, sets
 * fullscreen and refreshes screen size on create, and recycles views on destroy. It also offers a
 * guarded way to show dialogs and a typed StatusService taken from the RestClient singleton.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.lanmeto.libs.networklibs.core.network.RestClient

import app.fonts.ScreenSize
import app.shared.main.core.StatusService
import app.init.ViewCleaner

open class BaseAppCompatActivity : AppCompatActivity() {
    /**
     * Shows the dialog tagged with its class's canonical name. A null fragment is ignored. An
     * IllegalStateException from show, which the fragment manager throws once state is saved, is
     * printed and swallowed, so the dialog is simply not shown.
     */
    fun showDialogSafely(newFragment: DialogFragment?) {
        if (newFragment != null) {
            try {
                newFragment.show(getSupportFragmentManager(), newFragment.javaClass.getCanonicalName())
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

        }

    }

    val statusService: StatusService
        get() = RestClient.getInstance(StatusService::class.java).customService as StatusService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ScreenSize.updateScreenSize(this)
    }

    override fun onDestroy() {
        ViewCleaner.recycleActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
