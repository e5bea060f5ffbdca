/*
 * Immutable record of one app's listing: images, name, description and bundle ID.
 */
package com.lanmeto.libs.smalllib.model

data class AppObject(
    val logoUrl: String,
    val name: String,
    val desc: String,
    val featureGraphicUrl: String,
    val bundleID: String
)
