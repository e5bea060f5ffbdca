/*
 * Loads title rows from the status database once and indexes them by type. It also builds an
 * AppObjectV3 from fixed values and a bundle ID. The database is reached through
 * AdsActivity.instance on every use, so that activity must exist before init or loadTitles runs.
 * Until loadTitles runs, titleTypes and the map stay null.
 */
package com.lanmeto.app.statushay.data

import com.lanmeto.app.statushay.AdsActivity
import com.lanmeto.app.statushay.model.Titles
import app.data.StatusDatabase
import com.lanmeto.libs.smalllib.model.AppObjectV3

object TitlesStore {
    var titleTypes: ArrayList<Int>? = null
        private set
    private var titlesByType: HashMap<Int, Titles>? = null

    fun buildAppObject(bundleID: String): AppObjectV3 {
        val fea = false
        val verCode = 1
        val apiV = ""
        val ver = ""
        val serverResp = ""
        val publisherID = "YOUR_ADMOB_APP_ID"
        val intAdTypeKey = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        val rewAdTypeKey = "YOUR_REWARDED_AD_UNIT_ID"
        val bannerAdTypeKey = ""
        val bannerRefreshTime = 50000L
        val rewAdInterval = 5000L
        val debug = false

        // The empty string passed here sits between serverResp and bundleID in the constructor
        // order.
        return AppObjectV3(apiV, ver, serverResp, "", bundleID, publisherID, bannerAdTypeKey, intAdTypeKey, rewAdTypeKey, fea, bannerRefreshTime, rewAdInterval, debug, verCode)
    }

    /**
     * This is read on every access, so AdsActivity.instance must be set before any call.
     */
    val repository: StatusDatabase
        get() = AdsActivity.instance.getHelper()

    fun init() {
        loadTitles()
    }

    fun loadTitles() {
        // The null check makes loading run only once per process. Later calls keep the first
        // result even if the database changes.
        if (titlesByType == null) {
            titlesByType = HashMap()
            titleTypes = ArrayList()
            val titles: List<Titles> = repository.getTitles()
            for (t: Titles in titles) {
                // Each row adds its type to titleTypes, but the map keeps only the last row per
                // type. For example, types 1, 2, 1 give titleTypes [1, 2, 1] and a map with two
                // keys, where key 1 holds the third row.
                titlesByType!![t.type] = t
                titleTypes!!.add(t.type)
            }
        }
    }

    fun getTitlesByType(): HashMap<Int, Titles>? {
        return titlesByType
    }
}
