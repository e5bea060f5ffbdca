package app.ads.admob

import com.google.android.gms.ads.AdListener

import app.init.Logger

/**
 * Reports only load failures for the 300dp request; success is reported elsewhere.
 */
class AppInstall300dpAdListener(private val adLoadCallback: AdLoadCallback?) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        val messageError = "requestAdAppInstall300dp \t Failed to load native ad: $errorCode"
        Logger.log("AdMobAdvanced", "messageError = $messageError")
        adLoadCallback?.onError(messageError)
    }
}
