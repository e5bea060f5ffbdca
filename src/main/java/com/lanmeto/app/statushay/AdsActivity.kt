/*
 * Base activity that gives subclasses a fullscreen window, preferences, Firebase Remote Config and
 * interstitial ads. onCreate must run first, because it calls Pref.initPref, and pref, onResume
 * and initAds all read Pref. setupRemoteConfig fetches and activates config, then passes it to
 * handleRemoteConfig, which sets the age-check flag that onResume reads and may show an update
 * dialog. initAds creates the interstitial and its listener; showInterstitial and
 * showAdsWithCallback show it only after a time gap that grows with each ad, and on close the
 * listener reloads the ad and notifies the stored callback. The ad counter, the last-close time,
 * the font and instance sit in the companion, so every instance in the process shares them.
 */
package com.lanmeto.app.statushay

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statushay.config.CustomEnv
import com.lanmeto.libs.smalllib.activity.NeutralAgeScreen
import com.lanmeto.libs.smalllib.component.NewAppVersionDialog
import com.lanmeto.libs.smalllib.data.MyPref
import com.lanmeto.libs.smalllib.data.Pref
import com.lanmeto.libs.smalllib.flag.Env
import com.lanmeto.libs.smalllib.utils.Utils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import app.fonts.ScreenSize
import app.data.StatusDatabase
import app.data.RemoteConfigUtil
import app.callback.AdsResultCallback

open class AdsActivity : AppCompatActivity() {

    /**
     * Assigned only in initAds when ads are enabled; loadInterstitial and showInterstitial read
     * it, so initAds must run before either of them.
     */
    private lateinit var interstitialAd: InterstitialAd

    /**
     * Stays false until handleRemoteConfig reads the remote value, so onResume skips the neutral
     * age screen before config arrives.
     */
    private var ageCheckRequired = false

    var dataVersion: Long = 0

    private var cachedPref: MyPref? = null
    private var bannerAd: AdView? = null

    private var helper: StatusDatabase? = null

    lateinit var remoteConfig: FirebaseRemoteConfig

    private var adsCallback: AdsResultCallback? = null

    /**
     * Does nothing unless CustomEnv.USE_REMOTE_CONFIG is set, and in that case remoteConfig is
     * never initialised.
     */
    open fun setupRemoteConfig(defaultsResId: Int) {
        if (CustomEnv.USE_REMOTE_CONFIG) {
            remoteConfig = FirebaseRemoteConfig.getInstance()

            // Debug builds get a minimum fetch interval of 4200 seconds; release builds keep the
            // builder's defaults.
            val configSettings: FirebaseRemoteConfigSettings = if (Env.IS_DEBUG) {
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(4200).build()
            } else {
                FirebaseRemoteConfigSettings.Builder().build()
            }
            remoteConfig.setConfigSettingsAsync(configSettings)

            remoteConfig.setDefaultsAsync(defaultsResId);
            // The cache expiry passed here is 4200 seconds in debug and 43200 seconds (12 hours)
            // in release, so cached values younger than that are reused instead of fetched.
            remoteConfig.fetch((if (Env.IS_DEBUG) 4200 else 43200).toLong())
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Activation runs only after a successful fetch, so handleRemoteConfig
                        // always sees the activated values, whether or not activation itself
                        // succeeded.
                        remoteConfig.activate()
                            .addOnCompleteListener { task2 ->
                                Log.d("REMOTE_CONFIG", "Config params updated: " + task.result)
                                if (Env.IS_DEBUG) Utils.quickToastShort(
                                    this@AdsActivity,
                                    "Fetch and activate succeeded"
                                )
                                handleRemoteConfig(remoteConfig)
                            }
                    } else {
                        if (Env.IS_DEBUG) Utils.quickToastShort(
                            this@AdsActivity,
                            "Fetch failed"
                        )
                    }
                }
        }
    }

    /**
     * Creates the database helper on first use and then returns the same one for this activity.
     */
    fun getHelper(): StatusDatabase {
        if (helper == null) {
            helper = StatusDatabase(this)
        }
        return helper!!
    }

    private fun openNeutralAgeScreen() {
        startActivity(Intent(this, NeutralAgeScreen::class.java))
        Toast.makeText(
            this,
            R.string.neutral_age_screen_thanks_toast,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Throws if setInstance was never called, or if the shared instance is not a VActivity.
     */
    fun getVActivity(): VActivity {
        return instance as VActivity
    }

    fun setInstance(ins: AdsActivity) {
        instance = ins
    }

    /**
     * Empty hooks that subclasses override.
     */
    open fun onAdsStateChanged(isLoaded: Boolean) {

    }

    open fun toggleSettingsLayout(value: Boolean) {
    }

    companion object {

        /**
         * Number of interstitials closed since the process started; it adds to the gap required
         * before the next show.
         */
        private var adsShown = 0
        lateinit var instance: AdsActivity
        /**
         * Time of the last close in milliseconds; while it is 0, only the base interval limits the
         * first ad.
         */
        private var lastInterstitialTime: Long = 0

        private var font: Typeface? = null

        /**
         * Loads the font once and caches it for every activity in the process.
         */
        fun loadFont(context: Context): Typeface {
            if (font == null) {
                font = ResourcesCompat.getFont(context, R.font.utm_avo)
            }
            return font!!
        }
    }

    /**
     * Lazily takes the shared preferences, which assumes Pref.initPref in onCreate has already
     * run.
     */
    val pref: MyPref
        get() {
            if (cachedPref == null) {
                cachedPref = Pref.pref()
            }
            return cachedPref!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before any content view is set, so subclasses must
        // call super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        ScreenSize.updateScreenSize(this)

        Pref.initPref(this)
    }

    override fun onResume() {
        // The age check runs before super.onResume and only after remote config has enabled it.
        if (ageCheckRequired && Pref.needToOpenNeutralAgeScreen()) {
            openNeutralAgeScreen()
        }
        super.onResume()
    }

    protected open fun initAds(): AdView? {
        // MobileAds initialisation is skipped when the ADX flag is set, but the interstitial below
        // is still created whenever ads are enabled.
        if (!Env.DISABLE_ADS && !Pref.Ads.isADX) {
            if (Env.IS_DEBUG) {
                MobileAds.initialize(this, "ca-app-pub-3940256099942544~3347511713")
            } else {
                MobileAds.initialize(this, Pref.Ads.appUnit)
            }
        }

        if (!Env.DISABLE_ADS) {
            interstitialAd = InterstitialAd(this)
            if (Env.IS_DEBUG) {
                interstitialAd.adUnitId = "ca-app-pub-3940256099942544/1033173712"
            } else {
                interstitialAd.adUnitId = Pref.Ads.interstitial
            }
            interstitialAd.loadAd(Utils.getAdRequest())
            interstitialAd.adListener = object : AdListener() {
                override fun onAdLoaded() {}
                override fun onAdFailedToLoad(i: Int) {}

                override fun onAdLeftApplication() {}
                override fun onAdOpened() {}
                // Each close records the time, raises the counter, preloads the next ad and
                // reports to whichever callback showAdsWithCallback stored last.
                override fun onAdClosed() {
                    lastInterstitialTime = System.currentTimeMillis()
                    adsShown = adsShown + 1
                    loadInterstitial()
                    adsCallback?.onAdClosed()
                }
            }
        }

        // The result is discarded; this only tries to show an ad right away.
        showInterstitial(false)
        return bannerAd
    }

    open fun loadInterstitial() {
        if (! interstitialAd.isLoaded && ! interstitialAd.isLoading) {
            interstitialAd.loadAd(Utils.getAdRequest())
        }
    }

    open fun showInterstitial(showAppOpenFirst: Boolean): Boolean {
        if (!Env.DISABLE_ADS) {
            // When the ad is neither loaded nor loading, a new load starts, so a call that cannot
            // show an ad still queues the next one.
            if (! interstitialAd.isLoaded) {
                if (! interstitialAd.isLoading) {
                    interstitialAd.loadAd(Utils.getAdRequest())
                }
            }
            // the minimum gap between ads grows with every ad already shown
            if (interstitialAd.isLoaded
                && (System.currentTimeMillis() - lastInterstitialTime > (Pref.Ads.interval + adsShown * Pref.Ads.increaseTime))
            ) {
                interstitialAd.show()
                return true
            }
        }
        return false
    }

    open fun handleRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        Log.v("FIREBASE", "getRemoteData")
        // Any failure, such as a missing config value or a package lookup error, is only logged;
        // ageCheckRequired keeps whatever value it had before the failure.
        try {
            ageCheckRequired = RemoteConfigUtil.getUseNeutralAgeScreen(remoteConfig)
            val currentV: Long = RemoteConfigUtil.getCurrentVersion(remoteConfig)
            // longVersionCode exists from API 28; older devices use the int versionCode.
            val installedV: Long =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageManager.getPackageInfo(packageName, 0).longVersionCode
                } else packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
            // Example: a remote version of 42 against an installed 41 shows the update dialog.
            if (currentV > installedV) {
                NewAppVersionDialog(this).show()
            }
        } catch (e: Exception) {
            Log.v("FIREBASE", "EXC: $e")
        }
    }

    open fun showAdsWithCallback(showAppOpenFirst: Boolean, adsResultCallback: AdsResultCallback) {
        // The callback is stored before the show so that onAdClosed can reach it; when no ad is
        // shown, onAdLoaded fires at once instead.
        this.adsCallback = adsResultCallback
        if (!showInterstitial(showAppOpenFirst)) {
            adsResultCallback.onAdLoaded()
        }
    }
}
