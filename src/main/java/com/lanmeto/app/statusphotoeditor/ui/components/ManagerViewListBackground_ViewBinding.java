/*
 * Fills a ManagerViewListBackground's fields from a source view: a pick button, a click layout,
 * the RecyclerView of backgrounds, its parent layout and a loading ProgressBar. Binding happens
 * once in the constructor, and unbind does nothing.
 */
package com.lanmeto.app.statusphotoeditor.ui.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lanmeto.app.statushay.R;

public final class ManagerViewListBackground_ViewBinding implements Unbinder {
  public ManagerViewListBackground_ViewBinding(ManagerViewListBackground target, View source) {
    target.btnPicBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnPicBackground, "field 'btnPicBackground'", TextView.class);
    target.layoutBackgroundClick = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutBackgroundClick, "field 'layoutBackgroundClick'", LinearLayout.class);
    target.layoutListBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutListBackground, "field 'layoutListBackground'", RecyclerView.class);
    // The field name and the id differ here, so renaming either one has to be matched in this
    // line.
    target.layoutParentListFrames = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutParentListBackground, "field 'layoutParentListFrames'", RelativeLayout.class);
    target.loadingListBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loadingListBackground, "field 'loadingListBackground'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
