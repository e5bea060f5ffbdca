package com.lanmeto.libs.networklibs.core.model

/**
 * The ad config of the "navigate ad" call (Gson, snake_case JSON): which network serves ads, the
 * Facebook placement ids and the countries Facebook is tried first in. The response wraps it in an
 * `advertisement` field; `local` is the device's country, filled in by the app.
 */
class Advertisement {
    var advertisement: Advertisement? = null
    var isAdMob = false
    var isFacebook = false
    var isTypeAdFirst = false
    var local: String? = null
    var listCountryFacebookTarget: String? = null
    var fbAdsBanner: String = ""
    var fbAdsFull: String = ""
    var fbAdsNative: String = ""
}
