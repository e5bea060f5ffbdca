/*
 * Runs the status photo editor: the status text sits over a background photo, and stickers plus a
 * rendered image of the text are layered on it in a StickerView. Backgrounds and stickers load as
 * bitmaps through Glide from format strings filled with a folder and a number. The sticker folder
 * list is downloaded on a worker thread and cached after the first success. The bars, background
 * list, edit-photo bar and text editor are built in onCreate and call back into this activity.
 * Picking and cropping chain two activity results, and saving draws the sticker root layout into
 * an image file.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.editor.listener.BackgroundListener
import app.editor.listener.ToolbarListener
import app.fonts.StoragePaths
import app.init.AdManager
import app.init.AppStoreHelper
import app.init.Prefs
import app.init.ToastUtils
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.components.ManagerEditPhoto
import com.lanmeto.app.statusphotoeditor.ui.components.ManagerViewListBackground
import com.lanmeto.app.statusphotoeditor.ui.components.ManagerViewTopBottom
import com.lanmeto.app.statusphotoeditor.ui.components.StatusTextEditor
import com.lanmeto.app.statusphotoeditor.ui.dialog.SaveConfirmDialog
import com.lanmeto.libs.libsticker.ListStickerFragmentLibSticker
import com.lanmeto.libs.libsticker.OnStickerClickListenerLibSticker
import com.lanmeto.libs.networklibs.core.model.ListSticker
import com.xiaopo.flying.photo.ScaleImageView
import com.xiaopo.flying.photo.ZoomLayout
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.StickerView
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * The status photo editor: the status text over a background of its category, with the
 * background list, stickers, the text editor, the edit-photo tools and save.
 * Extras: STATUS_TEXT, STATUS_FOLDER (the backgrounds' folder) and STATUS_TOTAL_BG (their count),
 * or BUNDLE_KEY_PHOTO_EDIT_PATH (a saved photo to edit as the background).
 */
class PhotoEditorNative : BaseAppCompatActivity(), ToolbarListener, StatusTextEditor.BitmapCallback,
    StatusTextEditor.PanelListener, BackgroundListener, OnStickerClickListenerLibSticker {

    @JvmField var layoutAdsPhotoEditor: LinearLayout? = null
    @JvmField var layoutRootSticker: RelativeLayout? = null
    /**
     * ManagerEditPhoto zooms the photo through this layout.
     */
    @JvmField var layoutZoom: ZoomLayout? = null
    /**
     * Shows the background; setBackground and ManagerEditPhoto's previews both draw into it.
     */
    @JvmField var photoMain: ScaleImageView? = null
    @JvmField var stickerView: StickerView? = null
    /**
     * Shows the plain status text until onBitmapCaptured replaces it with the text editor's
     * rendered image and hides it.
     */
    @JvmField var txtStatusTemp: TextView? = null

    /**
     * Passed to canUsePicker to say where a picker is opened from.
     */
    enum class PickerType {
        TAB,
        DIALOG
    }

    /**
     * Empty when the STATUS_TEXT extra is missing; only this class can set it.
     */
    var statusText: String = ""
        private set
    private var folder: String? = null
    /**
     * Number of backgrounds in the folder; 0, the default when the extra is absent, skips loading
     * a first background.
     */
    private var totalBackground = 0

    /** The background photo as shown, before any sticker or text. */
    var backgroundBitmap: Bitmap? = null
        /**
         * Set only through setBackground; ManagerEditPhoto reads it when its bar opens, as the
         * photo to restore on back.
         */
        private set

    private lateinit var managerTopBottom: ManagerViewTopBottom
    private lateinit var managerListBackground: ManagerViewListBackground
    private lateinit var managerEditPhoto: ManagerEditPhoto
    lateinit var statusTextEditor: StatusTextEditor
        private set

    /** The status text as placed on the photo once it has been through the text editor. */
    private var textSticker: DrawableSticker? = null
    /**
     * Stays null after a failed or empty download, so the next tap on the sticker tool tries
     * again; once set, later taps skip the network.
     */
    private var stickerFolders: List<ListSticker>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so the window and the inflated views take
        // it.
        setTheme(R.style.EditorTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_editor_native)
        ButterKnife.bind(this)
        statusText = intent.getStringExtra("STATUS_TEXT") ?: ""
        folder = intent.getStringExtra("STATUS_FOLDER")
        totalBackground = intent.getIntExtra("STATUS_TOTAL_BG", 0)
        txtStatusTemp!!.text = statusText

        // Created after setContentView because ManagerEditPhoto binds its views from this layout
        // in its constructor; statusTextEditor is lateinit and read by onBackPressed, so it must
        // exist before any back press.
        managerTopBottom = ManagerViewTopBottom(this)
        managerListBackground = ManagerViewListBackground(this)
        managerEditPhoto = ManagerEditPhoto(this)
        statusTextEditor = StatusTextEditor(this)

        // The first background of the category.
        if (totalBackground > 0) {
            // The folder fills the %s slot and 0 the %d slot of BACKGROUND_URL; Locale.US keeps
            // the number in ASCII digits.
            onBackgroundSelected(String.format(Locale.US, BACKGROUND_URL, folder, 0))
        }
        // A file that cannot be decoded is ignored. If both extras are given, the Glide load above
        // usually finishes later and replaces this photo, since its callback is asynchronous.
        intent.getStringExtra("BUNDLE_KEY_PHOTO_EDIT_PATH")?.let { path ->
            BitmapFactory.decodeFile(path)?.let { setBackground(it) }
        }
    }

    fun getTotalBackgrounds(): Int = totalBackground

    /** The backgrounds' folder on the server. */
    fun getBackgroundFolder(): String? = folder

    /** A background picked in the list: its full-size url. */
    override fun onBackgroundSelected(value: String) {
        // Glide delivers the bitmap on the main thread; a failed load keeps the current background
        // and shows the no-network message.
        Glide.with(this).asBitmap().load(Uri.parse(value)).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                setBackground(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                ToastUtils.showStringRes(R.string.message_not_connect_network)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * The one place the background changes; it keeps backgroundBitmap and the shown image in step,
     * which the edit bar and the crop result rely on.
     */
    fun setBackground(bitmap: Bitmap) {
        backgroundBitmap = bitmap
        photoMain!!.setImageBitmap(bitmap)
    }

    /**
     * Closes the background list and the sticker list so another tool opens alone.
     */
    fun hideToolPanels() {
        managerListBackground.setListVisibility(View.GONE)
        hideStickerList()
    }

    /** Picks a photo from the device; it comes back through CropActivity. */
    fun requestCameraAndPick() {
        hideToolPanels()
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_PHOTO)
    }

    /** Hands the bitmap to CropActivity through the temp file; the crop comes back in onActivityResult. */
    fun startCrop(bitmap: Bitmap) {
        val file = StoragePaths.getTempFile(this)
        // JPEG has no alpha channel, so transparent pixels are not kept in the file CropActivity
        // reads.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        startCrop(file)
    }

    private fun startCrop(file: File) {
        val intent = Intent(this, CropActivity::class.java)
        intent.putExtra("BUNDLE_KEY_URI_CROP", file.absolutePath)
        startActivityForResult(intent, REQUEST_CROP)
    }

    /**
     * A pick is copied to a temp file and sent to crop; a crop is decoded and goes to the
     * edit-photo bar if it is open, else becomes the background. A cancelled result, or one with
     * no data, stops here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_PICK_PHOTO -> {
                val uri = data.data ?: return
                val file = StoragePaths.getTempFile(this)
                // The content URI is copied into a file because CropActivity takes a file path; if
                // the stream cannot be opened the flow stops without a message.
                contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { input.copyTo(it) }
                } ?: return
                startCrop(file)
            }
            REQUEST_CROP -> {
                // A missing path or an undecodable file ends the flow silently.
                val path = data.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP") ?: return
                val bitmap = BitmapFactory.decodeFile(path) ?: return
                // When the edit bar started the crop, the crop only replaces its working copy, so
                // save or back in that bar still decides the final background.
                if (managerEditPhoto.isShowing()) {
                    managerEditPhoto.onCropped(bitmap)
                } else {
                    setBackground(bitmap)
                }
            }
        }
    }

    /** Font packs download only with a network. */
    fun canUsePicker(type: PickerType): Boolean {
        if (!AdManager.getInstance().isNetworkConnected(this)) {
            ToastUtils.showStringRes(R.string.message_not_connect_network)
            return false
        }
        return true
    }

    fun openTextStyleIntro() {
        startActivity(Intent(this, IntroTextStyleActivity::class.java))
    }

    // Toolbar roles, as ManagerViewTopBottom wires them.

    /** The top bar's back. */
    override fun onBack() {
        // Routed through onBackPressed so the toolbar's back closes open panels first, as the
        // system back key does.
        onBackPressed()
    }

    /** Save (btnSave and btnSaveShare). */
    override fun onSave() {
        hideToolPanels()
        savePhoto()
    }

    /** The edit-photo tools. */
    override fun onEditPhoto() {
        hideToolPanels()
        managerEditPhoto.show()
    }

    /** Stickers. */
    override fun onSticker() {
        // Only the background list is hidden here; an open sticker list is replaced by
        // showStickerList's fragment transaction.
        managerListBackground.setListVisibility(View.GONE)
        val folders = stickerFolders
        if (folders != null) {
            showStickerList(folders)
            return
        }
        // OkHttp's execute blocks, so the download runs on a plain thread; runOnUiThread hands the
        // result back because views and fragments change only on the main thread.
        Thread {
            // Any failure, whether a network error, a non-2xx status or bad JSON, yields null,
            // which the UI step reports as no network.
            val list = try {
                val request = Request.Builder().url(STICKER_LIST_URL).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // Maps lower_case_with_underscores JSON keys to ListSticker's camelCase
                        // fields; the body must be a top-level array.
                        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                            .fromJson(response.body()!!.string(), Array<ListSticker>::class.java)?.toList()
                    } else null
                }
            } catch (e: Exception) {
                null
            }
            runOnUiThread {
                // An empty array is treated like a failure and is not cached.
                if (list.isNullOrEmpty()) {
                    ToastUtils.showStringRes(R.string.message_not_connect_network)
                } else {
                    stickerFolders = list
                    showStickerList(list)
                }
            }
        }.start()
    }

    /** The text editor. */
    override fun onText() {
        hideToolPanels()
        statusTextEditor.setVisibilityAnimated(View.VISIBLE, true)
    }

    /** The background list. */
    override fun onBackground() {
        hideStickerList()
        managerListBackground.setListVisibility(View.VISIBLE)
    }

    private fun showStickerList(folders: List<ListSticker>) {
        // The download can finish after the activity has started finishing; no fragment is added
        // then.
        if (isFinishing) return
        // The saved page is clamped to the list, e.g. a stored 7 with 5 folders gives 4. The list
        // is never empty here, because onSticker passes and caches only non-empty lists.
        val index = Prefs.getInt("STICKER_INDEX_PAGE", 0).coerceIn(0, folders.size - 1)
        val fragment = ListStickerFragmentLibSticker.newInstance(folders[index], R.color.lib_sticker_bg_sticker_common, null)
        findViewById<View>(R.id.layoutListSticker)!!.visibility = View.VISIBLE
        // commitAllowingStateLoss still runs after onSaveInstanceState, where commit would throw;
        // the change may then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.layoutListSticker, fragment).commitAllowingStateLoss()
    }

    private fun hideStickerList() {
        // With no fragment in the container the list counts as closed, and the container's
        // visibility is left as it is.
        val fragment = supportFragmentManager.findFragmentById(R.id.layoutListSticker) ?: return
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        findViewById<View>(R.id.layoutListSticker)!!.visibility = View.GONE
    }

    /** A sticker picked in the list: its image is added to the photo. */
    override fun onStickerClick(sticker: ListSticker, position: Int) {
        hideStickerList()
        // Sticker images are numbered from 1 while list positions start at 0, so the %d slot gets
        // position + 1.
        val url = String.format(Locale.US, STICKER_URL, sticker.folder, position + 1)
        Glide.with(this).asBitmap().load(Uri.parse(url)).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Each pick adds a new sticker; earlier ones stay.
                stickerView!!.addSticker(DrawableSticker(BitmapDrawable(resources, resource)))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** The text editor's picture of the status text replaces the text on the photo. */
    override fun onBitmapCaptured(bitmap: Bitmap) {
        // Only one text sticker is kept: the previous capture is removed first, so editing the
        // text again does not stack copies.
        textSticker?.let { stickerView!!.remove(it) }
        textSticker = DrawableSticker(BitmapDrawable(resources, bitmap))
        stickerView!!.addSticker(textSticker!!)
        txtStatusTemp!!.visibility = View.GONE
    }

    /**
     * Called through StatusTextEditor.PanelListener when its panel opens: the top bar and bottom
     * tools are hidden, and onHide brings both back.
     */
    override fun onShow() {
        managerTopBottom.setTopVisibility(View.GONE)
        managerTopBottom.setBottomToolsVisibility(View.GONE, true)
    }

    override fun onHide() {
        managerTopBottom.setTopVisibility(View.VISIBLE)
        managerTopBottom.setBottomToolsVisibility(View.VISIBLE, true)
    }

    /**
     * Writes the picture (background, text and stickers, as shown) as a JPEG in the app's folder,
     * adds it to the gallery and opens SavedPhotoActivity on it.
     */
    fun savePhoto() {
        val root = layoutRootSticker!!
        // A width or height of 0 means the layout has not been measured; createBitmap would throw
        // on a zero size.
        if (root.width == 0 || root.height == 0) {
            ToastUtils.showStringRes(R.string.error_save_image)
            return
        }
        // Sized to the view in pixels, so the saved image has the layout's on-screen resolution,
        // not the background's own.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Locked, the sticker view draws no selection frame.
        val locked = stickerView!!.isLocked
        stickerView!!.setLocked(true)
        root.draw(Canvas(bitmap))
        // Puts back the user's earlier lock state right after the single draw.
        stickerView!!.setLocked(locked)
        val file = StoragePaths.createImageFile(this)
        // On a false result the screen stays, and no gallery scan or saved-photo screen follows.
        if (!AppStoreHelper.saveBitmap(bitmap, file.absolutePath)) {
            ToastUtils.showStringRes(R.string.error_save_image)
            return
        }
        // The scan makes the new file visible to gallery apps; no completion callback is needed.
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        val intent = Intent(this, SavedPhotoActivity::class.java)
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", file.absolutePath)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // The innermost open thing closes first: the text editor if it takes the press, then the
        // edit-photo bar, then an open sticker or background list. Only when nothing is open does
        // the save dialog appear.
        when {
            statusTextEditor.handleBackPress() -> return
            // Clicking the bar's back button in code restores the photo and zoom from before the
            // bar opened.
            managerEditPhoto.isShowing() -> managerEditPhoto.onClick(managerEditPhoto.btnBackEditPhoto)
            findViewById<View>(R.id.layoutListSticker)!!.visibility == View.VISIBLE ||
                findViewById<View>(R.id.layoutParentListBackground)!!.visibility == View.VISIBLE -> hideToolPanels()
            else -> SaveConfirmDialog(this).show()
        }
    }

    companion object {
        /**
         * These codes tell the pick result from the crop result in onActivityResult.
         */
        private const val REQUEST_PICK_PHOTO = 1001
        private const val REQUEST_CROP = 1002
        /**
         * In each format string %s takes the folder and %d the number, always filled with
         * Locale.US.
         */
        private const val BACKGROUND_URL = "https://assets.example/raw/14//gb/%s/gb_%d.jpg"
        private const val STICKER_URL = "https://stickers.example/atadgmi/raw/14/srekcits/%s/image_%d.png"
        private const val STICKER_LIST_URL = "https://stickers.example/atadgmi/raw/14/srekcits/list.json"
    }
}
