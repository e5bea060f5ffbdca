/*
 * Binds PickTextStatusActivity's header, title, write-status button and back button. Taps on both
 * buttons go to the same onClick(View), so the activity has to tell them apart by the view it
 * receives (image_write_status or image_back). unbind() detaches both listeners and drops the
 * target.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class PickTextStatusActivity_ViewBinding implements Unbinder {
    private PickTextStatusActivity target;
    /**
     * These fields hold the two clickable views so unbind() can detach each one. The local `view`
     * is reused for the second lookup, so these fields are the only lasting references.
     */
    private View viewImageWriteStatus;
    private View viewImageBack;

    public PickTextStatusActivity_ViewBinding(final PickTextStatusActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.image_write_status, "method 'onClick'");
        target.btnWriteStatus = Utils.castView(view, R.id.image_write_status, "field 'btnWriteStatus'", ImageView.class);
        viewImageWriteStatus = view;
        // Each button gets its own debouncing listener, which drops repeat taps that arrive before
        // the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        target.buttonBackHome = Utils.castView(view, R.id.image_back, "field 'buttonBackHome'", ImageView.class);
        viewImageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rootHeader = Utils.findRequiredViewAsType(source, R.id.root_title_bar, "field 'rootHeader'", RelativeLayout.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Both anonymous listeners hold the activity, so clearing them lets it be collected once
        // the views are released.
        viewImageWriteStatus.setOnClickListener(null);
        viewImageWriteStatus = null;
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;
        target = null;
    }
}
