/*
 * Reads the first item of the primary clip as text. It returns an empty string when there is no
 * clipboard service, no clip, no first item, or a clip that is not plain text.
 */
package com.lanmeto.libs.smalllib.utils

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context

object MyClipboard {

    @Suppress("Deprecation")
    fun paste(context: Context): String {
        val clipboard: ClipboardManager = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
                ?: return ""
        var clipData = ""

        // A clip with no description is accepted as plain text.
        if (clipboard.hasPrimaryClip() &&
                (clipboard.primaryClipDescription == null || clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true)) {
            //since the clipboard contains plain text.
            val item = clipboard.primaryClip?.getItemAt(0)

            // Gets the clipboard as text.
            if (item != null) {
                clipData = item.text.toString()
            }
        }
        return clipData
    }
}
