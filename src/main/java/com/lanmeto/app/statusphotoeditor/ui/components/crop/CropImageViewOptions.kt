/*
 * Plain mutable holder for crop view settings, copied out of the view by pushOptionsToActivity and
 * back in by applyOptions; the defaults are centre-inside, rectangular and a 1:1 ratio that is not
 * fixed.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.crop

import android.util.Pair
import com.theartofdev.edmodo.cropper.CropImageView

class CropImageViewOptions {
    var scaleType = CropImageView.ScaleType.CENTER_INSIDE
    var cropShape = CropImageView.CropShape.RECTANGLE
    var guidelines = CropImageView.Guidelines.ON_TOUCH
    var aspectRatio = Pair(1, 1)
    var fixedAspectRatio = false
    var showCropOverlay = false
    var showProgressBar = false
    var autoZoomEnabled = false
    var maxZoom = 0
}
