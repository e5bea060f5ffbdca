/*
 * Binds SearchStatusActivity's search field, result list, header and back button. Back-button taps
 * go to onBackPress(View) rather than to a general onClick. unbind() removes that listener and
 * then drops the target.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmeto.app.statushay.R;

public final class SearchStatusActivity_ViewBinding implements Unbinder {
    private SearchStatusActivity target;
    private View viewImageBackSearch;

    public SearchStatusActivity_ViewBinding(final SearchStatusActivity target, View source) {
        this.target = target;
        View view;
        // This is the first lookup, so if image_back_search is missing, binding fails before any
        // field is set. The description names onBackPress because the listener is why the view is
        // required.
        view = Utils.findRequiredView(source, R.id.image_back_search, "method 'onBackPress'");
        target.buttonBackHome = Utils.castView(view, R.id.image_back_search, "field 'buttonBackHome'", ImageView.class);
        viewImageBackSearch = view;
        // Debouncing drops repeat taps that arrive before the main thread re-enables clicks, so a
        // double tap calls onBackPress only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPress(v);
            }
        });
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_status, "field 'edtSearch'", EditText.class);
        target.listStatus = Utils.findRequiredViewAsType(source, R.id.list_view_status, "field 'listStatus'", ListView.class);
        target.rootHeader = Utils.findRequiredViewAsType(source, R.id.root_title_search, "field 'rootHeader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Removing the listener breaks the reference its anonymous class holds to the activity.
        viewImageBackSearch.setOnClickListener(null);
        viewImageBackSearch = null;
        target = null;
    }
}
