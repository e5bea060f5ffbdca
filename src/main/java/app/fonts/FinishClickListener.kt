/*
 * Dialog button handler that finishes the given activity, whichever dialog or button calls it.
 */
package app.fonts

import android.app.Activity
import android.content.DialogInterface

internal class FinishClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, which: Int) {
		activity.finish()
	}
}
