/*
 * Base fragment that gives subclasses the default locale's language code and the MoreAppApi
 * service from RestClient, and passes its root view to ViewCleaner.recycleView before the normal
 * view teardown.
 */
package com.lanmeto.libs.libmoreutil.fragment

import androidx.fragment.app.Fragment

import com.lanmeto.libs.networklibs.core.network.RestClient

import app.network.MoreAppApi
import app.init.ViewCleaner

import java.util.Locale

open class BaseMoreAppFragment : Fragment() {

    fun getCurrentLanguage(): String {
        return Locale.getDefault().language
    }

    fun getApiService(): MoreAppApi {
        return RestClient.getInstance().service
    }
    override fun onDestroyView() {
        ViewCleaner.recycleView(view)
        super.onDestroyView()
    }
}
