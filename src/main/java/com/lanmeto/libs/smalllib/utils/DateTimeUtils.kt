/*
 * Formats a Calendar's time as text with a given pattern, using the Vietnamese locale and falling
 * back to the US locale.
 */
package com.lanmeto.libs.smalllib.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateTimeUtils {

    fun getSimpleDateFormat(dateFormat: String): SimpleDateFormat {
        return try {
            SimpleDateFormat(dateFormat, Locale("vi", "VN"))
        } catch (e: Exception) {
            SimpleDateFormat(dateFormat, Locale.US)
        }
    }

    fun getDateString(cal: Calendar, dateFormat: String): String {
        // A new formatter is built on each call, so no instance is shared between threads.
        return getSimpleDateFormat(dateFormat).format(cal.time)
    }
}
