/*
 * Binds the text size tab of a TabSize: the down and up TextView buttons, the size readout
 * TextView, the tab layout and a click overlay, all looked up in the source view during
 * construction.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.edittext;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class TabSize_ViewBinding implements Unbinder {
  public TabSize_ViewBinding(TabSize target, View source) {
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btnDown, "field 'btnDown'", TextView.class);
    target.btnUp = Utils.findRequiredViewAsType(source, R.id.btnUp, "field 'btnUp'", TextView.class);
    target.tabSize = Utils.findRequiredViewAsType(source, R.id.tabSize, "field 'tabSize'", LinearLayout.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
    target.viewClickSize = Utils.findRequiredViewAsType(source, R.id.viewClickSize, "field 'viewClickSize'", RelativeLayout.class);
  }

  /**
   * Empty because the constructor attaches no listeners and keeps no references.
   */
  @Override
  public void unbind() {
  }
}
