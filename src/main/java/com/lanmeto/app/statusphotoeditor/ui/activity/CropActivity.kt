/*
 * Lets the user crop an image file named in the launching intent. The user can pick a rectangular
 * or circular frame, a fixed aspect ratio or free crop, and turn the image by 90 degrees. The
 * result is written to a temporary file and its path is returned to the caller. onCreate reads the
 * source path, binds the views, starts building the ratio strip as a batch task and mounts a
 * CropFragment. The apply button asks the fragment's crop view for the bitmap, which comes back
 * through onBitmapCropped; that callback stores it, then saves at once or first requests storage
 * permission. saveCroppedImage writes the file on a posted task, and saveAndFinish sets the
 * result. One cropImageViewOptions object is shared by the free-crop button and every ratio item,
 * so each tap changes the same settings.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.components.crop.CropFragment
import com.lanmeto.app.statusphotoeditor.ui.components.crop.CropImageViewOptions
import com.lanmeto.app.statusphotoeditor.ui.components.crop.CropPreset
import com.lanmeto.app.statusphotoeditor.ui.components.crop.CropCallback
import com.lanmeto.libs.smalllib.data.Pref
import com.lanmeto.libs.smalllib.flag.Env
import com.lanmeto.libs.smalllib.utils.Utils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import ads.manager.AdManager
import app.fonts.AppUtils
import app.fonts.SettingsClickListener
import app.fonts.StoragePaths
import app.fonts.ScreenSize
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.ToastUtils
import app.tasks.BatchTask
import app.tasks.ActionListener
import app.tasks.TaskCallback
import app.tasks.Releasable
import app.tasks.OnAdsListener
import app.editor.listener.TouchListener
import app.editor.listener.GestureListener

import java.io.File

class CropActivity : BaseAppCompatActivity(), View.OnClickListener, TouchListener,
    CropCallback {

    // ========================================================================
    // Companion
    // ========================================================================

    companion object {
        /**
         * Intent extra holding the path of the file to crop; onCreate wraps it with Uri.fromFile
         * before handing it to the fragment.
         */
        private const val BUNDLE_KEY_URI_CROP = "BUNDLE_KEY_URI_CROP"
        /**
         * Result extra under which saveAndFinish returns outputPath to the caller.
         */
        private const val BUNDLE_KEY_PATH_FILE_CROP = "BUNDLE_KEY_PATH_FILE_CROP"

        /**
         * Used both by the first request in onBitmapCropped and by the re-request from the
         * rationale dialog, so both answers reach the save branch of onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_SAVE_FILE = 1212

        var sharedBitmap: Bitmap? = null
    }

    // ========================================================================
    // Constants & Resources
    // ========================================================================

    /** Aspect ratio presets (width:height) */
    val ASPECT_RATIOS = arrayOf(
        Point(1, 1),
        Point(2, 3), Point(3, 2),
        Point(3, 4), Point(3, 5),
        Point(4, 3), Point(4, 5),
        Point(5, 3), Point(5, 4),
        Point(9, 16), Point(10, 16),
        Point(16, 9), Point(16, 10)
    )

    /** Icon drawables for each aspect ratio preset */
    val RATIO_ICON_IDS = intArrayOf(
        R.drawable.r_1_1,
        R.drawable.r_2_3, R.drawable.r_3_2,
        R.drawable.r_3_4, R.drawable.r_3_5,
        R.drawable.r_4_3, R.drawable.r_4_5,
        R.drawable.r_5_3, R.drawable.r_5_4,
        R.drawable.r_9_16, R.drawable.r_10_16,
        R.drawable.r_16_9, R.drawable.r_16_10
    )

    // ========================================================================
    // State
    // ========================================================================

    private val timestamp: String = "" + System.currentTimeMillis()
    /**
     * Kept so cancelLoad can cancel the ratio-list task on destroy or when the activity finishes
     * after a save.
     */
    private var loadTask: BatchTask? = null
    /**
     * Set by onBitmapCropped and read with !! in saveCroppedImage, so a save needs a crop result
     * to have arrived first.
     */
    var currentBitmap: Bitmap? = null
        private set
    private var sourceUri: Uri? = null
    /**
     * Assigned once in onCreate from StoragePaths; it is both where the bitmap is written and the
     * path handed back, so repeated crops target the same file.
     */
    var outputPath: String = ""
        private set
    /**
     * Mutated in place by the free-crop button and by each ratio item, then pushed to the current
     * fragment through applyOptions.
     */
    var cropImageViewOptions = CropImageViewOptions()

    // ========================================================================
    // View References
    // ========================================================================

    private lateinit var cropFrame: FrameLayout
    private lateinit var cancelButton: ImageView
    private lateinit var applyButton: ImageView
    private lateinit var rectButton: ImageView
    private lateinit var ovalButton: ImageView
    lateinit var rotateButton: ImageView
        private set
    private lateinit var customCropButton: LinearLayout
    private lateinit var rotateLayout: LinearLayout
    lateinit var rotateLabel: TextView
        private set
    private lateinit var ratioScroll: HorizontalScrollView
    /**
     * Receives the whole inflated ratio container from RatioListLoader.onDone.
     */
    lateinit var ratioList: LinearLayout
        private set
    private lateinit var adContainer: LinearLayout
    /**
     * Held so onDestroy can destroy the banner created in initAds.
     */
    private var bannerView: AdView? = null

    // ========================================================================
    // Fragment
    // ========================================================================

    var cropFragment: CropFragment? = null
        /**
         * Replaced by every showCropFragment call; clicks and ratio tasks use the latest instance
         * through !!.
         */
        private set

    // ========================================================================
    // Lifecycle
    // ========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenSize.updateScreenSize(this)
        setContentView(R.layout.activity_crop)

        // Read source URI from intent extras
        if (intent.extras != null) {
            val cropFilePath = intent.getStringExtra(BUNDLE_KEY_URI_CROP)
            // Turns the plain file path into a file Uri for CropFragment.
            sourceUri = Uri.fromFile(File(cropFilePath))
            TLog.debug("CropActivity", "CROP URL: $cropFilePath")
        } else {
            // finish only schedules teardown, so the rest of onCreate still runs and sourceUri
            // stays null for the fragment.
            finish()
        }

        // Must run before setupRatioList and the bindings below, which use the lateinit view
        // fields.
        findViews()
        setupRatioList()

        // Bind touch listeners
        AppUtils.setClickEffect(cancelButton, this)
        AppUtils.setClickEffect(applyButton, this)
        AppUtils.setClickEffect(rectButton, this)
        AppUtils.setClickEffect(ovalButton, this)
        // Each of these reaches onClick through onTouch, which dispatches on the view id.
        AppUtils.setClickEffect(customCropButton, this)

        // Rotate button — highlights while pressed and rotates the crop view by 90°
        AppUtils.setTouchListener(rotateLayout, object : GestureListener {
            // Movement is ignored; only press, release and cancel change the button.
            override fun onTouchMove(view: View, event: MotionEvent) {}

            // GestureTouchListener calls onTouchEnd on the finger's release, so one tap turns the
            // crop view by 90 degrees once.
            override fun onTouchEnd(view: View, event: MotionEvent) {
                rotateLabel.setTextColor(ContextCompat.getColor(this@CropActivity, R.color.rotate_un_select))
                rotateButton.setBackgroundResource(R.drawable.icon_rotate_crop)
                cropFragment?.getCropView()?.rotateImage(90)
            }

            // Shows the pressed look for as long as the finger stays down.
            override fun onTouchStart(view: View, event: MotionEvent) {
                rotateLabel.setTextColor(ContextCompat.getColor(this@CropActivity, R.color.rotate_select))
                rotateButton.setBackgroundResource(R.drawable.icon_rotate_crop_select)
            }

            // A cancelled gesture restores the idle look without rotating.
            override fun onTouchCancel(view: View, event: MotionEvent) {
                rotateLabel.setTextColor(ContextCompat.getColor(this@CropActivity, R.color.rotate_un_select))
                rotateButton.setBackgroundResource(R.drawable.icon_rotate_crop)
            }
        })

        // Must be set before any save, since saveCroppedImage and saveAndFinish both read it.
        outputPath = StoragePaths.getTempCropFile(this).path
        // The activity opens with a rectangular crop frame.
        showCropFragment(CropPreset.RECT)
        initAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerView?.destroy()
        // Also removes the banner registered under timestamp in the ads manager and cancels the
        // ratio task.
        cancelLoad()
    }

    // ========================================================================
    // Permission Handling
    // ========================================================================

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the save request is handled; other request codes are ignored.
        if (requestCode == REQUEST_CODE_SAVE_FILE) {
            // Now granted: resume the save with the bitmap that onBitmapCropped stored.
            if (app.init.AdManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveCroppedImage()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showSettingsDialog()
            } else {
                // Denied but a rationale may be shown: the dialog's positive button requests again
                // with the same code, and the negative button does nothing.
                showRationaleDialog()
            }
        }
    }

    private fun showSettingsDialog() {
        // The positive button opens this app's settings page; the negative button does
        // nothing.
        AppUtils.showPermissionSettingsDialog(this, SettingsClickListener(this), DialogInterface.OnClickListener { _, _ -> })
    }

    private fun showRationaleDialog() {
        AppUtils.showPermissionDeniedDialog(this, DialogInterface.OnClickListener { _, _ ->
            app.init.AdManager.requestPermission(this@CropActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_SAVE_FILE)
        }, DialogInterface.OnClickListener { _, _ -> })
    }

    // ========================================================================
    // View Setup
    // ========================================================================

    private fun findViews() {
        cropFrame = findViewById(R.id.frameCrop)
        cancelButton = findViewById(R.id.cropCancel)
        applyButton = findViewById(R.id.cropApply)
        rectButton = findViewById(R.id.cropRec)
        ovalButton = findViewById(R.id.cropOval)
        rotateButton = findViewById(R.id.imageRotateCrop)
        customCropButton = findViewById(R.id.btnCustomCrop)
        rotateLayout = findViewById(R.id.cropRotate)
        rotateLabel = findViewById(R.id.textRotateCrop)
        ratioScroll = findViewById(R.id.hRatio)
        ratioList = findViewById(R.id.listRatio)
        adContainer = findViewById(R.id.linear_layout_ad_crop)
    }

    /**
     * Creates a smart banner at runtime and appends it, bottom-aligned, to the ad container.
     */
    private fun initAds() {
        val adView = AdView(this)
        bannerView = adView
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.BOTTOM }
        adView.apply {
            visibility = View.VISIBLE
            adSize = AdSize.SMART_BANNER
            // Debug builds use a fixed unit id in the code; release builds read the id from
            // Pref.Ads.banner.
            if (Env.IS_DEBUG) {
                // Use test ad unit in debug mode
                adUnitId = "ca-app-pub-3940256099942544/6300978111"
            } else {
                adUnitId = Pref.Ads.banner
            }
            loadAd(Utils.getAdRequest())
        }
        adContainer.addView(adView, params)
    }

    // ========================================================================
    // Crop Fragment Setup
    // ========================================================================

    /**
     * Replaces the current crop fragment with a new one using [preset].
     */
    fun showCropFragment(preset: CropPreset) {
        val fragmentManager = supportFragmentManager
        // Each call builds a fresh fragment from sourceUri with this activity as its callback;
        // replace drops whatever fragment held frameCrop before.
        cropFragment = CropFragment(this, preset, sourceUri)
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.frameCrop, cropFragment!!)
        // commit is asynchronous, so the new fragment's views may not exist yet when this returns;
        // callers reach the crop view through safe calls.
        transaction.commit()
    }

    // ========================================================================
    // Ratio List Setup
    // ========================================================================

    /**
     * Builds the aspect-ratio selection list as a batch task.
     * Each item is a RelativeLayout with an icon and label.
     */
    private fun setupRatioList() {
        // The shared manager runs the loader and hands back the running task through onTaskReady,
        // which stores it for cancelLoad.
        app.init.AdManager.getInstance().loadBatch(RatioListLoader(), object : TaskCallback {
            override fun onTaskReady(task: BatchTask) {
                setLoadTask(task)
            }
        })
    }

    fun setLoadTask(task: BatchTask?) {
        loadTask = task
    }

    /**
     * Can run twice (saveAndFinish, then onDestroy): the second call finds loadTask null and skips
     * the cancel.
     */
    private fun cancelLoad() {
        AdManager.getOrCreateInstance().destroyBanner(timestamp)
        loadTask?.cancel(true)
        loadTask = null
    }

    // ========================================================================
    // Touch & Click Handling
    // ========================================================================

    override fun onTouch(view: View, event: MotionEvent) = onClick(view)

    /**
     * Dispatches on the view id, so any view wired to this listener with one of these ids triggers
     * the same action.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCustomCrop -> {
                cropImageViewOptions.apply {
                    // Free crop turns off the fixed ratio but leaves the previous aspectRatio in
                    // the options; a later ratio tap sets both again.
                    fixedAspectRatio = false
                }
                cropFragment!!.applyOptions(cropImageViewOptions)
            }
            R.id.cropRec -> showCropFragment(CropPreset.RECT)
            R.id.cropOval -> showCropFragment(CropPreset.CIRCULAR)
            R.id.cropApply -> {
                // The value is unused here; the cropped bitmap reaches this activity through
                // onBitmapCropped, the CropCallback passed to the fragment.
                cropFragment!!.getCropView()?.getCroppedImageAsync()
            }
            // Cancel leaves through onBackPressed, and this class calls no setResult on that path.
            R.id.cropCancel -> onBackPressed()
        }
    }

    /**
     * Receives the cropped bitmap.
     * Either saves immediately or requests WRITE_EXTERNAL_STORAGE first.
     */
    override fun onBitmapCropped(bitmap: Bitmap) {
        // Stored before the permission check so a save started later from
        // onRequestPermissionsResult can find it.
        currentBitmap = bitmap
        if (app.init.AdManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveCroppedImage()
        } else {
            app.init.AdManager.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_SAVE_FILE)
        }
    }

    /**
     * Saves the cropped bitmap to [outputPath], then returns the path to the caller;
     * sometimes only after the ads listener reports back.
     */
    fun saveCroppedImage() {
        // The write runs inside a Releasable posted to the manager; if it fails, a toast appears
        // and the activity stays open.
        app.init.AdManager.getInstance().post(object : Releasable {
            override fun release() {
                val success = AppStoreHelper.saveBitmap(currentBitmap!!, outputPath)
                if (success) {
                    // Sometimes block touches and wait for the ads listener before returning
                    if (app.init.AdManager.getInstance().randomInt(0, 3) == 0) {
                        // Touches stay blocked until the listener's onAdFinished callback clears the flag.
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                        // onAdLoaded and onAdFailed do nothing, so on this branch only
                        // onAdFinished returns the path and lifts the touch block.
                        AdManager.getOrCreateInstance().setOnAdsListener(object : OnAdsListener {
                            override fun onAdLoaded() {}
                            override fun onAdFinished() {
                                // The result is set and finish is requested before the touch flag
                                // is cleared.
                                saveAndFinish()
                                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                            }

                            override fun onAdFailed() {}
                        })
                    } else {
                        // Any other draw returns the saved path at once.
                        saveAndFinish()
                    }
                    // Logged on both branches, even while the return still waits on the ads
                    // listener.
                    TLog.info("CropActivity", "save crop = $outputPath")
                } else {
                    ToastUtils.showStringRes(R.string.error_save_image)
                }
            }
        })
    }

    /** Cancels the pending task, returns the saved path, and finishes the activity. */
    fun saveAndFinish() {
        // Stops the ratio task and removes the banner before the activity leaves.
        cancelLoad()
        val result = Intent()
        result.putExtra(BUNDLE_KEY_PATH_FILE_CROP, outputPath)
        // The caller reads the path from the BUNDLE_KEY_PATH_FILE_CROP extra of this RESULT_OK
        // intent.
        setResult(RESULT_OK, result)
        finish()
    }

    // ========================================================================
    // Inner: Ratio List Loader Task
    // ========================================================================

    /**
     * Builds the aspect-ratio preset list and adds it to [ratioList] when done.
     *
     * Each item is a RelativeLayout with:
     *   - Icon: represents the aspect ratio shape
     *   - Label: shown as "W : H"
     */
    inner class RatioListLoader : ActionListener {

        /**
         * Filled in onResult and attached in onDone, so onDone relies on onResult having run
         * first.
         */
        private var ratioContainer: LinearLayout? = null

        /**
         * The result flag is not checked; every item is built here, and the views are attached to
         * the screen only in onDone.
         */
        override fun onResult(result: Boolean) {
            // The count comes from the icon array, so ASPECT_RATIOS must hold at least as many
            // entries, in the same order, for icon and label to match.
            val count = RATIO_ICON_IDS.size
            // Container for the ratio items
            ratioContainer = View.inflate(
                this@CropActivity,
                R.layout.layout_linearlayout_crop,
                null
            ) as LinearLayout

            // Build each ratio item
            for (i in 0 until count) {
                val item = View.inflate(
                    this@CropActivity,
                    R.layout.item_ratio,
                    null
                ) as RelativeLayout

                // Set icon drawable for this ratio
                item.findViewById<ImageView>(R.id.iconRatio)!!
                    .setBackgroundResource(RATIO_ICON_IDS[i])

                // Set label text on item label
                item.findViewById<TextView>(R.id.nameRatio)!!.apply {
                    val ratio = ASPECT_RATIOS[i]
                    // For example, Point(9, 16) gives the label "9 : 16".
                    text = "${ratio.x} : ${ratio.y}"
                }

                // Bind touch to apply this aspect ratio
                AppUtils.setClickEffect(item, RatioItemTouchListener(i))

                // Items are collected in a detached container and added to the screen in one step.
                ratioContainer!!.addView(item)
            }
        }

        override fun onDone() {
            // The prebuilt row is attached in one addView.
            ratioList.addView(ratioContainer)
        }

        /**
         * Per-item listener that selects its ratio when tapped.
         * Applies the aspect ratio to the crop options and updates the crop view.
         */
        inner class RatioItemTouchListener(private val index: Int) : TouchListener {

            /**
             * The option change is posted to the manager as a task instead of being applied inside
             * the touch callback.
             */
            override fun onTouch(view: View, event: MotionEvent) {
                app.init.AdManager.getInstance().post(RatioSelectTask())
            }

            /** Applies the selected aspect ratio preset. */
            inner class RatioSelectTask : Releasable {
                override fun release() {
                    // For example, index 9 selects Point(9, 16), so aspectRatio becomes Pair(9,
                    // 16) with the ratio locked.
                    val ratio = ASPECT_RATIOS[index]
                    cropImageViewOptions.apply {
                        fixedAspectRatio = true
                        aspectRatio = Pair(ratio.x, ratio.y)
                    }
                    // Applied to whichever fragment is current when the task runs.
                    this@CropActivity.cropFragment!!.applyOptions(cropImageViewOptions)
                }
            }
        }
    }
}
