/*
 * Finds the dialog's fast-mode and HD-mode buttons and its show-again checkbox in the given view
 * by id, and assigns them to the dialog's fields. Each lookup throws if the id is absent or the
 * view has a different type.
 */
package com.lanmeto.app.statusphotoeditor.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class DialogChoosePhotoMode_ViewBinding implements Unbinder {
  private DialogChoosePhotoMode target;

  public DialogChoosePhotoMode_ViewBinding(DialogChoosePhotoMode target, View source) {
    this.target = target;

    target.btnFastMode = Utils.findRequiredViewAsType(source, R.id.btnFastMode, "field 'btnFastMode'", LinearLayout.class);
    target.btnHDMode = Utils.findRequiredViewAsType(source, R.id.btnHDMode, "field 'btnHDMode'", LinearLayout.class);
    target.radioCheckShowAgain = Utils.findRequiredViewAsType(source, R.id.radioCheckShowAgain, "field 'radioCheckShowAgain'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Only the reference to the dialog is dropped; the dialog's own view fields still hold their
    // views.
    target = null;
  }
}
