/*
 * Reads a prepackaged asset SQLite database through SQLiteAssetHelper. It builds a NotifyData from
 * one randomly chosen Status row. The message and its category title are both stored encoded and
 * are decoded with Pref.key through Utils.decode.
 */
package com.lanmeto.libs.smalllib.assetdb

import android.content.Context
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import com.lanmeto.libs.smalllib.data.Pref
import com.lanmeto.libs.smalllib.model.NotifyData
import com.lanmeto.libs.smalllib.utils.Utils

class GeneralDb(context: Context, dbName:String, version: Int) : SQLiteAssetHelper(context, dbName,null, version) {

    fun getRandomStatus(): NotifyData? {
        var data: NotifyData?
        val db = readableDatabase
        // Ordering by RANDOM() with limit "1" returns at most one row, so the loop below runs at
        // most once. An empty table returns null.
        val cursor = db.query("Status", arrayOf("id", "type", "author", "vi"),
            null, null, null, null, "RANDOM()", "1")
        data = null
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val type = cursor.getInt(cursor.getColumnIndex("type"))
                val encodedMsg = cursor.getString(cursor.getColumnIndex("vi"))
                // decode with the key from Pref
                val decodedMsg = Utils.decode(Pref.key, encodedMsg)
                // the title is the category's title, from StatusType
                val titleCursor = db.query("StatusType", arrayOf("vi"), "type = ?", arrayOf("$type"), null, null, null)
                // If StatusType has no row for this type, the numeric type is used as the title.
                val title = if (titleCursor.moveToFirst()) Utils.decode(Pref.key, titleCursor.getString(0)) else type.toString()
                titleCursor.close()
                data = NotifyData(title, decodedMsg)
                cursor.moveToNext()
            }
        }
        cursor.close()
        return data
    }
}
