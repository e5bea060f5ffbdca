/*
 * Shares the app through a text built from its package name, and inserts ad placeholder rows into
 * status lists.
 */
package app.share

import android.content.Context
import com.lanmeto.app.statushay.R
import com.lanmeto.app.statushay.model.VLangStatus
import com.lanmeto.libs.smalllib.utils.Utils

object ShareHelper {
    fun shareApp(context: Context) {
        val shareBody =
            context.resources.getString(R.string.share_app, context.packageName)
        Utils.shareApp(context, shareBody)
    }

    fun addAdPlaceholders(rawList: ArrayList<VLangStatus>): ArrayList<VLangStatus> {
        // Insert placeholder items (type -2) at positions 5 and 10
        val itemCount = rawList.size
        if (itemCount > 10) {
            if (rawList[5].type != -2) {
                rawList.add(5, VLangStatus(-2, "", ""))
            }
            // This check runs after the first insert, so indexes have shifted: with 12 rows, old
            // row 9 now sits at 10, and the list ends with 14 rows.
            if (rawList[10].type != -2) {
                rawList.add(10, VLangStatus(-2, "", ""))
            }
        }

        return rawList
    }
}
