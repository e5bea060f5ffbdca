/*
 * Wraps one private SharedPreferences file, named after the package plus ".settings", with typed
 * read and write by key. The write picks the put method from the value's runtime type. The read
 * picks the get method from the default value's type, and it writes that default into the file the
 * first time a missing key is read. Writes use apply(), so they go to disk asynchronously.
 */
package com.lanmeto.libs.smalllib.data

import android.content.Context
import android.content.SharedPreferences

class MyPref(activity: Context) {
    private val settingsName = "${activity.packageName}.settings"
    val preferences: SharedPreferences = activity.getSharedPreferences(settingsName, Context.MODE_PRIVATE)!!

    /**
     * Only String, Int, Boolean, Float and Long are written; a value of any other type, or null,
     * leaves the key unchanged, although an empty edit is still applied.
     */
    fun <T> addOrUpdateSetting(key: String, value: T) {
        if (key.isEmpty()) {
            throw NullPointerException("addOrUpdateSetting: key")
        }
        preferences.edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
            }
        }.apply()
    }

    /**
     * The type of defaultValue decides which getter is used, so callers must pass a default of the
     * stored type, such as 0L for a Long key.
     */
    fun <T> getSetting(key: String, defaultValue: T): T {
        if (key.isEmpty()) {
            throw NullPointerException("getSetting: key")
        }

        if (!preferences.contains(key)) {
            // Storing the default means a later read with a different default still returns this
            // first one.
            defaultValue?.let { addOrUpdateSetting(key, it) }
            return defaultValue
        }
        try {
            when (defaultValue) {
                is Int -> return preferences.getInt(key, defaultValue) as T
                is Float -> return preferences.getFloat(key, defaultValue) as T
                is Long -> return preferences.getLong(key, defaultValue) as T
                is Boolean -> return preferences.getBoolean(key, defaultValue) as T
                is String -> return preferences.getString(key, defaultValue) as T
            }
        } catch (ex: Exception) {
            // A stored value of another type makes the typed getter throw ClassCastException; for
            // example, a String key read with an Int default returns that default.
            return defaultValue
        }
        // Reached only when defaultValue matches none of the listed types, such as null, and the
        // stored value is then read as a string.
        return preferences.getString(key, "") as T
    }

    fun removeSetting(key: String) {
        preferences.edit().apply {
            remove(key)
        }.apply()
    }
}
