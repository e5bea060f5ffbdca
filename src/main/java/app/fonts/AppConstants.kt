package app.fonts

import android.Manifest

object AppConstants {
    // Setter without a stored value; the argument is discarded.
    fun setFileProviderAuthority(authority: String) {}
    val PERMISSIONS: List<String> = listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Lowercase extensions without a leading dot.
     */
    val EXTENSIONS: Array<String> = arrayOf("jpg", "png", "gif", "jpeg")
    /**
     * Colors are hex strings including the leading #.
     */
    val COLORS: Array<String> = arrayOf("#f5f5f5", "#e7e7e7")
}
