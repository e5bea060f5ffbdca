/*
 * Holds path templates for stored sticker images under .IMG/Stickers in the app directory.
 */
package com.lanmeto.libs.libsticker

import app.init.AppStoreHelper

object StickerPaths {

    private val baseDir: String = AppStoreHelper.getAppDir("com.lanmeto.app.statushay") + ".IMG/"

    @JvmField
    var stickersDir: String = baseDir + "Stickers"
    private var folderPattern: String = "$stickersDir/%s/"

    /**
     * Takes a folder name, then an image number.
     */
    @JvmField
    var imagePattern: String = "$folderPattern.image_%d.png"
}
