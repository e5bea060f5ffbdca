/*
 * Binds the font tab of a TabFont from a source view: the ListView of fonts, the tab's
 * LinearLayout and a RelativeLayout click overlay.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.edittext;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class TabFont_ViewBinding implements Unbinder {
  public TabFont_ViewBinding(TabFont target, View source) {
    // The id list_tab_font uses underscores, unlike the camel-case ids in the other lines.
    target.listTabFont = Utils.findRequiredViewAsType(source, R.id.list_tab_font, "field 'listTabFont'", ListView.class);
    target.tabFont = Utils.findRequiredViewAsType(source, R.id.tabFont, "field 'tabFont'", LinearLayout.class);
    target.viewClickFont = Utils.findRequiredViewAsType(source, R.id.viewClickFont, "field 'viewClickFont'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
