/*
 * Finds the fragment's error image, status grid and ad container in the inflated view by id and
 * assigns them to the fragment's fields. Each lookup throws if the id is missing or the view has a
 * different type.
 */
package com.lanmeto.app.statusphotoeditor.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class ListStatusFragment_ViewBinding implements Unbinder {
  public ListStatusFragment_ViewBinding(ListStatusFragment target, View source) {

    target.imageLoadError = Utils.findRequiredViewAsType(source, R.id.image_load_error, "field 'imageLoadError'", ImageView.class);
    target.mGridStatus = Utils.findRequiredViewAsType(source, R.id.grid_status, "field 'mGridStatus'", GridView.class);
    target.mLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'mLayoutAdmob'", LinearLayout.class);
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
