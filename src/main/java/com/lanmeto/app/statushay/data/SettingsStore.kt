/*
 * Writes photo download links and the zip password into the shared Pref settings, one fixed key
 * per setter.
 */
package com.lanmeto.app.statushay.data

import com.lanmeto.libs.smalllib.data.MyPref
import com.lanmeto.libs.smalllib.data.Pref

object SettingsStore {

    fun pref(): MyPref =
        Pref.pref()

    object PhotoSettings {
        fun saveLinkDownloads(link: String) {
            pref().addOrUpdateSetting(".photos.link_downloads", link)
        }

        fun saveLinkDownloadMirror1(link: String) {
            pref().addOrUpdateSetting(".photos.link_download_mirror_1", link)
        }

        fun savePasswordZip(pass: String) {
            pref().addOrUpdateSetting(".photos.password_zip", pass)
        }
    }
}
