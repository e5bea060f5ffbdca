package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lanmeto.app.statushay.R;

/**
 * Fills the activity's view fields in one pass. The string in each call names the field being
 * filled.
 */
public final class MenuActivityNative_ViewBinding implements Unbinder {
    private MenuActivityNative target;

    public MenuActivityNative_ViewBinding(MenuActivityNative target, View source) {
        this.target = target;
        target.btnBackMenuLeft = c.b(source, R.id.btnBack, "field 'btnBackMenuLeft'", LinearLayout.class);
        // btnStoreMenuLeft comes from text_button_back, and textTitleMenuLeft below comes from
        // btnHome. These field names do not match their ids.
        target.btnStoreMenuLeft = c.b(source, R.id.text_button_back, "field 'btnStoreMenuLeft'", TextView.class);
        target.layoutAdMenuLeft = c.b(source, R.id.layoutAdMenuLeft, "field 'layoutAdMenuLeft'", LinearLayout.class);
        target.layoutMenuLeft = c.b(source, R.id.layoutMenuLeft, "field 'layoutMenuLeft'", LinearLayout.class);
        target.layoutScrollMenuLeft = c.b(source, R.id.layoutScrollMenuLeft, "field 'layoutScrollMenuLeft'", ScrollView.class);
        target.mDrawerLayout = c.b(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.textTitleMenuLeft = c.b(source, R.id.btnHome, "field 'textTitleMenuLeft'", TextView.class);
        target.txtMessageNetworkNotConnection = c.b(source, R.id.txtMessageNetworkNotConnection, "field 'txtMessageNetworkNotConnection'", TextView.class);
    }
}
