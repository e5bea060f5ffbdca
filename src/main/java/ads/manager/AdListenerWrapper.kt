package ads.manager

import app.ads.admob.AdLoadCallback
import app.tasks.OnAdsListener

/**
 * Maps the native ad result onto the listener: an error is onAdFailed, completion onAdLoaded.
 */
class AdListenerWrapper(private val onAdsListener: OnAdsListener?) : AdLoadCallback {

    override fun onError(str: String) {
        onAdsListener?.onAdFailed()
    }

    override fun onComplete() {
        onAdsListener?.onAdLoaded()
    }

}
