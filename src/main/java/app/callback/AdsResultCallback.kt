/*
 * Callbacks an ad reports to: one when it loads, one when it closes.
 */
package app.callback

interface AdsResultCallback {
    fun onAdLoaded()
    fun onAdClosed()
}
