/*
 * Static wrapper around the app's default SharedPreferences for string, int and boolean values.
 * init must run first, since every getter and setter dereferences the shared instance, and later
 * init calls keep the first instance.
 */
package app.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    private static SharedPreferences preferences = null;

    public static void init(Context context) {
        if (Prefs.preferences == null) {
            Prefs.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value, but no write result is reported.
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void putInt(String key, int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, count);
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean flag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, flag);
        editor.apply();
    }
}
