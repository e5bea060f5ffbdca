package ads.manager

import app.ads.admob.AdLoadCallback
import app.tasks.PlaybackListener

/**
 * Maps the native ad result onto the listener: an error pauses, completion starts.
 */
class AdListenerWrapper(private val onAdsListener: PlaybackListener?) : AdLoadCallback {

    override fun onError(str: String) {
        onAdsListener?.pause()
    }

    override fun onComplete() {
        onAdsListener?.start()
    }

}
