package com.lanmeto.app.statushay;

import android.content.Context;

import com.lanmeto.libs.smalllib.data.Pref;

import app.init.t_2;
import app.init.u_2;
import app.init.v;

public class GlobalApplication extends h.n.b {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate and its setup calls.
        h.n.a.d(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        v.a(this);
        t_2.a(this);
        Pref.INSTANCE.initPref(this);
        u_2.a(false);
    }
}
