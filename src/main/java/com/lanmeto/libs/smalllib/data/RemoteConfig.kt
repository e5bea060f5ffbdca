/*
 * Reads three Firebase Remote Config values by fixed key, logs each with its key as the tag, and
 * returns it unchanged. Callers pass in the FirebaseRemoteConfig instance, so results reflect
 * whatever values it currently holds.
 */
package com.lanmeto.libs.smalllib.data

import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfig {
    //firebase remote config
    const val LIST_APP_KEY = "list_app_json"
    const val CURRENT_VERSION_KEY = "current_version"
    const val USE_NEUTRAL_AGE_SCREEN = "use_neutral_age_screen"


    fun getRemoteAppVersion(firebase: FirebaseRemoteConfig): Long {
        val version = firebase.getLong(CURRENT_VERSION_KEY)
        // The key doubles as the log tag, so each value can be filtered in logcat by key name.
        Log.d(CURRENT_VERSION_KEY, version.toString())
        return version
    }

    fun getListApp(remoteConfig: FirebaseRemoteConfig): String {
        val string = remoteConfig.getString(LIST_APP_KEY)
        Log.d(LIST_APP_KEY, string)
        return string
    }

    fun useNeutralAgeScreen(remoteConfig: FirebaseRemoteConfig): Boolean {
        val value = remoteConfig.getBoolean(USE_NEUTRAL_AGE_SCREEN)
        Log.d(USE_NEUTRAL_AGE_SCREEN, value.toString())
        return value
    }
}
