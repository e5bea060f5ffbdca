/*
 * Singleton scan callback that only logs the scanned file path when the media scanner finishes;
 * the returned uri is ignored.
 */
package app.init

import com.lanmeto.libs.smalllib.utils.TLog

import android.media.MediaScannerConnection
import android.net.Uri

object MediaScanCompleteListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String, uri: Uri?) {
        TLog.debug("SCAN MEDIA FILE", "SCAN MEDIA COMPLETED: $path")
    }
}
