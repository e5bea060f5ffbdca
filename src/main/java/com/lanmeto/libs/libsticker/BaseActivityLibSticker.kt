/*
 * Base activity for the sticker screens. On create it drops the title bar and goes fullscreen, and
 * on destroy it hands itself to ViewCleaner.recycleActivity before the normal teardown. It also
 * supplies the shared REST service and the device language code.
 */
package com.lanmeto.libs.libsticker

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.init.ViewCleaner
import app.network.MoreAppApi
import com.lanmeto.libs.networklibs.core.network.RestClient
import java.util.Locale

open class BaseActivityLibSticker : AppCompatActivity() {

    fun getLanguageCode(): String {
        val locale = Locale.getDefault()
        return locale.language
    }

    fun getApiService(): MoreAppApi {
        return RestClient.getInstance().service
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Window features must be requested before any content is set, so subclasses should call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onDestroy() {

        ViewCleaner.recycleActivity(this)
        super.onDestroy()
    }


}
