/*
 * Selects which crop layout CropFragment inflates; RECT and CUSTOM share the rectangle layout.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.crop

enum class CropPreset {
    RECT, CIRCULAR, CUSTOMIZED_OVERLAY, MIN_MAX_OVERRIDE, SCALE_CENTER_INSIDE, CUSTOM
}
