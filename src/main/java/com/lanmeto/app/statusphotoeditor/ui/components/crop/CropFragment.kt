/*
 * Shows an image in a crop view and hands the cropped result to a callback. The preset given at
 * construction decides which layout onCreateView inflates. onViewCreated then registers this
 * fragment as the view's load and crop listener, copies the view's settings to the host
 * CropActivity and starts loading the image. Settings travel both ways: pushOptionsToActivity
 * reads them out of the view, and applyOptions writes them back in. Every method that touches
 * cropView needs onCreateView to have run first.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.crop

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanmeto.libs.smalllib.utils.TLog
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.CropActivity
import com.theartofdev.edmodo.cropper.CropImageView

class CropFragment : Fragment, CropImageView.OnSetImageUriCompleteListener,
    CropImageView.OnCropImageCompleteListener {
    private var imageUri: Uri? = null
    private var cropView: CropImageView? = null
    /**
     * Receives every successful crop; while it is null, finished crops are dropped without notice.
     */
    private var callback: CropCallback? = null
    private var cropPreset: CropPreset? = null

    /**
     * The host activity is also used as the crop callback, so a CropActivity has to implement
     * CropCallback.
     */
    constructor(activity: CropActivity?, cropPreset: CropPreset?, uri: Uri?) {
        imageUri = uri
        this.cropPreset = cropPreset
        setCallback(activity)
    }

    /**
     * The no-argument form lets the system recreate the fragment. It leaves uri and preset null,
     * so no image loads and the CUSTOM layout is used.
     */
    constructor() {
    }

    fun getCropView(): CropImageView? {
        return cropView
    }


    /**
     * Copies the live view settings into a new options object and stores it on the host. It throws
     * if the view has not been created or the host is not a CropActivity.
     */
    fun pushOptionsToActivity() {
        val options = CropImageViewOptions()
        options.scaleType = cropView!!.scaleType
        options.cropShape = cropView!!.cropShape
        options.guidelines = cropView!!.guidelines
        options.aspectRatio = cropView!!.aspectRatio
        options.fixedAspectRatio = cropView!!.isFixedAspectRatio
        options.showCropOverlay = cropView!!.isShowCropOverlay
        options.showProgressBar = cropView!!.isShowProgressBar
        options.autoZoomEnabled = cropView!!.isAutoZoomEnabled
        options.maxZoom = cropView!!.maxZoom
        (activity as CropActivity?)!!.cropImageViewOptions = options
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing preset, as after the no-argument constructor, falls back to CUSTOM, which uses
        // the same rectangle layout as RECT.
        if (cropPreset == null) {
            cropPreset = CropPreset.CUSTOM
        }
        val v: View
        when (cropPreset) {
            CropPreset.RECT, CropPreset.CUSTOM -> v = inflater.inflate(R.layout.fragment_main_rect, container, false)
            CropPreset.CIRCULAR -> v = inflater.inflate(R.layout.fragment_main_oval, container, false)
            CropPreset.CUSTOMIZED_OVERLAY -> v = inflater.inflate(
                R.layout.fragment_main_customized,
                container,
                false
            )
            CropPreset.MIN_MAX_OVERRIDE -> v = inflater.inflate(
                R.layout.fragment_main_min_max,
                container,
                false
            )
            CropPreset.SCALE_CENTER_INSIDE -> v = inflater.inflate(
                R.layout.fragment_main_scale_center,
                container,
                false
            )
            else -> throw IllegalStateException("Unknown preset: $cropPreset")
        }
        // Every preset layout must contain a view with the id cropImageView, because later calls
        // assume cropView is non-null.
        cropView = v.findViewById(R.id.cropImageView)
        return v
    }

    /**
     * Clearing the listeners stops the view from calling back into a fragment that is no longer
     * attached.
     */
    override fun onDetach() {
        super.onDetach()
        if (cropView != null) {
            cropView!!.setOnSetImageUriCompleteListener(null)
            cropView!!.setOnCropImageCompleteListener(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are set before the image starts loading, so its completion callbacks reach
        // this fragment.
        cropView!!.setOnSetImageUriCompleteListener(this)
        cropView!!.setOnCropImageCompleteListener(this)
        pushOptionsToActivity()
        if (imageUri != null) {
            loadImage(imageUri!!)
        }
    }

    fun loadImage(uri: Uri?) {
        TLog.debug("CropFragment", uri.toString())
        cropView!!.setImageUriAsync(uri)
    }


    /**
     * Requires the view to exist.
     */
    fun applyOptions(options: CropImageViewOptions) {
        cropView!!.scaleType = options.scaleType
        cropView!!.setCropShape(options.cropShape)
        cropView!!.guidelines = options.guidelines
        // The pair's first value is the width part and its second the height part, so Pair(4, 3)
        // gives a 4:3 frame.
        cropView!!.setAspectRatio(
            options.aspectRatio.first,
            options.aspectRatio.second
        )
        cropView!!.setFixedAspectRatio(options.fixedAspectRatio)
        cropView!!.setShowCropOverlay(options.showCropOverlay)
        cropView!!.setShowProgressBar(options.showProgressBar)
        cropView!!.setAutoZoomEnabled(options.autoZoomEnabled)
        cropView!!.setMaxZoom(options.maxZoom)
    }

    /**
     * Only logs the outcome; no caller is told whether the load failed.
     */
    override fun onSetImageUriComplete(cropImageView: CropImageView, uri: Uri, error: Exception?) {
        if (error == null) {
            TLog.debug("CropFragment", "Image load successful")
        } else {
            TLog.debug("CropFragment", "Failed to load image by URI error = $error")
        }
    }

    fun setCallback(callback: CropCallback?) {
        this.callback = callback
    }

    /**
     * A crop that ends in an error is only logged. The callback fires only on success, and only
     * when one has been set.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        if (result.error == null) {
            if (callback != null) {
                var bitmap = result.bitmap
                // When the view's shape is OVAL, the bitmap passes through toOvalBitmap before it
                // is handed to the callback.
                if (cropView!!.getCropShape() == CropImageView.CropShape.OVAL)
                    bitmap = com.theartofdev.edmodo.cropper.CropImage.toOvalBitmap(bitmap)
                callback!!.onBitmapCropped(bitmap)
            }
        } else {
            TLog.debug("AIC", "Failed to crop image error + " + result.error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
