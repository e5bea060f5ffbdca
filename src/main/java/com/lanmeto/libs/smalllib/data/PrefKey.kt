/*
 * Defines every key string that Pref passes to MyPref, so that a setting has one name wherever it
 * is read or written. Nested objects share a prefix, ".settings." or ".ads.", built into each
 * constant at compile time. Since MyPref uses a per-package file, the same keys in another app
 * name different values.
 */
package com.lanmeto.libs.smalllib.data

object PrefKey {
    const val app_version_code = ".app_version_code"
    const val app_version = ".app_version"
    const val choose_scene = ".choose_scene"
    const val open_neutral_age_screen = ".open_neutral_age_screen"

    object Settings {
        const val settings = ".settings."
        const val rev = "${settings}rev"
        const val font_size = "${settings}font_size"
        const val first_time_open = "${settings}first_time_open"
        const val last_access_time = "${settings}last_access_time"
        const val open_ads_time = "${settings}open_ads_time"
        const val is_show_ads = "${settings}is_show_ads"
        const val house_ads_app_list = "${settings}house_ads_app_list"
        const val house_ads_app_list_v3 = "${settings}house_ads_app_list_v3"

        /**
         * Expands to the same string as favorites_list, so both constants address one stored
         * value.
         */
        const val favorites_list_v1 = "${settings}favorites_list"
        const val is_converted_favorites_list = "${settings}is_converted_favorites_list"
        const val favorites_bilingual_status_list_1104 = "${settings}bilingual_status_favorites_list_1104"
        const val favorites_bilingual_status_list = "${settings}bilingual_status_favorites_list_1201"

        const val favorites_list_1104 = "${settings}favorites_list_1104"
        const val is_renew_favorites_list_1201 = "${settings}is_renew_favorites_list_1201"
        /**
         * Pref.getFavList and saveFavList use this key when no key is passed.
         */
        const val favorites_list = "${settings}favorites_list"
    }

    object User {
        const val age = ".user.age"
    }

    object Ads {
        const val ads = ".ads."
        const val appUnit = "${ads}app_unit"
        const val banner = "${ads}banner_ads"
        const val interstitial = "${ads}interstitial_ads"
        const val reward = "${ads}reward_ads"
        const val isADX = "${ads}is_adx"
        const val adsInterval = "${ads}ads_interval"
        const val adsIncreaseTime = "${ads}ads_increase_time"
        const val showInterstitialFromStart = "${ads}show_interstitial_from_start"
    }

    object LocalNotification {
        /**
         * The id is appended as decimal text, so id 7 gives ".schedule_id_pref7" and id -3 gives
         * ".schedule_id_pref-3".
         */
        fun scheduleKey(id: Int) = ".schedule_id_pref$id"
        fun cancelKey(id: Int) = ".cancel_id_pref$id"
    }
}
