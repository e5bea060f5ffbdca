/*
 * Reads photo-download values from Firebase Remote Config, one key per getter, and logs each read
 * under the tag AppRemote. The password getter logs only that the value was loaded, not the value
 * itself. The others log the value.
 */
package com.lanmeto.app.statushay.data

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfig {

    fun getPhotoPassword(firebase: FirebaseRemoteConfig): String {
        val value = firebase.getString("photo_data_password")
        Log.d("AppRemote", "photo_data_password loaded")
        return value
    }

    fun getPhotoDataVersion(firebase: FirebaseRemoteConfig): Long {
        val value = firebase.getLong("photo_data_version")
        Log.d("AppRemote", "photo_data_version:$value")
        return value
    }

    fun getPhotoLinkDownload(firebase: FirebaseRemoteConfig): String {
        val value = firebase.getString("photo_link_download")
        Log.d("AppRemote", "photo_link_download:$value")
        return value
    }

    fun getPhotoLinkDownloadMirror1(firebase: FirebaseRemoteConfig): String {
        val value = firebase.getString("photo_link_download_mirror_1")
        Log.d("AppRemote", "photo_link_download_mirror_1:$value")
        return value
    }
}
