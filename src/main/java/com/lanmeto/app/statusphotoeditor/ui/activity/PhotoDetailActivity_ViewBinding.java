/*
 * Wires PhotoDetailActivity's photo pager, footer actions and ad container to views found under
 * the given root. Every lookup except the bottom shadow is required, so a missing id or a view of
 * another class throws IllegalStateException naming the field.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class PhotoDetailActivity_ViewBinding implements Unbinder {
    private PhotoDetailActivity target;

    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
        this.target = target;
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
        // mImageDelete, mImageSetWallpaper and mImageShare are LinearLayouts despite their names.
        // The class given here must match the layout element, or a subclass of it, or binding
        // fails.
        target.mImageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete_photo, "field 'mImageDelete'", LinearLayout.class);
        target.mImageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
        target.mImageSetWallpaper = Utils.findRequiredViewAsType(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", LinearLayout.class);
        target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share_photo, "field 'mImageShare'", LinearLayout.class);
        target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAdmob, "field 'mLayoutAds'", LinearLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'mPager'", ViewPager.class);
        target.rootFooter = Utils.findRequiredViewAsType(source, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
        // Optional view: plain findViewById returns null when the layout has no such id, so the
        // activity has to tolerate a null viewShadowBottom.
        target.viewShadowBottom = source.findViewById(R.id.view_shadow_bottom_common);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
