package com.lanmeto.app.statusphotoeditor.ui.components.edittext;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lanmeto.app.statushay.R;

/**
 * Binds the TabBorder views: two colour buttons, five seek bars, the tab layout and its click
 * area.
 */
public final class TabBorder_ViewBinding implements Unbinder {
  public TabBorder_ViewBinding(TabBorder target, View source) {
    target.btnColorBackground = c.b(source, R.id.btnColorBackground, "field 'btnColorBackground'", TextView.class);
    target.btnColorBorder = c.b(source, R.id.btnColorBorder, "field 'btnColorBorder'", TextView.class);
    // Only references are taken here; no listener, range or progress is set on the seek bars.
    target.seekBarAlphaBackground = c.b(source, R.id.seekBarAlphaBackground, "field 'seekBarAlphaBackground'", SeekBar.class);
    target.seekBarHeight = c.b(source, R.id.seekBarHeight, "field 'seekBarHeight'", SeekBar.class);
    target.seekBarPadding = c.b(source, R.id.seekBarPadding, "field 'seekBarPadding'", SeekBar.class);
    target.seekBarRadiusBorder = c.b(source, R.id.seekBarRadiusBorder, "field 'seekBarRadiusBorder'", SeekBar.class);
    target.seekBarWidth = c.b(source, R.id.seekBarWidth, "field 'seekBarWidth'", SeekBar.class);
    target.tabBorder = c.b(source, R.id.tabBorder, "field 'tabBorder'", LinearLayout.class);
    target.viewClickBorder = c.b(source, R.id.viewClickBorder, "field 'viewClickBorder'", RelativeLayout.class);
  }
}
