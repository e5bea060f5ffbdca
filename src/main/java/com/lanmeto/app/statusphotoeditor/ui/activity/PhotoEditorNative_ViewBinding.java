/*
 * Binds PhotoEditorNative's editing surface from the inflated root view: the zoom container, the
 * scaled main photo, the sticker overlay and its root, a status text and an ad container. Each
 * lookup is required, so a missing id or a mismatched view class throws IllegalStateException
 * naming the field.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;
import com.xiaopo.flying.photo.ScaleImageView;
import com.xiaopo.flying.photo.ZoomLayout;
import com.xiaopo.flying.sticker.StickerView;

public final class PhotoEditorNative_ViewBinding implements Unbinder {
    private PhotoEditorNative target;

    public PhotoEditorNative_ViewBinding(PhotoEditorNative target, View source) {
        this.target = target;
        target.layoutAdsPhotoEditor = Utils.findRequiredViewAsType(source, R.id.layoutAdsPhotoEditor, "field 'layoutAdsPhotoEditor'", LinearLayout.class);
        target.layoutRootSticker = Utils.findRequiredViewAsType(source, R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
        // ZoomLayout, ScaleImageView and StickerView are custom view classes from the photo and
        // sticker libraries. The layout must declare these exact types or subclasses of them for
        // the typed lookup to succeed.
        target.layoutZoom = Utils.findRequiredViewAsType(source, R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);
        target.photoMain = Utils.findRequiredViewAsType(source, R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        target.txtStatusTemp = Utils.findRequiredViewAsType(source, R.id.txtStatusTemp, "field 'txtStatusTemp'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
