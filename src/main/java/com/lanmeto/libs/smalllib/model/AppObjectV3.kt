/*
 * AppObjectV2's fields plus adsInterval, adsIncreaseTime, a showInterstitialFromStart flag and
 * rev; as a data class, equality compares all fourteen properties.
 */
package com.lanmeto.libs.smalllib.model

data class AppObjectV3(
    val logoUrl: String,
    val name: String,
    val desc: String,
    val featureGraphicUrl: String,
    val bundleID: String,
    val appUnit: String,
    val banner: String,
    val interstitial: String,
    val reward: String,
    val adx: Boolean,
    val adsInterval: Long,
    val adsIncreaseTime: Long,
    val showInterstitialFromStart: Boolean,
    val rev: Int
)
