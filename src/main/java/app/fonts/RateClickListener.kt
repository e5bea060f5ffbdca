package app.fonts

import android.app.Activity
import android.content.DialogInterface
import app.init.AppStoreHelper

/**
 * Opens the store listing for this app's own package, whichever button was pressed.
 */
internal class RateClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppStoreHelper.instance.openStore(activity, activity.packageName)
    }
}
