/*
 * Drives the edit-photo bar over the editor's background. Opening it snapshots the activity's
 * current background and resets a zoom counter. Each flip or rotate builds a new bitmap from a
 * working copy and previews it in the activity's image view without touching backgroundBitmap.
 * Crop sends the working copy to the activity, and the result returns through onCropped while the
 * bar is showing. Save makes the working copy the background; back restores the snapshot and
 * undoes the counted zoom steps.
 */
package com.lanmeto.app.statusphotoeditor.ui.components

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative

/**
 * The edit-photo bar of the editor: crop, flip, rotate and zoom the background photo, then save
 * the change or go back to the photo as it was when the bar opened.
 */
class ManagerEditPhoto(val photoEditorActivity: PhotoEditorNative) : View.OnClickListener {
    @BindView(R.id.btnBackEditPhoto) lateinit var btnBackEditPhoto: ImageView
    @BindView(R.id.btnCrop) lateinit var btnCrop: LinearLayout
    @BindView(R.id.btnFlipH) lateinit var btnFlipH: LinearLayout
    @BindView(R.id.btnFlipV) lateinit var btnFlipV: LinearLayout
    @BindView(R.id.btnRotateL) lateinit var btnRotateL: LinearLayout
    @BindView(R.id.btnRotateR) lateinit var btnRotateR: LinearLayout
    @BindView(R.id.btnSaveEditPhoto) lateinit var btnSaveEditPhoto: LinearLayout
    @BindView(R.id.btnZoomIn) lateinit var btnZoomIn: LinearLayout
    @BindView(R.id.btnZoomOut) lateinit var btnZoomOut: LinearLayout
    @BindView(R.id.layoutBottomEditPhoto) lateinit var layoutBottomEditPhoto: RelativeLayout
    @BindView(R.id.layoutRootEditPhoto) lateinit var layoutRootEditPhoto: RelativeLayout
    @BindView(R.id.layoutTopEditPhoto) lateinit var layoutTopEditPhoto: RelativeLayout

    /** The photo and zoom as they were when the bar opened; back restores them. */
    private var originalBitmap: Bitmap? = null
    /**
     * The working copy: it starts as the snapshot and is replaced by each transform or crop, but
     * becomes the background only on save.
     */
    private var editedBitmap: Bitmap? = null
    /** Zoom steps taken since the bar opened: + in, - out. */
    private var zoomSteps = 0

    init {
        // Binds against the activity's view tree, so the activity must have called setContentView
        // first.
        ButterKnife.bind(this, photoEditorActivity)
        for (view in listOf(btnBackEditPhoto, btnCrop, btnFlipH, btnFlipV, btnRotateL, btnRotateR,
                btnSaveEditPhoto, btnZoomIn, btnZoomOut)) {
            view.setOnClickListener(this)
        }
        // Starts hidden; isShowing reads this visibility, and the activity uses it to route crop
        // results and back presses.
        layoutRootEditPhoto.visibility = View.GONE
    }

    fun isShowing(): Boolean = layoutRootEditPhoto.visibility == View.VISIBLE

    fun show() {
        // The snapshot is the same Bitmap object as the background, not a copy; transforms and
        // crops make new bitmaps, so it stays unchanged.
        originalBitmap = photoEditorActivity.backgroundBitmap
        editedBitmap = originalBitmap
        zoomSteps = 0
        layoutRootEditPhoto.visibility = View.VISIBLE
        layoutTopEditPhoto.startAnimation(AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_in_top_5p))
        layoutBottomEditPhoto.startAnimation(AnimationUtils.loadAnimation(photoEditorActivity, R.anim.slide_in_bottom_5p))
    }

    fun hide() {
        layoutRootEditPhoto.visibility = View.GONE
    }

    override fun onClick(view: View) {
        when (view.id) {
            // preScale(-1, 1) mirrors left to right and (1, -1) top to bottom.
            R.id.btnFlipH -> transform(Matrix().apply { preScale(-1f, 1f) })
            R.id.btnFlipV -> transform(Matrix().apply { preScale(1f, -1f) })
            // A quarter turn swaps the sides, e.g. 800×600 becomes 600×800; createBitmap places
            // the rotated result at the origin.
            R.id.btnRotateL -> transform(Matrix().apply { postRotate(-90f) })
            R.id.btnRotateR -> transform(Matrix().apply { postRotate(90f) })
            R.id.btnZoomIn -> zoom(true)
            R.id.btnZoomOut -> zoom(false)
            // Crop works on the working copy, so earlier flips and rotations carry into the crop.
            R.id.btnCrop -> editedBitmap?.let { photoEditorActivity.startCrop(it) }
            R.id.btnSaveEditPhoto -> {
                // Save keeps the current zoom; only back undoes zoom steps.
                editedBitmap?.let { photoEditorActivity.setBackground(it) }
                hide()
            }
            R.id.btnBackEditPhoto -> {
                originalBitmap?.let { photoEditorActivity.setBackground(it) }
                // Each counted step is undone in the opposite direction, e.g. zoomSteps 2 leads to
                // two zoomOut calls that bring it back to 0.
                while (zoomSteps > 0) zoom(false)
                while (zoomSteps < 0) zoom(true)
                hide()
            }
        }
    }

    /** A crop of the photo under edit, back from CropActivity. */
    fun onCropped(bitmap: Bitmap) {
        editedBitmap = bitmap
        // The crop is only previewed; it becomes the background on save.
        photoEditorActivity.photoMain!!.setImageBitmap(bitmap)
    }

    private fun transform(matrix: Matrix) {
        val bitmap = editedBitmap ?: return
        // A new bitmap each time, so the snapshot in originalBitmap is never altered.
        editedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        photoEditorActivity.photoMain!!.setImageBitmap(editedBitmap)
    }

    private fun zoom(zoomIn: Boolean) {
        val layoutZoom = photoEditorActivity.layoutZoom!!
        val before = layoutZoom.zoom
        if (zoomIn) layoutZoom.zoomIn() else layoutZoom.zoomOut()
        // Counts a step only when the zoom value moved, so presses at a zoom limit add no steps
        // for back to undo.
        if (layoutZoom.zoom != before) zoomSteps += if (zoomIn) 1 else -1
    }
}
