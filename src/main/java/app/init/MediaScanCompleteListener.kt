package app.init

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * Stateless singleton, so one instance can serve every scan request.
 */
object MediaScanCompleteListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String, uri: Uri?) {
        Logger.log("SCAN MEDIA FILE", "SCAN MEDIA COMPLETED: $path")
    }
}
