/*
 * Manages four downloadable font packs for a font list: it decides when the list must be rebuilt,
 * shows or hides a download footer on the ListView, and downloads, checks and unpacks one pack at
 * a time. A footer click leads to startNextPackDownload, which picks the first pack whose Prefs
 * flag is false and passes it through startDownload to downloadPack. downloadPack stores the
 * archive name, URL and pack in fields and starts a background download. On success the body is
 * written to an internal file and verifyAndUnzip checks its MD5, extracts it into the font folder,
 * sets that pack's flag and reloads the list. Every failure path rebuilds the retry dialog from
 * those same fields, so they always describe the most recent downloadPack call.
 */
package app.fonts

import android.app.ProgressDialog
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.download.FileDownloader
import app.init.FileUtils
import com.lanmeto.libs.smalllib.utils.TLog
import app.init.Md5Utils
import app.init.Prefs
import app.init.ToastUtils
import app.status.adapter.TabFontAdapter
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statusphotoeditor.ui.activity.PhotoEditorNative
import com.lanmeto.app.statusphotoeditor.ui.components.edittext.TabFont
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Font Resource Management
 *
 * @category   Custom Fonts
 */
class FontManager(
    val activity: PhotoEditorNative,
    private val fontAdapter: TabFontAdapter,
    private val tabList: ListView
) {

    /**
     * A new dialog is created for each download, and the download callbacks dereference it with
     * !!, so they rely on downloadPack having created it first.
     */
    var progressDialog: ProgressDialog? = null
        private set
    /**
     * Set at the start of downloadPack, together with downloadUrl and selectedPack, and read later
     * by the callbacks and verifyAndUnzip to name the file, choose the checksum, set the pack flag
     * and rebuild the retry dialog.
     */
    var archiveName: String? = null
        private set
    var downloadUrl: String? = null
        private set
    var selectedPack: TabFont.FontPack? = null
        private set
    /**
     * Inflated once, on first need, and then reused for both adding and removing the footer.
     */
    private var footerView: View? = null
    val logTag = "FontManager"

    /**
     * The list is rebuilt only when needReload finds a count mismatch; the footer is hidden only
     * when the font folder has entries and all four pack flags are true.
     */
    fun loadFonts() {
        if (needReload()) {
            reloadFontList()
        }
        val ready = allFontsDownloaded
        val hasContent = folderIsNotEmpty
        TLog.debug(logTag, "FOLDER CONTAIN FONT: $hasContent")
        TLog.debug(logTag, "IS DOWNLOAD COMPLETED: $ready")
        if (hasContent && ready) {
            removeFooter()
        } else {
            // Flags may still be set while the folder is empty; clearing them makes
            // startNextPackDownload start again from Pack1.
            if (!hasContent) {
                resetPackFlags()
            }
            showDownloadFooter()
        }
    }

    /**
     * Checks the flags in order ONE, TWO, THREE, FOUR and downloads the first one that is false;
     * for example, if ONE and TWO are true, Pack3 is fetched, and if all four are true nothing
     * starts.
     */
    fun startNextPackDownload() {
        ensureFontDir()
        if (!Prefs.getBoolean("FONT_PACK_ONE", false)) {
            startDownload(
                "Pack1.zip",
                "https://fontpacks.example/atadgmi/raw/14/stonf/Pack1.zip",
                TabFont.FontPack.ONE
            )
        } else if (!Prefs.getBoolean("FONT_PACK_TWO", false)) {
            startDownload(
                "Pack2.zip",
                "https://fontpacks.example/atadgmi/raw/14/stonf/Pack2.zip",
                TabFont.FontPack.TWO
            )
        } else if (!Prefs.getBoolean("FONT_PACK_THREE", false)) {
            startDownload(
                "Pack3.zip",
                "https://fontpacks.example/atadgmi/raw/14/stonf/Pack3.zip",
                TabFont.FontPack.THREE
            )
        } else if (!Prefs.getBoolean("FONT_PACK_FOUR", false)) {
            startDownload(
                "Pack4.zip",
                "https://fontpacks.example/atadgmi/raw/14/stonf/Pack4.zip",
                TabFont.FontPack.FOUR
            )
        }
    }

    fun startDownload(
        fileName: String?,
        downloadUrl: String?,
        pack: TabFont.FontPack?
    ) {
        TLog.debug(logTag, "Start download file: $downloadUrl")
        downloadPack(fileName, downloadUrl, pack)
    }

    /**
     * Yes restarts the same download with the given arguments on the UI thread; No only closes the
     * dialog.
     */
    fun showRetryDialog(
        fileName: String?,
        downloadUrl: String?,
        pack: TabFont.FontPack?
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setTitle(R.string.title_dialog_download_error)
        builder.setMessage(R.string.message_download_error)
        builder.setPositiveButton(
            R.string.text_button_yes
        ) { _, _ -> activity.runOnUiThread { startDownload(fileName, downloadUrl, pack) } }
        builder.setNegativeButton(R.string.text_button_no, null)
            .create().show()
    }

    /**
     * The expected count is the number of entries under assets/fonts plus the files in the font
     * folder; for example, 12 assets and 30 files give 42, so an adapter holding 40 items needs a
     * reload. If listing the assets throws, assetCount stays at 10.
     */
    private fun needReload(): Boolean {
        if (fontAdapter == null) return true
        val listCount = fontAdapter.count
        val fontDir = StoragePaths.getFontDir(activity)
        var assetCount = 10
        try {
            val assetList = activity.assets.list("fonts")
            assetCount = assetList!!.size
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val fileCount =
            if (fontDir.exists() && fontDir.listFiles() != null) assetCount + fontDir.listFiles()!!.size else assetCount
        return listCount != fileCount
    }

    private fun ensureFontDir() {
        val fontDir = StoragePaths.getFontDir(activity)
        if (!fontDir.exists()) {
            fontDir.mkdirs()
        }
    }

    /**
     * True only when the folder exists and lists at least one entry; a null listing counts as
     * empty.
     */
    private val folderIsNotEmpty: Boolean
        get() {
            val fontDir = StoragePaths.getFontDir(activity)
            return if (fontDir.exists()) {
                val fontFiles = fontDir.listFiles()
                fontFiles != null && fontFiles.isNotEmpty()
            } else false
        }

    private fun resetPackFlags() {
        Prefs.putBoolean("FONT_PACK_ONE", false)
        Prefs.putBoolean("FONT_PACK_TWO", false)
        Prefs.putBoolean("FONT_PACK_THREE", false)
        Prefs.putBoolean("FONT_PACK_FOUR", false)
    }

    /**
     * True only when all four flags are set; verifyAndUnzip sets them after a successful
     * extraction, and resetPackFlags clears them.
     */
    val allFontsDownloaded: Boolean
        get() {
            val packOne = Prefs.getBoolean("FONT_PACK_ONE", false)
            val packTwo = Prefs.getBoolean("FONT_PACK_TWO", false)
            val packThree = Prefs.getBoolean("FONT_PACK_THREE", false)
            val packFour = Prefs.getBoolean("FONT_PACK_FOUR", false)
            return packOne && packTwo && packThree && packFour
        }

    private fun showDownloadFooter() {
        if (footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(R.layout.footer_download_font, null)
            footerView?.setOnClickListener {
                // A click starts the next pack only when the activity reports that the TAB picker
                // can be used.
                if (activity.canUsePicker(PhotoEditorNative.PickerType.TAB)) {
                    startNextPackDownload()
                }
            }
        }
        // Checking the footer count stops repeated loadFonts calls from adding the same footer
        // more than once.
        if (tabList.footerViewsCount == 0) {
            tabList.addFooterView(footerView)
        }
    }
    fun removeFooter() {
        if (tabList.footerViewsCount != 0) {
            tabList.removeFooterView(footerView)
        }
    }

    fun getInternalFile(fileName: String?): File =
        FileUtils.getInternalFile(activity, fileName)

    /**
     * Uses the files already downloaded into the font folder when it has entries; otherwise it
     * falls back to the adapter's own reloadFonts.
     */
    fun reloadFontList() {
        val fontDir = StoragePaths.getFontDir(activity)
        if (fontDir.exists() && !fontDir.list().isNullOrEmpty()) {
            TLog.debug(
                logTag,
                "Re-load cached font folder. Folder >Fonts< is EXIST!"
            )
            fontAdapter.loadFonts(fontDir.listFiles())
        } else {
            fontAdapter.reloadFonts()
        }
    }

    /**
     * Download *.zip file
     *
     * @progress: show dialog
     * @failed show retry dialog
     * 1. Yes: load again
     * 2. No: close dialog
     */
    private fun downloadPack(
        fileName: String?,
        downloadUrl: String?,
        pack: TabFont.FontPack?
    ) {
        // These fields are stored before the background task starts, so the callbacks, which run
        // later, read the values for this download.
        archiveName = fileName
        this.downloadUrl = downloadUrl
        selectedPack = pack
        showProgressDialog()
        val downloadCallback: FileDownloader.DownloadCallback = object : FileDownloader.DownloadCallback {
            override fun onProgress(current: Long, total: Long, done: Boolean) {
                // The result is a percentage; for example, current 2500000 of total 10000000 gives
                // 2500000*100/10000000 = 25. Multiplying before dividing keeps the integer result
                // from dropping to 0.
                progressDialog!!.progress = (current * 100 / total).toInt()
            }

            override fun onError(statusCode: Int, error: String) {
                TLog.error(logTag, "ERROR Status Code: " + statusCode + "; " + error)
                progressDialog!!.dismiss()
                // The retry dialog is posted to the UI thread and reuses the stored fields, so the
                // same pack is offered again.
                activity.runOnUiThread { showRetryDialog(archiveName, this@FontManager.downloadUrl, selectedPack) }
            }

            override fun onSuccess(body: ResponseBody) {
                val isToInternalMem = writeToFile(archiveName, body)
                TLog.debug(
                    logTag,
                    "FILE DOWNLOAD SUCCESS > WRITE TO DISK: $isToInternalMem"
                )

                if (isToInternalMem) {
                    // The expected checksum is chosen by archive name; any name other than the
                    // first three gets the last value.
                    val md5Check = when (archiveName) {
                        "Pack1.zip" -> "01916a8d9d2617b5975771e227dd44db"
                        "Pack2.zip" -> "6158ab193989bbab44a39697a5b895c8"
                        "Pack3.zip" -> "b67264abdc8cebed4785b552f26cd315"
                        else -> "9B24E9283A8A2E3118BB2AB2193845D0"
                    }
                    val archiveFile =
                        getInternalFile(archiveName)
                    verifyAndUnzip(archiveFile, md5Check)
                    // The dialog is dismissed only after verifyAndUnzip returns, so it stays
                    // visible during the check and extraction.
                    progressDialog!!.dismiss()
                } else {
                    progressDialog!!.dismiss()
                    // A failed write goes through the same path as a network error, with status
                    // -1, which leads to the retry dialog.
                    onError(-1, "")
                }
            }
        }

        val downloadTask: AsyncTask<Void, Void, Void> =
            object : AsyncTask<Void, Void, Void>() {

                // The download runs inside doInBackground, so the network work is off the UI
                // thread; it reads the downloadUrl field rather than a captured parameter.
                override fun doInBackground(vararg params: Void): Void? {
                    val downloader = FileDownloader()
                    downloader.download(this@FontManager.downloadUrl, downloadCallback)
                    return null
                }
            }
        downloadTask.execute()
    }

    private fun showProgressDialog() {
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setTitle(R.string.title_download_dialog)
        progressDialog!!.setMessage(activity.getString(R.string.message_download_dialog))
        // The dialog cannot be cancelled by the user, so only the download callbacks close it.
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    private fun writeToFile(fileName: String?, body: ResponseBody): Boolean {
        // Copies the body into the internal file in 4096-byte chunks until read returns -1. It
        // returns true after flush and false on IOException; the outer catch also turns an
        // IOException thrown while closing the streams into false, even after a complete copy.
        return try {
            val innerFile: File = FileUtils.getInternalFile(activity, fileName)
            var outputStream: OutputStream? = null
            var inputStream: InputStream? = null
            try {
                val fileReader = ByteArray(4096)
                // contentLength may be -1 when the size is unknown; here it is only logged.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(innerFile)
                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read) //write to disk
                    fileSizeDownloaded += read.toLong()
                    TLog.debug(
                        logTag,
                        "file download: " + fileSizeDownloaded + " of " + fileSize
                    )
                }
                outputStream.flush()
                true
            } catch (e: IOException) {
                false
            } finally {
                if (inputStream != null) {
                    inputStream.close()
                }
                outputStream?.close()
            }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Kiểm tra tập tin ZIP (checkMd5) trước khi unzip
     *
     * @param zipFile file ẩn bên trong bộ nhớ
     */
    fun verifyAndUnzip(
        zipFile: File,
        md5: String?
    ) {
        // On a checksum mismatch the retry dialog is posted and the method returns before
        // extraction, before the flag update and before the archive is deleted.
        if (!Md5Utils.verifyMd5(md5, zipFile)) {
            activity.runOnUiThread { showRetryDialog(archiveName, downloadUrl, selectedPack) }
            return
        }
        TLog.debug(logTag, "ZIP CheckMD5 successful ")
        try {
            // The folder is recreated if needed so that extractAll has a target directory.
            ensureFontDir()
            net.lingala.zip4j.ZipFile(zipFile.path).extractAll(
                StoragePaths.getFontDir(activity).path
            )
            TLog.debug(logTag, "ZIP Unzip successful")
            // The flag is set only after extractAll succeeds, so a pack whose extraction fails
            // stays pending for startNextPackDownload.
            when (selectedPack) {
                TabFont.FontPack.ONE -> Prefs.putBoolean("FONT_PACK_ONE", true)
                TabFont.FontPack.TWO -> Prefs.putBoolean("FONT_PACK_TWO", true)
                TabFont.FontPack.THREE -> Prefs.putBoolean("FONT_PACK_THREE", true)
                TabFont.FontPack.FOUR -> Prefs.putBoolean("FONT_PACK_FOUR", true)
                null -> {}
            }
            // This block changes the ListView footer and the adapter, so it is posted to the UI
            // thread.
            activity.runOnUiThread {
                if (allFontsDownloaded) {
                    removeFooter()
                }
                reloadFontList()
            }
        } catch (e: net.lingala.zip4j.exception.ZipException) {
            // An extraction failure shows only a toast; no retry dialog appears and the pack flag
            // stays false.
            TLog.debug(logTag, "Unzip unSuccessful")
            ToastUtils.showStringResOnThread(R.string.zip_extract_fail, true)
        }
        // The archive is deleted once extraction has been attempted, whether or not it succeeded.
        val del = zipFile.delete()
        TLog.debug(logTag, "Deleted ZIP cache? $del")
    }
}
