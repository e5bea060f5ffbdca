/*
 * Downloads a JSON list of app entries, keeps it in memory and in preferences, and copies the ad
 * settings of the entry matching the running bundle into Pref.Ads. getList starts an asynchronous
 * Ion request whose callback runs getListFromPref and then getListFromDef, in that order.
 * getListFromPref replaces the shared list and set from the downloaded text, or from the saved
 * copy if the download gives nothing. getListFromDef then fills in a fixed entry and the caller's
 * default ad settings. Pref.initPref must have run first, because every Pref access here goes
 * through Pref.pref(), which throws otherwise.
 */
package com.lanmeto.libs.smalllib.data

import android.content.Context
import android.util.Log
import com.lanmeto.libs.smalllib.model.AppObjectV3
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.ion.Ion
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException

object AppList {
    /**
     * Only this object can change it; getList loads from this address.
     */
    var link_list_v3 = "https://files.example/house_ads_app_list_v3.json?dl=1"
        private set
    /**
     * Mirrors list after each parse so that contains can check membership quickly; both are
     * replaced together in getListFromPref.
     */
    var set = hashSetOf<AppObjectV3>()
    var list = arrayListOf<AppObjectV3>()
    val gson = Gson()
    /**
     * Once set, getList returns at once, so only one download runs per process.
     */
    var isSuccessDownload = false

    /**
     * Allows "item in AppList"; the check uses set, so it relies on AppObjectV3's equals and
     * hashCode.
     */
    operator fun contains(item: AppObjectV3) = set.contains(item)

    fun getList(context: Context, thisBundle: String, defItem: AppObjectV3?) {
        // The flag is set in the callback whatever its outcome, so a failed request (null result)
        // also blocks later attempts.
        if (isSuccessDownload) return
        try {
            Ion.with(context)
                .load(link_list_v3)
                .asString(Charsets.UTF_8)
                .setCallback { exception: Exception?, result: String? ->
                    isSuccessDownload = true
                    // With a null result, getListFromPref reads the saved copy instead, and
                    // getListFromDef runs only after list has been replaced.
                    getListFromPref(result, thisBundle)
                    getListFromDef(thisBundle, defItem)
                }
        } catch (ex: UnknownHostException) {
            // Only errors thrown while starting the request land here; a failure during the
            // download reaches the callback as exception and result instead.
            Log.d("getList", "${ex.message}")
        } catch (ex: ExecutionException) {
            Log.d("getList", "${ex.message}")
        } catch (ex: Exception) {
            Log.d("getList", "${ex.message}")
        }
    }

    /**
     * Runs after getListFromPref, so list is empty only when neither the download nor the saved
     * copy gave any entries.
     */
    fun getListFromDef(thisBundle: String, defItem: AppObjectV3?) {
        // The fixed entry is held only in memory; set and the saved JSON are not updated with it.
        if (list.size == 0) {
            list.add(
                AppObjectV3(
                    logoUrl = "",
                    name = "Truyện Song Ngữ",
                    desc = "Tổng hợp truyện song ngữ, danh ngôn song ngữ Anh Việt, đọc giọng tiếng bản xứ, giúp bạn học tiếng Anh qua các mẩu chuyện, danh ngôn nổi tiếng",
                    featureGraphicUrl = "",
                    bundleID = "com.lanmeto.app.truyensongngu",
                    banner = "",
                    interstitial = "",
                    appUnit = "",
                    reward = "",
                    adx = true,
                    adsInterval = 60000,
                    adsIncreaseTime = 5000,
                    showInterstitialFromStart = false,
                    rev = 1
                )
            )
        }

        // The default item only sets the ads config when this app is not in the list
        if (defItem != null && (null == list.find { it.bundleID == thisBundle })) {
            // The Pref.Ads setters skip empty ids and intervals below their minimums, so blank
            // fields in defItem leave earlier values in place.
            try {
                Pref.Ads.appUnit = defItem.appUnit
                Pref.Ads.banner = defItem.banner
                Pref.Ads.interstitial = defItem.interstitial
                Pref.Ads.reward = defItem.reward
                Pref.Ads.isADX = defItem.adx
                Pref.Ads.interval = defItem.adsInterval
                Pref.Ads.increaseTime = defItem.adsIncreaseTime
                Pref.Ads.showInterstitialFromStart = defItem.showInterstitialFromStart
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Parses result, or the saved JSON when result is null, then replaces list and set, saves the
     * list again, and applies this bundle's ad settings if its rev is newer.
     */
    fun getListFromPref(result: String?, thisBundle: String) {
        val json = result ?: Pref.appList
        val listType = object : TypeToken<ArrayList<AppObjectV3>>() {}.type
        val apps: ArrayList<AppObjectV3> = try {
            // A download that does not parse falls back to the saved copy; a saved copy that does
            // not parse gives an empty list, which then replaces both list and set.
            gson.fromJson<ArrayList<AppObjectV3>>(json, listType)
        } catch (ignored: Exception) {
            // The recursive call passes null, so it parses Pref.appList and recurses no further.
            if (result != null) return getListFromPref(null, thisBundle)
            arrayListOf<AppObjectV3>()
        }

        list = apps
        set = apps.toHashSet()
        // The JSON is made from the parsed list, not copied from the input, so the saved copy
        // always matches what Gson could read.
        val appListJson = gson.toJson(list)
        Pref.saveAppList(appListJson)

        val thisApp = list.find { it.bundleID == thisBundle }
        if (thisApp != null) {
            try {
                // needToUpdate stores thisApp.rev whatever it returns; a saved rev of 1 with
                // thisApp.rev 2 applies the settings once, and the next call with rev 2 skips
                // them.
                if (Pref.Settings.needToUpdate(thisApp.rev)) {
                    Pref.Ads.appUnit = thisApp.appUnit
                    Pref.Ads.banner = thisApp.banner
                    Pref.Ads.interstitial = thisApp.interstitial
                    Pref.Ads.reward = thisApp.reward
                    Pref.Ads.isADX = thisApp.adx
                    Pref.Ads.interval = thisApp.adsInterval
                    Pref.Ads.increaseTime = thisApp.adsIncreaseTime
                    Pref.Ads.showInterstitialFromStart = thisApp.showInterstitialFromStart
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
