/*
 * Shows the photos in the status-image directory as a three-column grid and opens a detail screen
 * for the one tapped. onCreate loads the list at once when read-storage permission is held and
 * otherwise requests it. onRequestPermissionsResult then loads the list, shows a permission dialog
 * or offers a retry. Loading lists the directory on a worker thread and hands the result to the UI
 * thread, which stores photoFiles and installs the adapter. A companion flag set by callers makes
 * onResume reload the list, and a native ad is loaded under a per-instance session tag that
 * onDestroy uses to release it.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import ads.manager.AdManager
import app.fonts.AppUtils
import app.fonts.NativeAdInflater
import app.fonts.StoragePaths
import app.status.adapter.GalleryAdapter
import app.layout.AdSizeAdvanced
import app.tasks.OnAdsListener
import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.ToastUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lanmeto.app.statushay.R
import java.io.File
import java.io.Serializable
import java.util.Arrays

/**
 * Lists photos from the saved-images directory in a three-column grid. Loading starts only once
 * read-storage permission is held.
 */
class PhotoGalleryActivity : BaseActivity(), AdapterView.OnItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.text_action_bar_title)
    lateinit var textTitle: TextView

    @BindView(R.id.grid_gallery_photo)
    lateinit var gridPhoto: GridView

    @BindView(R.id.image_back)
    lateinit var buttonBackHome: ImageView

    @BindView(R.id.view_shadow_top_common)
    lateinit var viewShadow: View

    @BindView(R.id.layoutAdmob)
    lateinit var mLayoutAds: LinearLayout

    /**
     * Set on the UI thread once loading finishes, and null until then. It is handed whole to the
     * detail screen.
     */
    var photoFiles: List<File>? = null
    // Khởi tạo một ID duy nhất cho phiên làm việc của Activity
    private val sessionTag = "" + System.currentTimeMillis()


    /**
     * Passes the tapped file's path under IMAGE_SELECTED and the whole loaded list under
     * LIST_PHOTO.
     */
    private fun openPhotoDetail(filePath: String) {
        val args = Bundle()
        args.putString("IMAGE_SELECTED", filePath)
        // The cast holds because photoFiles is built as an ArrayList, which is Serializable. It is
        // null if nothing has loaded yet.
        args.putSerializable("LIST_PHOTO", photoFiles as Serializable?)
        val photoDetail = Intent(this, PhotoDetailActivity::class.java)
        photoDetail.putExtras(args)
        startActivity(photoDetail)
    }

    /**
     * The try only guards creating and starting the worker thread. An exception thrown later
     * inside the worker is not caught here.
     */
    private fun loadPhotos() {
        try {
            loadPhotoFilesAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("" + e.message)
        }
    }

    /**
     * The first listener asks for the permission again, and the second is the shared no-op
     * listener.
     */
    private fun showPermissionDialog() {
        AppUtils.showPermissionDeniedDialog(
            this, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> this.requestStoragePermission() },
            NoOpClickListener.instance
        )
    }


    /**
     * Listing the directory runs off the main thread, while the adapter and photoFiles are touched
     * only inside runOnUiThread. A missing directory, a failed listing and zero matches all lead
     * to the no-photo toast and finish().
     */
    private fun loadPhotoFilesAsync() {
        Thread(Runnable {
            val files = listPhotoFiles()
            runOnUiThread {
                if (files != null && (files.size > 0)) {
                    // Replaces any previous list, so a reload triggered by fileChanged shows the
                    // current directory contents.
                    photoFiles = ArrayList(Arrays.asList(*files))

                    gridPhoto.adapter = GalleryAdapter(this@PhotoGalleryActivity, photoFiles!!)
                    TLog.info("PhotoGalleryActivity", "showListPhoto: DONE " + photoFiles!!.size)
                } else {
                    ToastUtils.showStringRes(R.string.message_no_photo)
                    finish()
                }
            }
        }).start()
    }

    /**
     * Returns null when the saved-images directory does not exist. listFiles also returns null on an I/O
     * error.
     */
    fun listPhotoFiles(): Array<File>? {
        val appDir: File = StoragePaths.getStatusImageDir(this)
        if (!appDir.exists()) {
            return null
        }
        // Matching uses PhotoFileFilter, so a name containing a listed extension anywhere, not
        // only at its end, is included.
        return appDir.listFiles(PhotoFileFilter.instance)
    }


    fun requestStoragePermission() {
        // Request code 1111 must match the check in onRequestPermissionsResult, or the result is
        // ignored.
        app.init.AdManager.requestPermission(this@PhotoGalleryActivity, Manifest.permission.READ_EXTERNAL_STORAGE, 1111)
    }

    @OnClick(R.id.image_back)
    fun onClick(view: View?) {
        onBackPressed()
    }

    /**
     * ButterKnife.bind must run right after setContentView and before any bound view is touched.
     * The ad load starts whether or not permission is held.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_gallery)
        ButterKnife.bind(this)

        textTitle.setText(R.string.text_title_gallery)
        gridPhoto.setOnItemClickListener(this)
        gridPhoto.setNumColumns(3)

        if (app.init.AdManager.hasPermission(this@PhotoGalleryActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadPhotos()
        } else {
            requestStoragePermission()
        }
        AdManager.getOrCreateInstance().loadNativeAd(this,
            mLayoutAds,
            NativeAdInflater.inflateNativeAd(this@PhotoGalleryActivity),
            null,
            AdSizeAdvanced.HEIGHT_100DP,
            object : OnAdsListener {
                override fun onAdLoaded() {
                    // Grows the container to the ad's 100dp height, converted to pixels, and only
                    // after an ad has loaded.
                    mLayoutAds.layoutParams.height =
                        AppStoreHelper.dpToPx(AdSizeAdvanced.HEIGHT_100DP.heightDp.toFloat(), applicationContext)
                            .toInt()
                }

                override fun onAdFailed() {

                }

                override fun onAdFinished() {

                }
            },
            sessionTag
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same sessionTag that was passed to loadNativeAd, so only this screen's ad is
        // released.
        AdManager.getOrCreateInstance().destroyBanner(sessionTag)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Relies on GalleryAdapter returning a File from getItem.
        val photo: File = parent.adapter.getItem(position) as File
        openPhotoDetail(photo.absolutePath)
    }

    /**
     * The result is read by checking the permission again rather than from grantResults. If it is
     * held, the photos load. If it is denied and no rationale should be shown, which Android
     * reports once the user chose not to be asked again, AppUtils.showPermissionDialog opens.
     * Otherwise the retry dialog from showPermissionDialog appears.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1111) {
            // Received permission result for storage permission.
            // Check if the only required permission has been granted
            if (app.init.AdManager.hasPermission(this@PhotoGalleryActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                loadPhotos()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                TLog.error("PhotoGalleryActivity", "Click button REMEMBER DENIED")
                AppUtils.showPermissionDialog(this)
            } else {
                showPermissionDialog()
                TLog.error("PhotoGalleryActivity", "DENIED")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TLog.info("PhotoGalleryActivity", "FILE CHANGED: " + fileChanged)
        // The flag is static, so a change signalled while this screen was in the background causes
        // one reload here, after which the flag is cleared.
        if (fileChanged) {
            loadPhotos()
            fileChanged = false
        }
    }

    companion object {
        /**
         * Marks the saved photos as changed, and the next onResume of this activity reloads them.
         */
        fun setFileChanged(fileChanged: Boolean) {
            Companion.fileChanged = fileChanged
        }

        /**
         * Lives in the companion object, so one value is shared by every instance and outlives any
         * single activity.
         */
        private var fileChanged: Boolean = false
    }
}
