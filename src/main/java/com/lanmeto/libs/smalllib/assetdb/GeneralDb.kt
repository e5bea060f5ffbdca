package com.lanmeto.libs.smalllib.assetdb

import android.content.Context
import com.lanmeto.libs.smalllib.data.Pref
import com.lanmeto.libs.smalllib.model.NotifyData
import com.lanmeto.libs.smalllib.utils.Utils

class GeneralDb(context: Context, dbName:String, version: Int) : SQLiteAssetHelper(context, dbName,null, version) {

    companion object {

    }

    /**
     * Returns null when the Status table has no rows.
     */
    fun getRandomStatus(): NotifyData? {
        var data: NotifyData?
        val db = readableDatabase
        // Ordering by RANDOM() with limit "1" yields at most one row, so the loop runs at most
        // once.
        val cursor = db.query("Status", arrayOf("id", "type", "author", "vi"),
            null, null, null, null, "RANDOM()", "1")
        data = null
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val type = cursor.getInt(cursor.getColumnIndex("type"))
                val encodedMsg = cursor.getString(cursor.getColumnIndex("vi"))
                // decode with the key from Pref
                val decodedMsg = Utils.decode(Pref.key, encodedMsg)
                data = NotifyData(type.toString(), decodedMsg)
                cursor.moveToNext()
            }
        }
        cursor.close()
        return data
    }
}
