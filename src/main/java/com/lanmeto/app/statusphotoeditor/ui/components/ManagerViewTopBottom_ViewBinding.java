/*
 * Wires the photo editor's top and bottom bars into a ManagerViewTopBottom: the back and save
 * buttons, the background, edit, sticker, text and save-and-share tool buttons, their icons, and
 * the enclosing layouts. The constructor resolves every id against the source view and assigns the
 * result to the target's field. Nothing is retained, so unbind is empty.
 */
package com.lanmeto.app.statusphotoeditor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.lanmeto.app.statushay.R;

public final class ManagerViewTopBottom_ViewBinding implements Unbinder {
  public ManagerViewTopBottom_ViewBinding(ManagerViewTopBottom target, View source) {
    // The field btnBack reads from the id btnBackPhotoEditor, not btnBack, so keep the two paired
    // if either is renamed.
    target.btnBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnBackPhotoEditor, "field 'btnBack'", ImageView.class);
    target.btnBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnBackground, "field 'btnBackground'", LinearLayout.class);
    target.btnEditPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnEditPhoto, "field 'btnEditPhoto'", LinearLayout.class);
    // btnSave is an ImageView while btnSaveShare is a LinearLayout, and changing either widget's
    // type in the layout makes its lookup throw.
    target.btnSave = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageView.class);
    target.btnSaveShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSaveShare, "field 'btnSaveShare'", LinearLayout.class);
    target.btnSticker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSticker, "field 'btnSticker'", LinearLayout.class);
    target.btnText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", LinearLayout.class);
    // The icon views are bound separately from their tool buttons, giving the target direct
    // ImageView references for the background, save-share, sticker and text tools.
    target.iconBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iconBackground, "field 'iconBackground'", ImageView.class);
    target.iconSaveShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iconSaveShare, "field 'iconSaveShare'", ImageView.class);
    target.iconSticker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iconSticker, "field 'iconSticker'", ImageView.class);
    target.iconText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iconText, "field 'iconText'", ImageView.class);
    target.layoutBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", RelativeLayout.class);
    target.layoutBottomTools = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutBottomTools, "field 'layoutBottomTools'", LinearLayout.class);
    target.layoutTopPhotoEditor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
