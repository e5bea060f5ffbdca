/*
 * Binds MenuActivityNative's side-menu, drawer, ad container and network-message views from an
 * inflated root view into the activity's fields, and unbind() nulls them again. The constructor
 * needs the layout already inflated. Each lookup is required, so a missing id or a view of another
 * class throws IllegalStateException, and the message uses the quoted field description. unbind()
 * may be called once per binding.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class MenuActivityNative_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); it also serves as the "already unbound" flag
     * checked there.
     */
    private MenuActivityNative target;

    public MenuActivityNative_ViewBinding(MenuActivityNative target, View source) {
        this.target = target;
        target.btnBackMenuLeft = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBackMenuLeft'", LinearLayout.class);
        // Field and id names differ here: btnStoreMenuLeft comes from btnHome and
        // textTitleMenuLeft from text_button_back. When renaming, go by these pairs, not by the
        // names.
        target.btnStoreMenuLeft = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnStoreMenuLeft'", TextView.class);
        target.layoutAdMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutAdMenuLeft, "field 'layoutAdMenuLeft'", LinearLayout.class);
        target.layoutMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutMenuLeft, "field 'layoutMenuLeft'", LinearLayout.class);
        target.layoutScrollMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutScrollMenuLeft, "field 'layoutScrollMenuLeft'", ScrollView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.textTitleMenuLeft = Utils.findRequiredViewAsType(source, R.id.text_button_back, "field 'textTitleMenuLeft'", TextView.class);
        target.txtMessageNetworkNotConnection = Utils.findRequiredViewAsType(source, R.id.txtMessageNetworkNotConnection, "field 'txtMessageNetworkNotConnection'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuActivityNative target = this.target;
        // A second call fails fast instead of nulling fields on an activity that has already been
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnBackMenuLeft = null;
        target.btnStoreMenuLeft = null;
        target.layoutAdMenuLeft = null;
        target.layoutMenuLeft = null;
        target.layoutScrollMenuLeft = null;
        target.mDrawerLayout = null;
        target.textTitleMenuLeft = null;
        target.txtMessageNetworkNotConnection = null;
    }
}
