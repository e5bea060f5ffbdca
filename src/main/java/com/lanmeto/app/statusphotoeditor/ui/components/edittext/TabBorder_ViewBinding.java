/*
 * Binds the text border tab of a TabBorder: two colour buttons, five SeekBars for background
 * alpha, height, padding, corner radius and width, the tab layout and a click overlay. All lookups
 * run in the constructor against the given source view. This class sets no ranges or listeners on
 * the SeekBars.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.edittext;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class TabBorder_ViewBinding implements Unbinder {
  public TabBorder_ViewBinding(TabBorder target, View source) {
    // A missing id, or a view of another class, throws IllegalStateException with a message that
    // names the quoted field.
    target.btnColorBackground = Utils.findRequiredViewAsType(source, R.id.btnColorBackground, "field 'btnColorBackground'", TextView.class);
    target.btnColorBorder = Utils.findRequiredViewAsType(source, R.id.btnColorBorder, "field 'btnColorBorder'", TextView.class);
    target.seekBarAlphaBackground = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaBackground, "field 'seekBarAlphaBackground'", SeekBar.class);
    target.seekBarHeight = Utils.findRequiredViewAsType(source, R.id.seekBarHeight, "field 'seekBarHeight'", SeekBar.class);
    target.seekBarPadding = Utils.findRequiredViewAsType(source, R.id.seekBarPadding, "field 'seekBarPadding'", SeekBar.class);
    target.seekBarRadiusBorder = Utils.findRequiredViewAsType(source, R.id.seekBarRadiusBorder, "field 'seekBarRadiusBorder'", SeekBar.class);
    target.seekBarWidth = Utils.findRequiredViewAsType(source, R.id.seekBarWidth, "field 'seekBarWidth'", SeekBar.class);
    target.tabBorder = Utils.findRequiredViewAsType(source, R.id.tabBorder, "field 'tabBorder'", LinearLayout.class);
    target.viewClickBorder = Utils.findRequiredViewAsType(source, R.id.viewClickBorder, "field 'viewClickBorder'", RelativeLayout.class);
  }

  /**
   * Nothing to undo, because no listener was set.
   */
  @Override
  public void unbind() {
  }
}
