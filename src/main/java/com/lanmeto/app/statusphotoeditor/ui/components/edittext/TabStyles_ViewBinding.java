/*
 * Binds the text style tab of a TabStyles from a source view. It covers the bold, italic, normal,
 * strike and underline toggles; the left, centre and right gravity buttons; the shadow and stroke
 * controls with their value readouts; the clear and random buttons; a RecyclerView of styles; the
 * tab layout; and a click overlay. The constructor makes one required lookup per field and assigns
 * the result straight into the target. It keeps no reference to the target or the source, which is
 * why unbind is empty.
 */
package com.lanmeto.app.statusphotoeditor.ui.components.edittext;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class TabStyles_ViewBinding implements Unbinder {
  public TabStyles_ViewBinding(TabStyles target, View source) {
    // Style toggles and gravity buttons are LinearLayouts, while the colour, up/down, clear and
    // random buttons are TextViews. The class passed to each lookup must match the layout or the
    // lookup throws IllegalStateException.
    target.btnBoldStyle = Utils.findRequiredViewAsType(source, R.id.btnBoldStyle, "field 'btnBoldStyle'", LinearLayout.class);
    target.btnClearStyles = Utils.findRequiredViewAsType(source, R.id.btnClearStyles, "field 'btnClearStyles'", TextView.class);
    target.btnColorShadowStyle = Utils.findRequiredViewAsType(source, R.id.btnColorShadowStyle, "field 'btnColorShadowStyle'", TextView.class);
    target.btnColorStrokeStyle = Utils.findRequiredViewAsType(source, R.id.btnColorStrokeStyle, "field 'btnColorStrokeStyle'", TextView.class);
    target.btnGravityCenter = Utils.findRequiredViewAsType(source, R.id.btnGravityCenter, "field 'btnGravityCenter'", LinearLayout.class);
    target.btnGravityLeft = Utils.findRequiredViewAsType(source, R.id.btnGravityLeft, "field 'btnGravityLeft'", LinearLayout.class);
    target.btnGravityRight = Utils.findRequiredViewAsType(source, R.id.btnGravityRight, "field 'btnGravityRight'", LinearLayout.class);
    target.btnItalicStyle = Utils.findRequiredViewAsType(source, R.id.btnItalicStyle, "field 'btnItalicStyle'", LinearLayout.class);
    target.btnNormalStyle = Utils.findRequiredViewAsType(source, R.id.btnNormalStyle, "field 'btnNormalStyle'", LinearLayout.class);
    target.btnRandomStyles = Utils.findRequiredViewAsType(source, R.id.btnRandomStyles, "field 'btnRandomStyles'", TextView.class);
    target.btnShadowDownStyle = Utils.findRequiredViewAsType(source, R.id.btnShadowDownStyle, "field 'btnShadowDownStyle'", TextView.class);
    target.btnShadowUpStyle = Utils.findRequiredViewAsType(source, R.id.btnShadowUpStyle, "field 'btnShadowUpStyle'", TextView.class);
    target.btnStrikeStyle = Utils.findRequiredViewAsType(source, R.id.btnStrikeStyle, "field 'btnStrikeStyle'", LinearLayout.class);
    target.btnStrokeDownStyle = Utils.findRequiredViewAsType(source, R.id.btnStrokeDownStyle, "field 'btnStrokeDownStyle'", TextView.class);
    target.btnStrokeUpStyle = Utils.findRequiredViewAsType(source, R.id.btnStrokeUpStyle, "field 'btnStrokeUpStyle'", TextView.class);
    target.btnUnderlineStyle = Utils.findRequiredViewAsType(source, R.id.btnUnderlineStyle, "field 'btnUnderlineStyle'", LinearLayout.class);
    // The styles list is an androidx RecyclerView, not a ListView like the one the font tab uses.
    target.layoutListStyles = Utils.findRequiredViewAsType(source, R.id.layoutListStyles, "field 'layoutListStyles'", RecyclerView.class);
    // The field tabStyles reads from the id tabStyle, in the singular, so both must change
    // together on a rename.
    target.tabStyles = Utils.findRequiredViewAsType(source, R.id.tabStyle, "field 'tabStyles'", LinearLayout.class);
    target.txtValueShadow = Utils.findRequiredViewAsType(source, R.id.txtValueShadow, "field 'txtValueShadow'", TextView.class);
    target.txtValueStroke = Utils.findRequiredViewAsType(source, R.id.txtValueStroke, "field 'txtValueStroke'", TextView.class);
    target.viewClickStyle = Utils.findRequiredViewAsType(source, R.id.viewClickStyle, "field 'viewClickStyle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
