package app.init

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.tasks.DrawableListener
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Small UI and intent helpers shared by the screens: display size, colours, image loading with
 * Glide, links, the keyboard and saving a bitmap. Open so that ViewCleaner can extend it.
 */
open class AppStoreHelper {
    companion object {
        @JvmStatic
        fun getDisplayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

        @JvmStatic
        fun dpToPx(dp: Float, context: Context): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

        @JvmStatic
        fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

        @JvmStatic
        fun loadImage(context: Context?, imageView: ImageView?, url: String?) {
            if (context == null || imageView == null) return
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * The listener hears onDrawableChanged when the image is ready and onLoadFailed when it
         * failed.
         */
        @JvmStatic
        fun loadImage(context: Context?, imageView: ImageView?, url: String?, listener: DrawableListener) {
            if (context == null || imageView == null) return
            Glide.with(context).load(url).listener(GlideRequestListener(listener)).into(imageView)
        }

        @JvmStatic
        fun loadImage(context: Context?, imageView: ImageView?, url: String?, placeholderRes: Int, errorRes: Int) {
            if (context == null || imageView == null) return
            Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView)
        }

        @JvmStatic
        fun applyDrawable(imageView: ImageView, drawable: Drawable) {
            imageView.setImageDrawable(drawable)
        }

        /**
         * Stops a pending Glide load into the view and, when given, shows the placeholder.
         */
        @JvmStatic
        fun clearImage(imageView: ImageView, placeholder: Any?) {
            Glide.with(imageView.context).clear(imageView)
            when (placeholder) {
                is Drawable -> imageView.setImageDrawable(placeholder)
                is Int -> imageView.setImageResource(placeholder)
                else -> imageView.setImageDrawable(null)
            }
        }

        /**
         * A store link is a market: link or a Google Play page.
         */
        @JvmStatic
        fun isPlayStoreUrl(url: String?): Boolean {
            if (url == null) return false
            return url.startsWith("market://") || url.contains("play.google.com/store")
        }

        @JvmStatic
        fun openUrl(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Offers the file at path to the apps that take an image, with title as the subject and
         * text as the message.
         */
        @JvmStatic
        fun shareFile(activity: Activity, path: String?, title: String, text: String) {
            if (path == null) return
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            activity.startActivity(Intent.createChooser(intent, title))
        }

        @JvmStatic
        fun removeOnGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        @JvmStatic
        fun showKeyboard(activity: Activity, editText: EditText?) {
            if (editText == null) return
            editText.requestFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * The app's folder, named by the package, in the shared storage root, ending with a separator.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun getAppDir(folderName: String): String =
            android.os.Environment.getExternalStorageDirectory().absolutePath + File.separator + folderName + File.separator

        /**
         * Writes the bitmap as PNG, or JPEG when the path ends in .jpg/.jpeg, creating the parent
         * folders; false when it could not be written.
         */
        @JvmStatic
        fun saveBitmap(bitmap: Bitmap, path: String): Boolean {
            val file = File(path)
            file.parentFile?.mkdirs()
            val format = if (path.endsWith(".jpg", true) || path.endsWith(".jpeg", true))
                Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
            return try {
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
            } catch (e: IOException) {
                false
            }
        }
    }
}
