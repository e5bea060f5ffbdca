package com.lanmeto.app.statusphotoeditor.ui.activity

import app.fonts.AppConstants
import java.io.File
import java.io.FilenameFilter

 class PhotoFileFilter : FilenameFilter {
    companion object {
        val instance:PhotoFileFilter by lazy { PhotoFileFilter() }
    }
    /**
     * Accepts a name containing any entry of AppConstants.EXTENSIONS. The directory argument is
     * ignored.
     */
    override fun accept(file: File?, name: String): Boolean {
        for (extension in AppConstants.EXTENSIONS) {
            if (name.contains(extension)) {
                return true
            }
        }
        return false
    }
}
