/*
 * Stateless helpers that an Android app calls directly. They cover accent stripping and
 * HTML-to-text conversion, a reversible XOR-plus-Base64 string transform, date formatting,
 * resource lookup by name, toasts, the clipboard, hiding the keyboard, and intents that open the
 * home screen, the app store or a plain-text send. encode and decode both go through xorBytes, so
 * decode with the same key returns what encode was given. No method keeps state; each acts right
 * away on the Context or Activity it is handed.
 */
package com.lanmeto.libs.smalllib.utils

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Base64
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lanmeto.libs.smalllib.R
import com.lanmeto.libs.smalllib.flag.Env
import com.google.android.gms.ads.AdRequest
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.apache.commons.lang3.StringUtils
import me.drakeet.support.toast.ToastCompat

object Utils {


    /**
     * XORs each byte of a with the key b, wrapping the key index. For a 5-byte a and a 2-byte b,
     * the key bytes used are b[0], b[1], b[0], b[1], b[0]. The result has the length of a, and b
     * must be non-empty whenever a is. Applying it twice with the same key restores the input.
     */
    private fun xorBytes(a: ByteArray, b: ByteArray): ByteArray {
        val out = ByteArray(a.size)
        for (i in a.indices) {
            out[i] = (a[i].toInt() xor b[i % b.size].toInt()).toByte()
        }
        return out
    }

    /**
     * stripAccents removes combining marks after Unicode decomposition. đ and Đ carry a stroke
     * rather than a combining mark, so they are mapped by hand; for example "Đường" becomes
     * "Duong".
     */
    fun removeAccents(text: String): String {
        var result = StringUtils.stripAccents(text)
        result = result.replace('đ', 'd')
        result = result.replace('Đ', 'D')
        return result
    }

    /**
     * Puts s on the clipboard as plain text, replacing the previous clip, then confirms with a
     * short toast.
     */
    fun copy(context: Context, s: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", s)
        clipboard.setPrimaryClip(clip)
        ToastCompat.makeText(context, R.string.toast_copied, Toast.LENGTH_SHORT).show()
    }

    /**
     * Inverse of encode: Base64 decoding ignores the line breaks that DEFAULT encoding inserts,
     * and the key must match the one used to encode.
     */
    fun decode(key: String, base64String: String): String {
        try {

            val bytes = Base64.decode(base64String, Base64.DEFAULT)
            val res = xorBytes(bytes, key.toByteArray(Charsets.UTF_8))
            return String(res, Charsets.UTF_8)

        } catch (unused: UnsupportedEncodingException) {

        }
        return base64String
    }

    /**
     * The UTF-8 bytes are XORed with the key, then Base64-encoded. With DEFAULT flags the output
     * is wrapped at 76 characters and ends in a newline, so callers comparing strings should
     * decode rather than compare encoded text.
     */
    fun encode(key: String, rawString: String): String {

        try {
            val bytes = rawString.toByteArray(Charsets.UTF_8)
            val res = xorBytes(bytes, key.toByteArray(Charsets.UTF_8))
            val EncodeToString = Base64.encodeToString(res, Base64.DEFAULT)
            return EncodeToString

        } catch (unused: UnsupportedEncodingException) {
        }
        return rawString
    }

    /**
     * This only brings the launcher to the front; it does not call finish(), so the activity and
     * process stay alive.
     */
    fun fastExitApp(activity: Activity) {

        // return start page
        val i = Intent(Intent.ACTION_MAIN)
        i.addCategory(Intent.CATEGORY_HOME)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(i)
    }

    /**
     * Debug builds register a test device, so ads shown during development are served as test ads.
     */
    fun getAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        return if (Env.IS_DEBUG) {
            builder.addTestDevice("YOUR_TEST_DEVICE_ID").build()
        } else builder.build()
    }

    /**
     * Converts epoch milliseconds to a Date; the default-time-zone Calendar only carries the value
     * through.
     */
    fun getDateTime(time: Long): Date {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        return cal.time
    }

    /**
     * Yields 12 zero-padded digits, year then month, day, 24-hour hour and minute, so strings of
     * this form sort chronologically.
     */
    fun getDateTimeString(date: Date): String {
        val dateFormat =
            SimpleDateFormat("yyyyMMddHHmm", Locale("vi_VN"))
        return dateFormat.format(date)
    }

    /**
     * Strips tags and resolves entities, so "<b>a &amp; b</b>" becomes "a & b". Android N and
     * later take the legacy-mode overload; older versions use the single-argument form.
     */
    fun getFormatedString(text: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Html.fromHtml(text).toString()
        }
    }

    /**
     * Same branching as getFormatedString, but keeps the styling spans for use in a TextView.
     */
    fun getText(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * Puts the time first, then the date, for display, for example "14:05 03/03/2021".
     */
    fun getPrettyDateTimeString(date: Date): String {
        val dateFormat =
            SimpleDateFormat("HH:mm dd/MM/yyyy", Locale("vi_VN"))
        return dateFormat.format(date)
    }

    /**
     * getIdentifier returns 0 when no resource matches, and ContextCompat.getDrawable then throws
     * Resources.NotFoundException instead of returning null.
     */
    fun getResourcesByName(context: Context, drawableType: String, name: String): Drawable? {
        return ContextCompat.getDrawable(
            context, context.resources.getIdentifier(
                name, drawableType,
                context.packageName
            )
        )
    }

    /**
     * Returns 0 when the name is not found, since getIdentifier does not throw for that. -1, with
     * an error toast, appears only if the lookup itself throws.
     */
    fun getResourceId(
        context: Context, name: String, defType: String,
        packageName: String
    ): Int {
        try {
            return context.resources.getIdentifier(name, defType, packageName)
        } catch (e: Exception) {
            ToastCompat.makeText(context, context.resources.getString(R.string.default_error_msg), Toast.LENGTH_SHORT).show()
            return -1
        }

    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Tries the store app's market: scheme first; if no app handles it, startActivity throws and
     * the web search URL is opened instead.
     */
    fun moreApps(context: Context) {
        val devname = context.resources.getString(R.string.dev_name)
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=$devname")
                )
            )
        } catch (anfe: Exception) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/search?q=$devname")
                )
            )
        }

    }

    /**
     * Joins the strings with no separator, so ("Saved", " 3 items") shows "Saved 3 items". Any
     * failure to show the toast is swallowed.
     */
    fun quickToastLong(context: Context, vararg msgs: String) {

        try {
            val sb = StringBuilder()
            for (msg in msgs) {
                sb.append(msg)
            }

            ToastCompat.makeText(context, sb.toString(), Toast.LENGTH_LONG).show()
        } catch (ignore: Exception) {
        }

    }

    /**
     * msg is a string resource id, resolved by the toast.
     */
    fun quickToastLong(context: Context, msg: Int) {
        try {
            ToastCompat.makeText(context, msg, Toast.LENGTH_LONG).show()
        } catch (ignore: Exception) {
        }

    }

    /**
     * Short-duration counterpart of the vararg quickToastLong, with the same joining and
     * swallowing.
     */
    fun quickToastShort(context: Context, vararg msgs: String) {

        try {
            val sb = StringBuilder()
            for (msg in msgs) {
                sb.append(msg)
            }

            ToastCompat.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show()
        } catch (ignore: Exception) {
        }

    }

    /**
     * Short-duration toast for a string resource id.
     */
    fun quickToastShort(context: Context, msg: Int) {
        try {
            ToastCompat.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } catch (ignore: Exception) {
        }

    }

    /**
     * Opens the installed app only when asked and when the package has a launch intent; otherwise
     * it opens the store details page, falling back from market: to the web URL.
     */
    fun runAppOrOpenCHPlay(ctx: Context, bundleID: String, openInstalledApp: Boolean) {
        val launchIntent = ctx.packageManager.getLaunchIntentForPackage(bundleID)
        if (openInstalledApp && launchIntent != null) {
            ctx.startActivity(launchIntent)//null pointer check in case package name was not found
        } else {
            try {
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$bundleID")))
            } catch (anfe: Exception) {
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$bundleID")
                    )
                )
            }

        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. Assigning flags replaces
     * any others.
     */
    fun shareApp(context: Context, text: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(sendIntent)
    }

    /**
     * show() can throw, for example BadTokenException when the host activity is finishing; this
     * call swallows any such exception.
     */
    fun showDialogIfYouCan(dialog: Dialog){
        try {
            dialog.show()
        }catch (e:Exception){
        }

    }


}
