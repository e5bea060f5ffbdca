/*
 * Receives the bitmap that CropFragment produces after a successful crop.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.crop

import android.graphics.Bitmap

interface CropCallback {
    fun onBitmapCropped(bitmap: Bitmap)
}
