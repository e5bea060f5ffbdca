package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lanmeto.app.statushay.R;

public final class SavedPhotoActivity_ViewBinding implements Unbinder {
    private SavedPhotoActivity target;

    /**
     * Each btnShareX FrameLayout is bound next to a matching iconShareX ImageView. Adding a share
     * target means adding both ids to the layout.
     */
    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target, View source) {
        this.target = target;
        // The ads and rate controls are split by type: btnAdsSave and btnRateSave are TextViews,
        // photoAdsSave is a LinearLayout, and photoRateSave is an ImageView.
        target.btnAdsSave = c.b(source, R.id.btnAdsSave, "field 'btnAdsSave'", TextView.class);
        target.btnRateSave = c.b(source, R.id.btnRateSave, "field 'btnRateSave'", TextView.class);
        target.btnShareFacebook = c.b(source, R.id.btnShareFacebook, "field 'btnShareFacebook'", FrameLayout.class);
        target.btnShareGooglePlus = c.b(source, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", FrameLayout.class);
        target.btnShareInstagram = c.b(source, R.id.btnShareInstagram, "field 'btnShareInstagram'", FrameLayout.class);
        target.btnShareMessageDefault = c.b(source, R.id.btnShareMessageDefault, "field 'btnShareMessageDefault'", FrameLayout.class);
        target.btnShareMessageFacebook = c.b(source, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", FrameLayout.class);
        target.btnShareMessageMore = c.b(source, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", FrameLayout.class);
        target.btnShareTwitter = c.b(source, R.id.btnShareTwitter, "field 'btnShareTwitter'", FrameLayout.class);
        target.btnShareZalo = c.b(source, R.id.btnShareZalo, "field 'btnShareZalo'", FrameLayout.class);
        // Here buttonBackHome is a RelativeLayout bound to linear_back_save. No click listener is
        // attached in this binding.
        target.buttonBackHome = c.b(source, R.id.linear_back_save, "field 'buttonBackHome'", RelativeLayout.class);
        target.buttonTopAds = c.b(source, R.id.image_right_ads, "field 'buttonTopAds'", ImageView.class);
        target.iconShareFacebook = c.b(source, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
        target.iconShareGooglePlus = c.b(source, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
        target.iconShareInstagram = c.b(source, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
        target.iconShareMessageDefault = c.b(source, R.id.iconShareMessageDefault, "field 'iconShareMessageDefault'", ImageView.class);
        target.iconShareMessageFacebook = c.b(source, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
        target.iconShareMessageMore = c.b(source, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
        target.iconShareTwitter = c.b(source, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
        target.iconShareZalo = c.b(source, R.id.iconShareZalo, "field 'iconShareZalo'", ImageView.class);
        target.imagePhotoSaved = c.b(source, R.id.image_photo_saved, "field 'imagePhotoSaved'", ImageView.class);
        target.mImageSetWallpaper = c.b(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", LinearLayout.class);
        target.mImageShare = c.b(source, R.id.image_share_photo, "field 'mImageShare'", LinearLayout.class);
        target.mImageVideoMaker = c.b(source, R.id.image_video_maker, "field 'mImageVideoMaker'", LinearLayout.class);
        // Uses the layoutAds id, not the layoutAdmob id used by the gallery and detail screens.
        target.mLayoutAds = c.b(source, R.id.layoutAds, "field 'mLayoutAds'", LinearLayout.class);
        target.photoAdsSave = c.b(source, R.id.photoAdsSave, "field 'photoAdsSave'", LinearLayout.class);
        target.photoRateSave = c.b(source, R.id.photoRateSave, "field 'photoRateSave'", ImageView.class);
        target.rootFooter = c.b(source, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
        target.textHome = c.b(source, R.id.text_action_bar_home, "field 'textHome'", TextView.class);
        target.textPhotoPath = c.b(source, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
        target.textTitle = c.b(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        // Both shadow views come from plain findViewById and are null when the layout lacks them.
        target.viewShadowBottom = source.findViewById(R.id.view_shadow_bottom_common);
        target.viewShadowTop = source.findViewById(R.id.view_shadow_top_common);
    }
}
