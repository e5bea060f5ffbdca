/*
 * Builds File paths for the app's storage. It resolves internal folders under StatusYNghia through
 * FileUtils. Saved pictures go in a StatusImages folder, placed through FileUtils.getExternalDir
 * on Android 10 (Q) and above and under the external storage root below that. createImageFile and
 * createPictureFile only name a file and never write to it.
 */
package app.fonts

import android.content.Context
import android.os.Build
import android.os.Environment
import app.init.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StoragePaths {

	
	fun getDir(context: Context, dir: String): File {
		return FileUtils.getInternalFilePath(context, dir)
	}
	
	fun createImageFile(context: Context): File {
		// The pattern stops at seconds, so two calls within the same second give the same file
		// name.
		val timestamp = SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.getDefault()).format(
			Date(System.currentTimeMillis())
		)
		val imageFileName = "StatusHay_$timestamp"
		return File(getStatusImageDir(context), "$imageFileName.jpg")
	}

	fun getTempCropFile(context: Context): File {
		// The temp files share the StatusYNghia/.Temp folder with getTempFile, and each call
		// returns the same fixed name, so a later write replaces an earlier one.
		return File(getDir(context, "StatusYNghia/.Temp"), ".cropTmp.png")
	}
	
	fun getFontDir(context: Context): File {
		return FileUtils.getInternalFilePath(context, "StatusYNghia/Fonts")
	}

	fun getStatusImageDir(context: Context): File {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			FileUtils.getExternalDir(context, "StatusYNghia/StatusImages/")
		} else {
			FileUtils.getDirPath(Environment.getExternalStorageDirectory(), "StatusYNghia/StatusImages/")
		}
	}

	fun getAppDir(context: Context): File {
		return FileUtils.getInternalFilePath(context, "StatusYNghia")
	}

	fun getTempFile(context: Context): File {
		return File(getDir(context, "StatusYNghia/.Temp"), "StatusYNghia.jpg")
	}

	fun createPictureFile(context: Context): File {
		// Uses a millisecond timestamp and a .png extension, unlike the second-based .jpg name of
		// createImageFile.
		return File(getStatusImageDir(context), "Picture_" + System.currentTimeMillis() + ".png")
	}

}
