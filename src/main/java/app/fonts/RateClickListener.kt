package app.fonts

import android.app.Activity
import android.content.DialogInterface
import com.lanmeto.libs.smalllib.utils.Utils

/**
 * Opens the store listing for this app's own package, whichever button was pressed.
 */
internal class RateClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Utils.runAppOrOpenCHPlay(activity, activity.packageName, false)
    }
}
