/*
 * A splash screen that configures the ad manager, tries to obtain a navigate Advertisement and
 * then opens MenuActivityNative after a fixed delay. onCreate sets the ad flags and default keys,
 * then calls loadAdOrNavigate. With an ad cached in Prefs as JSON, it fetches remote config and
 * compares a remote counter with a stored reload count to decide whether to request a fresh ad. A
 * TimeoutTask races that fetch, and the shared timedOut and fetchCompleted flags decide which side
 * continues. The move to the menu is scheduled apart from these asynchronous calls, so it can
 * happen before they finish.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.config.RemoteConfigManager
import app.config.TimeoutTask
import app.fonts.RequestKeys
import app.fonts.ScreenSize
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.Prefs
import app.tasks.Releasable
import ads.manager.AdKeys
import ads.manager.AdManager
import ads.manager.AdParameter
import ads.manager.FacebookKeys
import app.ads.admob.AdManager as AdmobManager
import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.Advertisement
import com.lanmeto.libs.networklibs.core.network.NetResponse
import com.lanmeto.libs.networklibs.core.network.NetworkCallback
import com.lanmeto.libs.networklibs.core.network.NetworkError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadingActivity : BaseActivity() {
    private var remoteConfigManager: RemoteConfigManager? = null
    private var fetchCompleted = false
    private var timedOut = false
    private var adTimer: TimeoutTask? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenSize.updateScreenSize(this)
        setContentView(R.layout.activity_loading)
        val loadingImage = findViewById<ImageView>(R.id.imageLoading)!!
        val widthPercent = 90f
        val imageWidth = (ScreenSize.screenWidth / 100f * widthPercent).toInt()
        // The height keeps a 720:286 ratio with integer division; a 1000 px screen gives a width
        // of 900 and a height of 900*286/720 = 357.
        val imageHeight = imageWidth * 286 / 720
        loadingImage.layoutParams.width = imageWidth
        loadingImage.layoutParams.height = imageHeight
        // adTimer and remoteConfigManager are read with !! in fetchRemoteConfigAndAd, so they must
        // be set before loadAdOrNavigate runs.
        adTimer = TimeoutTask.create()
        remoteConfigManager = RemoteConfigManager.getInstance(this)
        // This has to come before loadAdOrNavigate, because updateAdKeys reads keyAdParameter,
        // which is set here.
        setupAdManager()
        loadAdOrNavigate()
        // The image was sized from the update at the top of onCreate; this stores the size again.
        ScreenSize.updateScreenSize(this)
        // The delay is 800 ms when offline and 1500 ms otherwise. The first launch never
        // requests the ad dialog; later launches request it only when randomInt returns 0.
        app.init.AdManager.getInstance().post(object : Releasable {
            override fun release() {
                // The first time through, the flag is stored as true and the menu opens without
                // the dialog ad.
                val firstLaunchDone = Prefs.getBoolean("isFirstShowAds", false)
                if (!firstLaunchDone) {
                    Prefs.putBoolean("isFirstShowAds", true)
                    navigateToMenu(false)
                } else {
                    val randomInt = app.init.AdManager.getInstance().randomInt(0, 2)
                    if (randomInt == 0) {
                        navigateToMenu(true)
                    } else {
                        navigateToMenu(false)
                    }
                }
            }
        }, if (!app.init.AdManager.getInstance().isNetworkConnected(this)) 800 else 1500)
    }

    private fun setupAdManager() {
        // INIT ADMANAGER...
        AdManager.getOrCreateInstance()

        // GLOBAL ENABLED/DISABLED
        AdManager.getOrCreateInstance().isShowAppOpen = false
        AdManager.getOrCreateInstance().isShowRewarded = true

        AdmobManager.getInstance().enabled = true

        // SETUP ADMOB KEYS
        val admobKeys = AdKeys()
        // isShowAppOpen is set to false a few lines up, so while it stays false this check and the
        // Facebook check below take their first branch.
        if (!AdManager.getOrCreateInstance().isShowAppOpen) {
            admobKeys.admobBanner = "YOUR_ADMOB_BANNER_ID"
            admobKeys.admobFull = "YOUR_ADMOB_FULL_ID"
            admobKeys.admobAdvanced = "YOUR_ADMOB_NATIVE_ID"
        } else {
            admobKeys.admobBanner = "ca-app-pub-3940256099942544/6300978111"
            admobKeys.admobFull = "ca-app-pub-3940256099942544/1033173712"
            admobKeys.admobAdvanced = "ca-app-pub-3940256099942544/2247696110"
        }

        // SETUP FACEBOOK KEYS
        val facebookKeys = FacebookKeys()
        if (!AdManager.getOrCreateInstance().isShowAppOpen) {
            facebookKeys.setFacebookBanner("")
            facebookKeys.setFacebookFull("")
            facebookKeys.setFacebookAdvanced("")
        } else {
            // TEST MODE
            facebookKeys.setFacebookBanner("YOUR_PLACEMENT_ID")
            facebookKeys.setFacebookFull("YOUR_PLACEMENT_ID")
            facebookKeys.setFacebookAdvanced("YOUR_PLACEMENT_ID")
        }
        // updateAdKeys later reads facebookKeys back from this parameter object and replaces it
        // when remote keys arrive.
        AdManager.getOrCreateInstance().keyAdParameter = AdParameter(admobKeys, facebookKeys)
        AdManager.getOrCreateInstance().isShowFullAds = true
        AdManager.getOrCreateInstance().isShowNative = true
        AdManager.getOrCreateInstance().isShowBanner = true
    }

    /**
     * These flags are shared between the remote-config listener and the timeout runnable;
     * whichever finishes first sets the state the other checks.
     */
    var isTimedOut: Boolean
        get() = timedOut
        set(timedOut) {
            this.timedOut = timedOut
        }
    var isFetchCompleted: Boolean
        get() = fetchCompleted
        set(fetchCompleted) {
            this.fetchCompleted = fetchCompleted
        }

    private fun fetchRemoteConfigAndAd() {
        // Both flags are reset so that state from an earlier attempt cannot block this one.
        timedOut = false
        fetchCompleted = false
        // The stored count is captured before the fetch and compared with the remote value in the
        // listener; it defaults to 1.
        val lastChanged = reloadCount
        TLog.debug(TAG, "LAST CHANGED: $lastChanged")
        val remoteConfig = remoteConfigManager!!.fetchConfig(
            false,
            RequestKeys.getRequestDefaults()
        )
        remoteConfig.fetch(4200)
            .addOnCompleteListener(this, object : OnCompleteListener<Void?> {
                override fun onComplete(task: Task<Void?>) {
                    // If the timer has already fired, the fallback has already run, so a late
                    // result is dropped.
                    if (isTimedOut) return
                    isFetchCompleted = true
                    if (task.isSuccessful) {
                        remoteConfig.activate()
                            .addOnCompleteListener(object : OnCompleteListener<Boolean?> {
                                override fun onComplete(task: Task<Boolean?>) {
                                    if (task.isSuccessful) {
                                        val requestAd =
                                            remoteConfig.getLong("CAU_NOI_HAY_REQUEST_NAVIGATE_AD")
                                                .toInt()
                                        TLog.debug(TAG, "TIMES CHANGED: $requestAd")
                                        // For example, a stored 1 and a remote 2 save 2 and
                                        // request a new ad; equal values skip the request.
                                        if (requestAd != lastChanged) {
                                            TLog.debug(
                                                TAG,
                                                ">> REQUEST NEW...",
                                            )
                                            saveReloadCount(requestAd)
                                            requestNavigateAd()
                                        }
                                    }
                                    // This runs after activation whether it succeeded or not, so
                                    // the cached ad is applied even while a new request is in
                                    // flight.
                                    showCachedOrRequestAd()
                                }
                            })
                    } else {
                        TLog.debug(TAG, "Task UNSUCCESSFUL: ")
                        showCachedOrRequestAd()
                    }
                }
            })
        // Falls back to the cached or requested ad when the remote config fetch takes too long.
        adTimer!!.start(object : Runnable {
            override fun run() {
                // A fetch that has not finished by now is marked timed out, which makes its
                // listener return early.
                if (!isFetchCompleted) {
                    isTimedOut = true
                    TLog.debug(TAG, "TIMES OUT")
                    showCachedOrRequestAd()
                    return
                }
                isTimedOut = false
            }
        })
    }

    /**
     * Holds the Advertisement as JSON in Prefs; an empty string means nothing is cached.
     */
    private var cachedNavigateApp: String
        get() {
            return Prefs.getString("CACHE_NAVIGATE_APP", "")
        }
        private set(json) {
            Prefs.putString("CACHE_NAVIGATE_APP", json)
        }

    /**
     * The default of 1 matches the value saved before the first request in loadAdOrNavigate.
     */
    private val reloadCount: Int
        private get() {
            return Prefs.getInt("RELOAD_NAVIGATE_AD", 1)
        }

    fun saveReloadCount(count: Int) {
        Prefs.putInt("RELOAD_NAVIGATE_AD", count)
    }

    private fun loadAdOrNavigate() {
        val cachedApp = cachedNavigateApp
        // Remote config is consulted only once an ad is cached; before that, an ad is requested
        // directly when the network is connected.
        if (!TextUtils.isEmpty(cachedApp)) {
            fetchRemoteConfigAndAd()
        } else {
            val isConnected = app.init.AdManager.getInstance().isNetworkConnected(this)
            if (isConnected) {
                // The count is stamped as 1 so that a later remote value of 1 does not start
                // another request.
                saveReloadCount(1)
                requestNavigateAd()
            } else {
                // With no cache and no network, the manager's advertisement is cleared and the
                // keys stay at their defaults.
                updateAdKeys(null)
            }
        }
    }

    fun showCachedOrRequestAd() {
        val cached = cachedNavigateApp
        if (!TextUtils.isEmpty(cached)) {
            TLog.debug(TAG, "LOAD [NAVIGATE AD] FROM CACHED")
            // The JSON here is the form written by fetchCountryAndCache, with local holding the
            // country response.
            val advertisement = Gson().fromJson(cached, Advertisement::class.java)
            TLog.debug(TAG, "LOCAL CACHED: " + advertisement.local)
            updateAdKeys(advertisement)
        } else {
            if (app.init.AdManager.getInstance().isNetworkConnected(this)) {
                requestNavigateAd()
            } else {
                updateAdKeys(null)
            }
        }
    }

    fun requestNavigateAd() {
        TLog.debug(TAG, "requestNavigateAd...")
        // On success the keys are applied at once, and only then is the country looked up before
        // the ad is cached.
        apiService.fetchAdvertisement(packageName)
            .enqueue(object : NetworkCallback<NetResponse<Advertisement>>() {
                override fun onFailure(
                    call: Call<NetResponse<Advertisement>>,
                    t: Throwable,
                ) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<NetResponse<Advertisement>>,
                    response: Response<NetResponse<Advertisement>>,
                ) {
                    super.onResponse(call, response)
                }

                override fun onSuccess(response: NetResponse<Advertisement>) {
                    val advertisement = response.data.advertisement
                    val result = advertisement.toString()
                    TLog.debug(TAG, "RESULT: $result")
                    updateAdKeys(advertisement)
                    fetchCountryAndCache(advertisement)
                }

                override fun onFailed(e: NetworkError) {}
            })
    }

    /**
     * Any HTTP response stores its body, which may be null, as local, then sets and caches the ad;
     * a failed call clears the manager's advertisement and caches nothing.
     */
    fun fetchCountryAndCache(advertisement: Advertisement?) {
        apiService.fetchUrl("https://ipinfo.io/country")
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    TLog.debug(TAG, "ISO: " + response.body())
                    if (advertisement != null) {
                        advertisement.local = response.body()
                        AdManager.getOrCreateInstance().setAdvertisement(advertisement)
                        cachedNavigateApp = Gson().toJson(advertisement)
                    }
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    AdManager.getOrCreateInstance().setAdvertisement(null)
                }
            })
    }

    fun navigateToMenu(isShowAd: Boolean) {
        val intent = Intent(this, MenuActivityNative::class.java)
        // The menu reads this extra to decide whether to show the full-screen dialog ad.
        intent.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", isShowAd)
        startActivity(intent)
        finish()
    }

    /**
     * A value counts as changed when AppStoreHelper.isEmpty rejects it and it differs from the
     * default; with "" as the default, any value it treats as non-empty qualifies.
     */
    private fun isValueChanged(value: String, defaultValue: String): Boolean {
        return !AppStoreHelper.isEmpty(value) && value != defaultValue
    }

    fun updateAdKeys(advertisement: Advertisement?) {
        AdManager.getOrCreateInstance().setAdvertisement(advertisement)
        // The advertisement is set before this return, so null still clears it; keys are replaced
        // only when isShowAppOpen is false and facebookKeys exists.
        if (advertisement == null || AdManager.getOrCreateInstance().isShowAppOpen) return
        val keyAdParameter = AdManager.getOrCreateInstance().keyAdParameter
        val facebookKeys = keyAdParameter?.facebookKeys ?: return

        // [FACEBOOK]
        val changedBanner = isValueChanged(advertisement.fbAdsBanner, "")
        val changedFull = isValueChanged(advertisement.fbAdsFull, "")
        val changedNative = isValueChanged(advertisement.fbAdsNative, "")
        if (changedBanner) {
            TLog.debug(TAG, "FACEBOOK [KEY BANNER]: CHANGED")
            facebookKeys.setFacebookBanner(advertisement.fbAdsBanner)
        }
        if (changedFull) {
            TLog.debug(TAG, "FACEBOOK [KEY FULL]: CHANGED")
            facebookKeys.setFacebookFull(advertisement.fbAdsFull)
        }
        if (changedNative) {
            TLog.debug(TAG, "FACEBOOK [KEY NATIVE]: CHANGED")
            facebookKeys.setFacebookAdvanced(advertisement.fbAdsNative)
        }
        // The parameter object is rebuilt only when a key changed, and the AdMob keys are kept; if
        // only fbAdsFull is non-empty, only the full key is replaced.
        if (changedBanner || changedFull || changedNative) {
            TLog.debug(TAG, "FACEBOOK: RESET KEYS...")
            AdManager.getOrCreateInstance().keyAdParameter =
                AdParameter(keyAdParameter.admobKeys, facebookKeys)
        }
    }

    override fun onBackPressed() {
        // Back navigation is ignored while loading.
    }

    companion object {
        private const val TAG = "LoadingActivity"
    }
}
