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
    override fun accept(file: File?, s: String): Boolean {
        for (permission in AppConstants.EXTENSIONS) {
            if (s.contains(permission)) {
                return true
            }
        }
        return false
    }
}
