/*
 * Passes a failed 300dp native ad load to the optional callback as a logged error message carrying
 * the error code.
 */
package app.ads.admob

import com.google.android.gms.ads.AdListener

import com.lanmeto.libs.smalllib.utils.TLog

class AppInstall300dpAdListener(private val adLoadCallback: AdLoadCallback?) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        val messageError = "requestAdAppInstall300dp \t Failed to load native ad: $errorCode"
        TLog.debug("AdMobAdvanced", "messageError = $messageError")
        adLoadCallback?.onError(messageError)
    }
}
