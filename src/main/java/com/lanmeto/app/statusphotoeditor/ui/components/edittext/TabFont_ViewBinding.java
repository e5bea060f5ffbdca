package com.lanmeto.app.statusphotoeditor.ui.components.edittext;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lanmeto.app.statushay.R;

/**
 * Binds the font list, the tab layout and its click area for TabFont.
 */
public final class TabFont_ViewBinding implements Unbinder {
  public TabFont_ViewBinding(TabFont target, View source) {
    // Field listTabFont reads id list_tab_font, which is written with underscores.
    target.listTabFont = c.b(source, R.id.list_tab_font, "field 'listTabFont'", ListView.class);
    target.tabFont = c.b(source, R.id.tabFont, "field 'tabFont'", LinearLayout.class);
    target.viewClickFont = c.b(source, R.id.viewClickFont, "field 'viewClickFont'", RelativeLayout.class);
  }
}
