package com.lanmeto.libs.libsticker

import com.lanmeto.libs.networklibs.core.model.ListSticker

/**
 * Told which image of a sticker folder was tapped in ListStickerFragmentLibSticker.
 */
interface OnStickerClickListenerLibSticker {
    fun onStickerClick(sticker: ListSticker, position: Int)
}
