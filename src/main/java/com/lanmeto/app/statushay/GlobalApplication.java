/*
 * Process-wide setup: makes classes in secondary dex files loadable, then hands the application
 * context to the preference, toast and logging helpers before any activity is created.
 */
package com.lanmeto.app.statushay;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.lanmeto.libs.smalllib.data.Pref;
import com.lanmeto.libs.smalllib.utils.TLog;

import app.init.Prefs;
import app.init.ToastUtils;

public class GlobalApplication extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.init(this);
        ToastUtils.setContext(this);
        Pref.INSTANCE.initPref(this);
        // Switches the TLog helper's debug logging off for the whole process.
        TLog.INSTANCE.setDEBUG(false);
    }
}
