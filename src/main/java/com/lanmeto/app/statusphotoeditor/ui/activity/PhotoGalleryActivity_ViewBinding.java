/*
 * Binds PhotoGalleryActivity's photo grid, title, ad container and back button, and routes
 * back-button taps to the activity's onClick(View). unbind() first nulls the fields, then detaches
 * the listener, then drops the target.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class PhotoGalleryActivity_ViewBinding implements Unbinder {
    private PhotoGalleryActivity target;
    /**
     * Kept only so that unbind() can remove the listener installed on the back button.
     */
    private View viewImageBack;

    public PhotoGalleryActivity_ViewBinding(final PhotoGalleryActivity target, View source) {
        this.target = target;
        View view;
        // A single required lookup serves both the click listener and the typed field, so the id
        // is resolved once. The description names the method because the listener is why the view
        // is required.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        target.buttonBackHome = Utils.castView(view, R.id.image_back, "field 'buttonBackHome'", ImageView.class);
        viewImageBack = view;
        // Debouncing ignores further taps until the main thread has handled the current one, so a
        // fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_gallery_photo, "field 'gridPhoto'", GridView.class);
        target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAdmob, "field 'mLayoutAds'", LinearLayout.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        // Optional view: null when the layout has no top shadow.
        target.viewShadow = source.findViewById(R.id.view_shadow_top_common);
    }

    @Override
    public void unbind() {
        target.buttonBackHome = null;
        target.gridPhoto = null;
        target.mLayoutAds = null;
        target.textTitle = null;
        target.viewShadow = null;
        // The anonymous listener captures the activity. If it were not detached, a view that
        // outlives the activity would keep the activity reachable.
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;
        target = null;
    }
}
