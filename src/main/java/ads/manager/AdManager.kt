/*
 * Coordinates interstitial, native and banner ads through one shared instance obtained from
 * getOrCreateInstance. That instance holds the show flags, the key parameters and an Advertisement
 * config. Each load method checks its show flag and the network, then asks callLoadAd which
 * LoadCallback method to run; every caller here loads from AdMob in both of the callbacks it
 * handles. Interstitial readiness goes through showInterstitialAdMob: the AdMob listener
 * registered at load time sets it, and showInterstitialAd reads it when setOnAdsListener is
 * called. keyAdParameter must be set before any AdMob path runs, and release drops the instance
 * and the cached views.
 */
package ads.manager

import android.app.Activity
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ads.admob.AdStub
import app.ads.admob.NativeAdManager
import app.layout.AdSizeAdvanced
import app.layout.AdSizeBanner
import app.ads.util.AdsPlaceholder
import com.lanmeto.libs.smalllib.utils.TLog
import app.tasks.OnAdsListener
import com.lanmeto.libs.networklibs.core.model.Advertisement
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class AdManager {
    /**
     * Receives onAdFinished from showInterstitialAd and from the AdMob onAdClosed callback; each
     * setOnAdsListener call replaces it.
     */
    private var onAdsListener: OnAdsListener? = null
    private var advertisement: Advertisement? = null
    /**
     * Supplies admobKeys for the full, advanced and banner units; it is read with !!, so a null
     * value throws once an AdMob load path runs.
     */
    var keyAdParameter: AdParameter? = null
    var isShowAppOpen = true
    /**
     * When false, loadInterstitialAd skips loading and showInterstitialAd finishes the listener at
     * once.
     */
    var isShowFullAds = true
    var isShowBanner = true
    var isShowNative = true
    var isShowRewarded = true
    /**
     * Set true by onAdLoaded and false on load failure or on close, so it is true only while a
     * loaded interstitial has not yet been shown and closed.
     */
    var showInterstitialAdMob = false
    /**
     * Only ever assigned false in this class.
     */
    var showInterstitialFacebook = false

    /**
     * Running initAdvertisement here means callLoadAd starts with a non-null AdMob-only config
     * rather than the null branch.
     */
    init {
        isShowAppOpen = true
        initAdvertisement()
    }

    fun getOnAdsListener(): OnAdsListener? {
        return onAdsListener
    }

    /**
     * Called only from setOnAdsListener, so a show attempt happens each time a listener is
     * registered.
     */
    private fun showInterstitialAd(){
        // Finishing the listener lets the caller continue when full-screen ads are off.
        if (!isShowFullAds) {
            if (onAdsListener != null) onAdsListener!!.onAdFinished()
            return
        }
        TLog.debug(TAG, "Show InterstitialAd: \t  Call Show Full showInterstitialAdMob = $showInterstitialAdMob showInterstitialFacebook = $showInterstitialFacebook")
        // showInterstitialAdMob is true only after onAdLoaded, until the ad closes. Otherwise, or
        // when AdMob cannot show it now, the listener is stopped at once so the caller is not left
        // waiting.
        val admob = app.ads.admob.AdManager.getInstance()
        if (showInterstitialAdMob && admob.enabled && admob.interstitialAd?.isLoaded == true) {
            TLog.debug(TAG, "Show InterstitialAd: \t  Show Full AdMob")
            app.ads.admob.AdManager.getInstance().showInterstitial()
        } else {
            if (onAdsListener != null) onAdsListener!!.onAdFinished()
        }
    }


    /**
     * Replaces any config given through setAdvertisement. With isAdMob true and isFacebook false,
     * callLoadAd takes the load-only-AdMob branch.
     */
    fun initAdvertisement() {
        advertisement = Advertisement()
        advertisement!!.isAdMob = true
        advertisement!!.isFacebook = false
        advertisement!!.isTypeAdFirst = false
        advertisement!!.local = ""
        advertisement!!.listCountryFacebookTarget = null
    }

    /**
     * A null config makes callLoadAd call onFailAdMob, which every caller in this class still
     * treats as loading AdMob.
     */
    fun setAdvertisement(advertisement: Advertisement?) {
        this.advertisement = advertisement
    }

    /**
     * The listener is registered before loadInterstitial so the load result reaches it. onAdClosed
     * reads the onAdsListener field at close time, so it finishes whichever listener was
     * registered most recently.
     */
    fun loadInitInterstitialAdMob(activity: Activity) {
        TLog.debug(TAG, "Start load initInterstitialAd AdMob")
        app.ads.admob.AdManager.getInstance().setListener(object: app.ads.admob.AdManager.AdEventListener {
            override fun onAdLoaded() {
                showInterstitialFacebook = false
                showInterstitialAdMob = true
                TLog.debug(TAG, "Load initInterstitialAd AdMob done")
            }

            override fun onAdFailedToLoad() {
                showInterstitialFacebook = false
                showInterstitialAdMob = false
                TLog.debug(TAG, "Load initInterstitialAd AdMob Error")
            }

            override fun onAdOpened() {}
            override fun onAdClosed() {
                showInterstitialAdMob = false
                if (onAdsListener != null) onAdsListener!!.onAdFinished()
                TLog.debug(TAG, "Close initInterstitialAd AdMob")
            }

            override fun onAdLeftApplication() {}
        })
        // Throws a NullPointerException if keyAdParameter was never set.
        app.ads.admob.AdManager.getInstance().loadInterstitial(activity, keyAdParameter!!.admobKeys.admobFull)
    }

    // Chooses the ad network from the advertisement config and the Facebook target countries
    private fun callLoadAd(callback: LoadCallback) {
        // If this returns, no callback runs, so the caller neither loads nor finishes its
        // listener; with the defaults (true, false) execution continues.
        if (!adsEnabled && !adsFallbackEnabled) return

        // A null keyAdParameter also ends here silently, with no callback and no listener
        // notification.
        if (keyAdParameter != null) {
            if (advertisement == null) {
                TLog.debug(TAG, "CallLoadAd: \t advertisement = null, First load Admob, fail load Facebook")
                callback.onFailAdMob()
            } else {
                if (advertisement!!.isAdMob && advertisement!!.isFacebook) {
                    // Both networks enabled and the Facebook-first mode on: for example local "DE"
                    // with list "DE,FR" splits to ["DE","FR"], matches, and calls onFailAdMob;
                    // local "IT" calls onFailFacebook, which the callers here ignore.
                    if (advertisement!!.isTypeAdFirst) {
                        TLog.debug(TAG, "CallLoadAd: \t  isTypeAdFirst = true")
                        val local = advertisement!!.local
                        val listCountryFacebookTarget = advertisement!!.listCountryFacebookTarget
                        if (isCountryTargeted(local, splitCountryList(listCountryFacebookTarget))) {
                            TLog.debug(TAG, "CallLoadAd: \t  Load AdMob if fail load Facebook. isContainTargetFacebookCountry = true")
                            callback.onFailAdMob()
                        } else {
                            TLog.debug(TAG, "CallLoadAd: \t  Load Facebook if fail load AdMob")
                            callback.onFailFacebook()
                        }
                    } else {
                        TLog.debug(TAG, "CallLoadAd: \t  isTypeAdFirst = false, Load AdMob if fail load Facebook")
                        callback.onFailAdMob()
                    }
                } else if (advertisement!!.isFacebook) {
                    TLog.debug(TAG, "CallLoadAd: \t  Load only Facebook")
                    callback.onLoadFacebook()
                } else if (advertisement!!.isAdMob) {
                    TLog.debug(TAG, "CallLoadAd: \t  Load only AdMob")
                    callback.onLoadAdMob()
                }
            }
        }
    }

    /**
     * A null or empty string gives null. "DE,FR," gives ["DE","FR"] because trailing empty pieces
     * are dropped; entries are not trimmed, so "DE, FR" yields " FR".
     */
    private fun splitCountryList(countries: String?): Array<String>? {
        return if (TextUtils.isEmpty(countries)) null else countries!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    /**
     * Only loads the interstitial. Showing happens later, when setOnAdsListener triggers
     * showInterstitialAd; a config that routes to onLoadFacebook or onFailFacebook loads nothing.
     */
    fun loadInterstitialAd(activity: Activity) {
        TLog.debug(TAG, "Start load initInterstitialAd")
        if (isShowFullAds && app.init.AdManager.getInstance().isNetworkConnected(activity)) {
            callLoadAd(object : LoadCallback {
                override fun onLoadAdMob() {
                    loadInitInterstitialAdMob(activity)
                }

                override fun onLoadFacebook() {}
                override fun onFailAdMob() = onLoadAdMob()
                override fun onFailFacebook() {}
            })
        } else {
            TLog.debug(TAG, "isShowFull = false or network not connect : Stop load initInterstitialAd")
        }
    }

    fun setOnAdsListener(onAdsListener: OnAdsListener) {
        this.onAdsListener = onAdsListener
        // Registering a listener immediately tries to show the interstitial. The listener's onAdFinished()
        // is the signal that the ad flow has finished.
        showInterstitialAd()
    }

    /**
     * Uses an exact, case-sensitive comparison; an empty country or a null or empty list always
     * gives false.
     */
    private fun isCountryTargeted(country: String?, list: Array<String>?): Boolean {
        if (!TextUtils.isEmpty(country) && list != null && list.isNotEmpty()) {
            for (s in list) {
                if (s == country) return true
            }
        }
        return false
    }


    /**
     * Forwards the call with a null adStub and a null placeholder.
     */
    fun loadNativeAd(activity: Activity,
                           linearLayout: LinearLayout,
                           nativeAppInstallAdView: UnifiedNativeAdView,
                           layout1: RelativeLayout?,
                           adSizeAdvanced: AdSizeAdvanced, onAdsListener: OnAdsListener, str: String) {
        loadNativeAdInternal(activity, linearLayout, nativeAppInstallAdView, layout1, adSizeAdvanced, null, null, onAdsListener, str)
    }

    private fun loadNativeAdInternal(activity: Activity,
                       videoView: LinearLayout,
                       linearLayout: UnifiedNativeAdView,
                       layout1: RelativeLayout?,
                       adSize: AdSizeAdvanced,
                       adStub: AdStub?,
                       adsPlaceholder: AdsPlaceholder?, onAdsListener: OnAdsListener?, str: String) {
        // On success only AdMob is requested; the Facebook callbacks do nothing, so a
        // Facebook-only config neither loads nor finishes the listener.
        if (isShowNative && app.init.AdManager.getInstance().isNetworkConnected(activity)) {
            callLoadAd(object : LoadCallback {
                override fun onLoadAdMob() {
                    loadNativeAdvancedAd(activity, videoView, linearLayout, adSize, adStub, onAdsListener, str)
                }

                override fun onLoadFacebook() {}
                override fun onFailAdMob() = onLoadAdMob()
                override fun onFailFacebook() {}
            })
        } else {
            // Finishing the listener keeps the caller from waiting on a native ad that will never
            // load.
            onAdsListener?.onAdFinished()
        }
    }

    fun loadNativeAdvancedAd(activity: Activity,
            linearLayout: LinearLayout,
            unifiedNativeAdView: UnifiedNativeAdView?,
            adSizeAdvanced: AdSizeAdvanced, adStub: AdStub?, listener: OnAdsListener?, str: String) {
        // unifiedNativeAdView!! throws if null. AdListenerWrapper turns the native onError into
        // onAdFailed and onComplete into onAdLoaded, never into onAdFinished.
        NativeAdManager.getOrCreateInstance().requestAppInstallAd(activity, keyAdParameter!!.admobKeys.admobAdvanced, adSizeAdvanced, linearLayout, unifiedNativeAdView!!,
                AdListenerWrapper(listener), adStub, str)
    }

    /**
     * Passes no listener, so the caller gets no callback when the banner is skipped.
     */
    fun loadBanner(activity: Activity, linearLayout: LinearLayout, adSizeBanner: AdSizeBanner, str: String) {
        createBanner(activity, linearLayout, adSizeBanner, null, str)
    }

    fun createBanner(activity: Activity, linearLayout: LinearLayout, adSize: AdSizeBanner?, listener: OnAdsListener?, str: String) {
        TLog.debug(TAG, "Start create banner")
        // If the banner is off or there is no network, the else branch finishes the listener so a
        // waiting caller can continue.
        if (isShowBanner && app.init.AdManager.getInstance().isNetworkConnected(activity)) {
            callLoadAd(object : LoadCallback {
                override fun onLoadAdMob() {
                    app.ads.admob.AdManager.getInstance().loadBanner(activity, keyAdParameter!!.admobKeys.admobBanner, linearLayout, adSize, listener, str)
                }

                override fun onLoadFacebook() {}
                override fun onFailAdMob() = onLoadAdMob()
                override fun onFailFacebook() {}
            })
        } else {
            if (listener != null){
                listener.onAdFinished()
            }
            TLog.debug(TAG, "isShowBanner = false or network not connect. Stop create banner")
        }
    }

    /**
     * The same key str is passed to both the native ad manager and the AdMob banner manager, so
     * whatever either holds under that key is destroyed.
     */
    fun destroyBanner(str: String) {
        NativeAdManager.getOrCreateInstance().destroyAd(str)
        app.ads.admob.AdManager.getInstance().destroyBanner(str)
    }

    /**
     * Each callLoadAd call invokes at most one of these methods. The callers in this class act
     * on onLoadAdMob and onFailAdMob ("AdMob first"), both of which load AdMob.
     */
    private interface LoadCallback {
        fun onLoadAdMob()
        fun onLoadFacebook()
        fun onFailAdMob()
        fun onFailFacebook()
    }

    companion object {

        private const val TAG = "AdManager"

        /**
         * Null until getOrCreateInstance runs and again after release, so getInstance can return
         * null.
         */
        private var instance: AdManager? = null
        fun getInstance(): AdManager?{
            return instance
        }

        fun setInstance(instance: AdManager?) {
            Companion.instance = instance
        }

        /**
         * No setter exists in this class, so callLoadAd's early return depends only on these
         * initial values.
         */
        private var adsEnabled = true
        private var adsFallbackEnabled = false
        private var nativeAdView: UnifiedNativeAdView? = null
        private var nativeContentAdView: UnifiedNativeAdView? = null
        private var nativeAppInstallAdView: UnifiedNativeAdView? = null
        private var layoutFirst: RelativeLayout? = null
        private var layoutSecond: RelativeLayout? = null
        private var layoutThird: RelativeLayout? = null


        fun getNativeAdView(): UnifiedNativeAdView?{
            return nativeAdView
        }
        fun getNativeContentAdView(): UnifiedNativeAdView?{
            return nativeContentAdView
        }
        fun setNativeAdView(nativeAdView: UnifiedNativeAdView?) {
            Companion.nativeAdView = nativeAdView
        }
        fun setNativeAppInstallAdView(nativeAppInstallAdView: UnifiedNativeAdView?) {
            Companion.nativeAppInstallAdView = nativeAppInstallAdView
        }
        fun setNativeContentAdView(nativeContentView: UnifiedNativeAdView?) {
            Companion.nativeContentAdView = nativeContentView
        }

        /**
         * A fresh instance runs init, so after release the next call builds an AdManager with the
         * AdMob-only config and every show flag true.
         */
        fun getOrCreateInstance(): AdManager {
            if (getInstance() == null) {
                setInstance(AdManager())
                TLog.debug(TAG, "Create new AdManager")
            }
            return getInstance()!!
        }

        /**
         * Clears the shared instance and the NativeAdManager instance, and nulls the cached views
         * and layouts so they are not held after release.
         */
        fun release() {
            setInstance(null)
            NativeAdManager.clearInstance()
            setNativeAppInstallAdView(null)
            layoutSecond = null
            nativeAdView = null
            layoutFirst = null
            nativeContentAdView = null
            layoutThird = null
        }

    }
}
