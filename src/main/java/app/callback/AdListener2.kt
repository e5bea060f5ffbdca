package app.callback

/**
 * Callbacks for an ad finishing loading and being closed; neither takes arguments.
 */
interface AdListener2 {
    fun onAdLoaded()
    fun onAdClosed()
}
