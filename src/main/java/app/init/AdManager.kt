package app.init

import android.content.Context
import android.net.ConnectivityManager

/**
 * The app's utility singleton (not an ad class). Interim, with only the network check that
 * ads.manager.AdManager calls: the shared-helpers work (issue 3) owns this name.
 */
class AdManager private constructor() {
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
