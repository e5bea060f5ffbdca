/*
 * Binds SavedPhotoActivity's result screen: the saved image and its path, the header with home,
 * title and ads buttons, and a row of share targets. Each share target is a FrameLayout button
 * plus an ImageView icon. The screen also has rate and ads prompts and footer actions. Every
 * lookup except the two shadow views is required, so a missing id or a mismatched class stops
 * binding with IllegalStateException naming the field. No click listeners are attached here; click
 * handling is left to the activity.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class SavedPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and released by unbind(); it is the only state this binding keeps.
     */
    private SavedPhotoActivity target;

    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target, View source) {
        this.target = target;
        // The lookups do not depend on each other, so their alphabetical order has no meaning. The
        // first missing view aborts the rest and leaves the earlier fields already assigned.
        target.btnAdsSave = Utils.findRequiredViewAsType(source, R.id.btnAdsSave, "field 'btnAdsSave'", TextView.class);
        target.btnRateSave = Utils.findRequiredViewAsType(source, R.id.btnRateSave, "field 'btnRateSave'", TextView.class);
        // Each btnShare field pairs with the iconShare field of the same suffix further down. The
        // button is a FrameLayout and the icon an ImageView.
        target.btnShareFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareFacebook, "field 'btnShareFacebook'", FrameLayout.class);
        target.btnShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", FrameLayout.class);
        target.btnShareInstagram = Utils.findRequiredViewAsType(source, R.id.btnShareInstagram, "field 'btnShareInstagram'", FrameLayout.class);
        target.btnShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.btnShareMessageDefault, "field 'btnShareMessageDefault'", FrameLayout.class);
        target.btnShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", FrameLayout.class);
        target.btnShareMessageMore = Utils.findRequiredViewAsType(source, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", FrameLayout.class);
        target.btnShareTwitter = Utils.findRequiredViewAsType(source, R.id.btnShareTwitter, "field 'btnShareTwitter'", FrameLayout.class);
        target.btnShareZalo = Utils.findRequiredViewAsType(source, R.id.btnShareZalo, "field 'btnShareZalo'", FrameLayout.class);
        // Here buttonBackHome is a RelativeLayout taken from linear_back_save, while the other
        // screens bind an ImageView under that name. The activity's field type must be
        // RelativeLayout or a supertype of it.
        target.buttonBackHome = Utils.findRequiredViewAsType(source, R.id.linear_back_save, "field 'buttonBackHome'", RelativeLayout.class);
        target.buttonTopAds = Utils.findRequiredViewAsType(source, R.id.image_right_ads, "field 'buttonTopAds'", ImageView.class);
        target.iconShareFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
        target.iconShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
        target.iconShareInstagram = Utils.findRequiredViewAsType(source, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
        target.iconShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.iconShareMessageDefault, "field 'iconShareMessageDefault'", ImageView.class);
        target.iconShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
        target.iconShareMessageMore = Utils.findRequiredViewAsType(source, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
        target.iconShareTwitter = Utils.findRequiredViewAsType(source, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
        target.iconShareZalo = Utils.findRequiredViewAsType(source, R.id.iconShareZalo, "field 'iconShareZalo'", ImageView.class);
        target.imagePhotoSaved = Utils.findRequiredViewAsType(source, R.id.image_photo_saved, "field 'imagePhotoSaved'", ImageView.class);
        target.mImageSetWallpaper = Utils.findRequiredViewAsType(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", LinearLayout.class);
        target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share_photo, "field 'mImageShare'", LinearLayout.class);
        target.mImageVideoMaker = Utils.findRequiredViewAsType(source, R.id.image_video_maker, "field 'mImageVideoMaker'", LinearLayout.class);
        // The ad container id here is layoutAds, while the detail and gallery screens use
        // layoutAdmob. A layout shared between screens needs the id that each binding looks up.
        target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'mLayoutAds'", LinearLayout.class);
        target.photoAdsSave = Utils.findRequiredViewAsType(source, R.id.photoAdsSave, "field 'photoAdsSave'", LinearLayout.class);
        // photoRateSave is an ImageView but photoAdsSave is a LinearLayout. The activity's
        // declared field types must accept these classes.
        target.photoRateSave = Utils.findRequiredViewAsType(source, R.id.photoRateSave, "field 'photoRateSave'", ImageView.class);
        target.rootFooter = Utils.findRequiredViewAsType(source, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
        target.textHome = Utils.findRequiredViewAsType(source, R.id.text_action_bar_home, "field 'textHome'", TextView.class);
        target.textPhotoPath = Utils.findRequiredViewAsType(source, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        // Both shadows use plain findViewById, so either may be null when the layout omits it.
        // Callers must check for null before using them.
        target.viewShadowBottom = source.findViewById(R.id.view_shadow_bottom_common);
        target.viewShadowTop = source.findViewById(R.id.view_shadow_top_common);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
