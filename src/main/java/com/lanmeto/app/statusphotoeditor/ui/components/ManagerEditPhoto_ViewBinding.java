/*
 * Looks up the photo-edit panel's back, crop, flip, rotate, save and zoom controls, plus its top,
 * bottom and root layouts, in a source view and stores each one on the ManagerEditPhoto target.
 * All the work happens in the constructor, which keeps no reference to the target or the source,
 * so unbind has nothing to release.
 */
package com.lanmeto.app.statusphotoeditor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.lanmeto.app.statushay.R;

public final class ManagerEditPhoto_ViewBinding implements Unbinder {
  public ManagerEditPhoto_ViewBinding(ManagerEditPhoto target, View source) {
    // Each lookup throws IllegalStateException, quoting the field string, if the id is absent or
    // the view is not the expected class. Fields assigned before the failing lookup stay set on
    // the target.
    target.btnBackEditPhoto =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnBackEditPhoto, "field 'btnBackEditPhoto'", ImageView.class);
    target.btnCrop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnCrop, "field 'btnCrop'", LinearLayout.class);
    target.btnFlipH = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnFlipH, "field 'btnFlipH'", LinearLayout.class);
    target.btnFlipV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnFlipV, "field 'btnFlipV'", LinearLayout.class);
    target.btnRotateL = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnRotateL, "field 'btnRotateL'", LinearLayout.class);
    target.btnRotateR = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnRotateR, "field 'btnRotateR'", LinearLayout.class);
    target.btnSaveEditPhoto =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSaveEditPhoto, "field 'btnSaveEditPhoto'", LinearLayout.class);
    target.btnZoomIn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnZoomIn, "field 'btnZoomIn'", LinearLayout.class);
    target.btnZoomOut = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnZoomOut, "field 'btnZoomOut'", LinearLayout.class);
    target.layoutBottomEditPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutBottomEditPhoto, "field 'layoutBottomEditPhoto'", RelativeLayout.class);
    target.layoutRootEditPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutRootEditPhoto, "field 'layoutRootEditPhoto'", RelativeLayout.class);
    target.layoutTopEditPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutTopEditPhoto, "field 'layoutTopEditPhoto'", RelativeLayout.class);
  }

  /**
   * Empty because no listeners were attached, and the target's fields stay assigned after this
   * call.
   */
  @Override
  public void unbind() {
  }
}
