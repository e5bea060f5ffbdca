/*
 * Binds ShareStatusActivity's photo pager, header (back, ads, title), saved-path text, ad
 * container and footer actions (download, share, video maker). Every lookup except the two shadows
 * is required, and throws IllegalStateException naming the field when the id is absent or the
 * class differs. No listeners are set here, so the activity attaches its own handlers after
 * binding.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class ShareStatusActivity_ViewBinding implements Unbinder {
    private ShareStatusActivity target;

    public ShareStatusActivity_ViewBinding(ShareStatusActivity target, View source) {
        this.target = target;
        target.buttonBackHome = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'buttonBackHome'", ImageView.class);
        target.buttonTopAds = Utils.findRequiredViewAsType(source, R.id.image_right_ads, "field 'buttonTopAds'", ImageView.class);
        target.mImageDownload = Utils.findRequiredViewAsType(source, R.id.image_download, "field 'mImageDownload'", LinearLayout.class);
        target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share_photo, "field 'mImageShare'", LinearLayout.class);
        target.mImageVideoMaker = Utils.findRequiredViewAsType(source, R.id.image_video_maker, "field 'mImageVideoMaker'", LinearLayout.class);
        target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'mLayoutAds'", LinearLayout.class);
        // mViewPager must be the androidx ViewPager or a subclass of it. Any other pager class in
        // the layout fails the typed cast.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_status_photo, "field 'mViewPager'", ViewPager.class);
        target.rootFooter = Utils.findRequiredViewAsType(source, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
        target.textPhotoPath = Utils.findRequiredViewAsType(source, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        // Optional shadows: each is null when the layout lacks it.
        target.viewShadowBottom = source.findViewById(R.id.view_shadow_bottom_common);
        target.viewShadowTop = source.findViewById(R.id.view_shadow_top_common);
    }

    @Override
    public void unbind() {
        // The binding keeps no listeners or views, so releasing the target is all that unbind()
        // does.
        target = null;
    }
}
