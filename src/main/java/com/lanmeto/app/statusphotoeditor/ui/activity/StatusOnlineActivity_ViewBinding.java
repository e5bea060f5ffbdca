/*
 * Binds the status activity's back button, write image, title bar and title text from a source
 * view into the activity's fields, and sends back-button clicks to the activity's onClick. The
 * constructor does all the binding, and unbind later detaches the one listener it added.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class StatusOnlineActivity_ViewBinding implements Unbinder {
  private StatusOnlineActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set.
   */
  private View viewImageBack;

  public StatusOnlineActivity_ViewBinding(final StatusOnlineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    target.buttonBackHome = Utils.castView(view, R.id.image_back, "field 'buttonBackHome'", ImageView.class);
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageWrite = Utils.findRequiredViewAsType(source, R.id.image_write_status, "field 'imageWrite'", ImageView.class);
    target.rootHeader = Utils.findRequiredViewAsType(source, R.id.root_title_bar, "field 'rootHeader'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Call this at most once, because the next line nulls the view that this line dereferences.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    target = null;
  }
}
