/*
 * Reads status rows and their category titles from a prebuilt SQLite file named "aes.xml" at
 * version 1, opened through SQLiteAssetHelper. getStatusesByType filters the Status table by type
 * and getTitles reads the whole StatusType table. Both walk the cursor row by row into a new list
 * and close the cursor before returning.
 */
package app.data

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import com.lanmeto.app.statushay.model.Titles
import com.lanmeto.app.statushay.model.VLangStatus
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import java.util.ArrayList

class StatusDatabase(context: Context) : SQLiteAssetHelper(context, "aes.xml", null, 1) {
    /**
     * Read once at construction, which opens the database, so getDatabaseVersion reports the
     * version seen then.
     */
    private val version = readableDatabase.version
    /**
     * The type is bound as a string argument to "type = ?", so a type with no rows gives an empty
     * list, not null.
     */
    fun getStatusesByType(type: Int): ArrayList<VLangStatus> {
        val column = arrayOf(
            "id",
            "type",
            "author",
            "vi"
        )
        val db = readableDatabase
        val condition = "type" + " = ?"
        val args = arrayOf("$type")
        val statuses = ArrayList<VLangStatus>()
        val cursor: Cursor = db.query(
            "Status",
            column,
            condition,
            args,
            null,
            null,
            null
        )
        // moveToFirst returns false on an empty result, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val statusType = cursor.getInt(cursor.getColumnIndex("type"))
                val statusAuthor = cursor.getString(
                    cursor.getColumnIndex(
                        "author"
                    )
                )
                val statusVi =
                    cursor.getString(cursor.getColumnIndex("vi"))
                statuses.add(VLangStatus(id, statusType, statusAuthor, statusVi))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return statuses
    }

    /**
     * Returns the version cached at construction without reopening the database.
     */
    fun getDatabaseVersion(): Int {
        return version
    }

    @SuppressLint("Range")
    fun getTitles(): ArrayList<Titles> {
        val column = arrayOf(
            "id",
            "type",
            "vi",
            "shortvi"
        )
        val db = readableDatabase
        val titles = ArrayList<Titles>()
        val cursor: Cursor = db.query(
            "StatusType",
            column,
            null,
            null,
            null,
            null,
            null
        )
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val type = cursor.getInt(cursor.getColumnIndex("type"))
                val titleVi =
                    cursor.getString(cursor.getColumnIndex("vi"))
                val shortTitleVi =
                    cursor.getString(cursor.getColumnIndex("shortvi"))
                // Only id, type, vi and shortvi come from the table; the two other text fields of
                // Titles are always set to empty strings.
                titles.add(Titles(id, type, "", titleVi, "", shortTitleVi))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return titles
    }
}
