/*
 * Turns a failed 100dp native ad load into a logged error message with the error code and passes
 * it to the optional callback.
 */
package app.ads.admob

import com.google.android.gms.ads.AdListener

import com.lanmeto.libs.smalllib.utils.TLog

class AppInstall100dpAdListener(private val adLoadCallback: AdLoadCallback?) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        val messageError = "requestAdAppInstall100dp \t Failed to load native ad: $errorCode"
        TLog.debug("AdMobAdvanced", "messageError = $messageError")
        adLoadCallback?.onError(messageError)
    }


}
