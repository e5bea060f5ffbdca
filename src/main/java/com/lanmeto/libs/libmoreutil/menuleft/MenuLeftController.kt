/*
 * Fills a side menu's three app grids from a server list, using Firebase Remote Config to decide
 * whether a cached copy in Prefs is still current. start takes the config path when a cache
 * exists, and otherwise downloads at once if online. The config path compares two remote version
 * numbers with the stored ones and either downloads again or shows the cache. A timeout races the
 * config fetch; each side checks the other's flag, so whichever runs second does not load. Every
 * list ends in showMoreApps, which drops installed apps and splits the rest by position into three
 * grids.
 */
package com.lanmeto.libs.libmoreutil.menuleft

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout

import app.config.RemoteConfigManager
import app.config.TimeoutTask
import app.init.AdManager
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.Utils
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.Prefs

import com.lanmeto.app.statushay.R
import com.lanmeto.libs.networklibs.core.model.AppInfo
import com.lanmeto.libs.networklibs.core.model.ListMoreApp
import com.lanmeto.libs.networklibs.core.model.MoreApp
import com.lanmeto.libs.networklibs.core.network.NetResponse
import com.lanmeto.libs.networklibs.core.network.NetworkCallback
import com.lanmeto.libs.networklibs.core.network.NetworkError
import com.lanmeto.libs.networklibs.core.network.RestClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Response

import java.util.Locale

/**
 * layoutMenuLeft must already contain the tagged grids and section layouts, since init looks them
 * up at once; the three layout resources are the cell layouts for each section's adapter.
 */
class MenuLeftController(
        val activity: Activity,
        private val layoutMenuLeft: LinearLayout,
        private val recommendedLayoutRes: Int,
        private val amazingLayoutRes: Int,
        private val youLikeLayoutRes: Int) {
    private var recommendedGrid: GridView? = null
    private var amazingGrid: GridView? = null
    private var youLikeGrid: GridView? = null
    private var recommendedLayout: LinearLayout? = null
    private var amazingLayout: LinearLayout? = null
    private var youLikeLayout: LinearLayout? = null

    private var recommendedAdapter: RecommendedAdapter? = null
    private val timeoutHelper: TimeoutTask = TimeoutTask.create()
    private val firebaseHelper: RemoteConfigManager = RemoteConfigManager.getInstance(activity)

    /**
     * Read with !! after config activation, so setRemoteConfigKeys must supply both keys before
     * start runs with a cache present.
     */
    private var reloadKey: String? = null
    private var checkUpdateKey: String? = null
    private var extras: HashMap<String, Any>? = null
    /**
     * Set by the fetch listener when it claims the load; a timeout that runs afterwards then skips
     * loading.
     */
    var fetchDone = false
    /**
     * Set by the timeout once it has loaded the cache, so a later fetch result is ignored.
     */
    var timedOut = false
    var clickListener: MoreAppClickListener? = null
        private set

    init {
        bindViews()
    }

    /**
     * Clears both flags so an earlier run cannot block this one, and reads the stored versions
     * first so the listener compares remote values with those saved at the last download.
     */
    private fun fetchRemoteConfig() {
        timedOut = false
        fetchDone = false
        val lastVer = loadMenuVersion()
        val lastUpdateVer = loadCheckUpdateVersion()
        TLog.debug(TAG, "LAST CHANGED: $lastVer")
        val firebaseRemoteConfig = firebaseHelper.fetchConfig(false, extras)
        // Firebase takes this in seconds, so values fetched less than 70 minutes ago are reused
        // from its own cache.
        val cacheExpiration: Long = 4200
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, ConfigFetchListener(firebaseRemoteConfig, lastVer, lastUpdateVer))

        // Runs only if the fetch listener has not already claimed the load by setting fetchDone.
        timeoutHelper.start(Runnable {
            if (!fetchDone) {
                timedOut = true
                TLog.debug(TAG, "TIMES OUT")
                loadFromCache()
            } else {
                timedOut = false
            }
        })
    }

    /**
     * Each cast throws if a tag is missing or names a view of another type.
     */
    private fun bindViews() {
        recommendedGrid = layoutMenuLeft.findViewWithTag<View>(activity.getString(R.string.tag_layout_grid_recommended)) as GridView
        amazingGrid = layoutMenuLeft.findViewWithTag<View>(activity.getString(R.string.tag_layout_grid_amazing)) as GridView
        youLikeGrid = layoutMenuLeft.findViewWithTag<View>(activity.getString(R.string.tag_layout_grid_you_like)) as GridView
        recommendedLayout = layoutMenuLeft.findViewWithTag<View>(activity.getString(R.string.tag_layout_recommended)) as LinearLayout
        amazingLayout = layoutMenuLeft.findViewWithTag<View>(activity.getString(R.string.tag_layout_amazing)) as LinearLayout
        youLikeLayout = layoutMenuLeft.findViewWithTag<View>(activity.getString(R.string.tag_layout_you_like)) as LinearLayout
    }

    fun setRemoteConfigKeys(reloadKey: String?, checkUpdateKey: String?, extras: HashMap<String, Any>?) {
        this.reloadKey = reloadKey
        this.extras = extras
        this.checkUpdateKey = checkUpdateKey
    }

    fun getReloadKey(): String? {
        return reloadKey
    }

    fun getCheckUpdateKey(): String? {
        return checkUpdateKey
    }

    /**
     * Both stored versions fall back to 1 when nothing has been saved yet.
     */
    private fun loadMenuVersion(): Int {
        return Prefs.getInt(SHARE_PREFS_RELOAD_MORE_APP, CONFIG_RELOAD_MENU_DEFAULT)
    }

    private fun loadCheckUpdateVersion(): Int {
        return Prefs.getInt(SHARE_PREFS_UPDATE_VER, CONFIG_RELOAD_MENU_DEFAULT)
    }

    fun saveMenuVersion(ver: Int) {
        Prefs.putInt(SHARE_PREFS_RELOAD_MORE_APP, ver)
    }

    fun saveCheckUpdateVersion(ver: Int) {
        Prefs.putInt(SHARE_PREFS_UPDATE_VER, ver)
    }

    fun getCachedAppsJson(): String {
        return Prefs.getString(SHARE_PREFS_MORE_APP, "")
    }

    fun saveCachedApps(json: String?) {
        Prefs.putString(SHARE_PREFS_MORE_APP, json)
    }

    /**
     * With a cache, remote config decides between cache and download; with no cache and no network
     * nothing is loaded and the grids stay as inflated.
     */
    fun start() {
        if (!TextUtils.isEmpty(getCachedAppsJson())) {
            fetchRemoteConfig()
        } else if (AdManager.getInstance().isNetworkConnected(activity)) {
            // Resets the stored menu version to 1, so a later config check downloads again unless
            // the remote value is also 1; the update version is left as stored.
            saveMenuVersion(CONFIG_RELOAD_MENU_DEFAULT)
            requestMenuList()
        }
    }

    fun loadFromCache() {
        val json = getCachedAppsJson()
        // An empty cache falls back to a download, whose failure path then has no cache to show
        // either.
        if (TextUtils.isEmpty(json)) {
            requestMenuList()
        } else {
            // Parses the JSON written by requestMenuList back into the same ListMoreApp type.
            val data = Gson().fromJson(json, ListMoreApp::class.java)
            showAppInfo(activity, data.appInfo)
            showMoreApps(data.listMoreApp)
            TLog.debug(TAG, "loadDataFromCache")
        }
    }

    /**
     * Asks the service for the apps for this package name and the device language; success
     * replaces the cache and shows the new list.
     */
    fun requestMenuList() {
        TLog.debug(TAG, "requestMenuListApp...")
        RestClient.getInstance().service.fetchAppList(
                activity.packageName,
                Locale.getDefault().language).enqueue(object : NetworkCallback<NetResponse<ListMoreApp>>() {
            override fun onSuccess(netResponse: NetResponse<ListMoreApp>) {
                val data = netResponse.data as ListMoreApp
                // The cache is written before showing, so the next start takes the remote config
                // path.
                saveCachedApps(Gson().toJson(data))
                showAppInfo(activity, data.appInfo)
                showMoreApps(data.listMoreApp)
            }

            // On error the previous cache is shown if present; with none, the grids are left as
            // they were.
            override fun onFailed(networkError: NetworkError) {
                TLog.debug("requestMenuListApp error = $networkError")
                val jsonApps = getCachedAppsJson()
                if (!TextUtils.isEmpty(jsonApps)) {
                    TLog.debug(TAG, "LOAD PHOTO FRAMES FROM CACHED")
                    val data = Gson().fromJson(jsonApps, ListMoreApp::class.java)
                    showAppInfo(activity, data.appInfo)
                    showMoreApps(data.listMoreApp)
                }
            }

            override fun onFailure(call: Call<NetResponse<ListMoreApp>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(call: Call<NetResponse<ListMoreApp>>, response: Response<NetResponse<ListMoreApp>>) {
                super.onResponse(call, response)
            }
        })
    }

    fun showAppInfo(activity: Activity?, info: AppInfo?) {

    }

    fun onUpdateVersionChanged(checkUpdateVer: Int) {

    }

    /**
     * Returns a new list, in the same order, of the apps not installed on this device.
     */
    private fun filterInstalled(list: List<MoreApp>): List<MoreApp> {
        val filtered = ArrayList<MoreApp>()
        for (app in list) {
            if (!AdManager.getInstance().isAppInstalled(app.packageName, activity))
                filtered.add(app)
        }
        return filtered
    }

    /**
     * A null list leaves the grids unchanged.
     */
    fun showMoreApps(apps: List<MoreApp>?) {
        if (apps == null) return
        val filteredApps = filterInstalled(apps)
        val listRecommend = ArrayList<MoreApp>()
        val listAmazing = ArrayList<MoreApp>()
        val listYouLike = ArrayList<MoreApp>()
        // Positions split the filtered list: 0–5 recommended, 6–9 amazing, 10 onward you may like;
        // e.g. 13 apps give 6, 4 and 3, while 4 apps fill only the first section.
        for (i in filteredApps.indices) {
            if (i < 6) {
                listRecommend.add(filteredApps[i])
            } else if (i >= 10) {
                listYouLike.add(filteredApps[i])
            } else {
                listAmazing.add(filteredApps[i])
            }
        }

        // ITEMS RECOMMEND...
        if (listRecommend.size <= 0) {
            recommendedLayout!!.visibility = View.GONE
        } else {
            recommendedAdapter = RecommendedAdapter(activity, listRecommend, recommendedLayoutRes)
            // Each grid gets its own listener, which reads the item back from that grid's adapter.
            recommendedGrid!!.onItemClickListener = ItemClickListener()
            recommendedGrid!!.adapter = recommendedAdapter
        }

        // ITEMS AMAZING...
        if (listAmazing.size <= 0) {
            amazingLayout!!.visibility = View.GONE
        } else {
            val adapter = MenuItemAdapter(activity, listAmazing, amazingLayoutRes)
            amazingGrid!!.onItemClickListener = ItemClickListener()
            amazingGrid!!.adapter = adapter
        }

        // ITEMS YOUR MAY LIKE...
        if (listYouLike.size <= 0) {
            youLikeLayout!!.visibility = View.GONE
        } else {
            val adapter = YouLikeAdapter(activity, listYouLike, youLikeLayoutRes)
            youLikeGrid!!.onItemClickListener = ItemClickListener()
            youLikeGrid!!.adapter = adapter
        }
    }

    /**
     * Turns a tapped grid item into its MoreApp, notifies clickListener if set, then opens the
     * app's target.
     */
    private inner class ItemClickListener : AdapterView.OnItemClickListener, View.OnClickListener {
        override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
            val moreApp = adapterView.adapter.getItem(position) as MoreApp
            if (moreApp != null) {
                if (clickListener != null) clickListener!!.onMoreAppClick(moreApp)
                val urlTarget = moreApp.urlTarget
                // Play Store targets are handed over by package name; any other URL is passed to
                // AppStoreHelper.openUrl as given.
                if (AppStoreHelper.isPlayStoreUrl(urlTarget)) {
                    Utils.runAppOrOpenCHPlay(activity, moreApp.packageName, false)
                } else {
                    AppStoreHelper.openUrl(activity, urlTarget)
                }
            }
        }

        override fun onClick(view: View) {

        }
    }

    /**
     * Holds the versions read before the fetch began, so the comparison uses the values stored at
     * that time.
     */
    private inner class ConfigFetchListener internal constructor(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val lastVer: Int, private val lastUpdateVer: Int) : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            // timedOut means the timeout has already loaded the cache.
            if (timedOut) return  // DO NOTHING...
            // Claiming the load here makes a timeout that runs later skip loading the cache.
            fetchDone = true
            if (task.isSuccessful) {
                // Fetched values must be activated before getLong returns them.
                firebaseRemoteConfig.activate().addOnCompleteListener(ActivateListener())
            } else {
                TLog.debug(TAG, "Task UNSUCCESSFUL: ")
                loadFromCache()
            }
        }

        /**
         * Runs whether or not activation succeeded, since the task result is not inspected.
         */
        private inner class ActivateListener : OnCompleteListener<Boolean> {
            override fun onComplete(task: Task<Boolean>?) {
                // A key with no remote value reads as 0, which differs from a stored default of 1
                // and so leads to a download.
                val ver = firebaseRemoteConfig.getLong(reloadKey!!).toInt()
                val updateVer = firebaseRemoteConfig.getLong(checkUpdateKey!!).toInt()
                TLog.debug(TAG, "FB CHANGED: [$ver][$updateVer]")
                // A change in either version saves both and downloads again; e.g. stored 1/1 and
                // remote 2/1 saves 2 and 1 and requests. Equal values show the cache.
                if (ver != lastVer || updateVer != lastUpdateVer) {
                    TLog.debug(TAG, ">> REQUEST NEW...")
                    saveMenuVersion(ver)
                    saveCheckUpdateVersion(updateVer)
                    requestMenuList()
                } else {
                    loadFromCache()
                }
            }
        }

    }

    companion object {
        private const val TAG = "MenuLeftActivity"
        /**
         * Default for both stored versions, and the menu version written before a first download.
         */
        private const val CONFIG_RELOAD_MENU_DEFAULT = 1
        private const val SHARE_PREFS_RELOAD_MORE_APP = "RELOAD_MENU_LEFT"
        private const val SHARE_PREFS_UPDATE_VER = "RELOAD_CHECK_UPDATE"
        /**
         * Prefs key of the cached ListMoreApp JSON; an empty value means there is no cache.
         */
        private const val SHARE_PREFS_MORE_APP = "SHARE_PREFS_MORE_APP"
    }
}
