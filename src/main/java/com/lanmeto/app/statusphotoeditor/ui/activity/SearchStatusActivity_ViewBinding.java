package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.lanmeto.app.statushay.R;

public final class SearchStatusActivity_ViewBinding implements Unbinder {
    private SearchStatusActivity target;
    private View viewImageBackSearch;

    public SearchStatusActivity_ViewBinding(final SearchStatusActivity target, View source) {
        this.target = target;
        View view;
        // The back view's clicks go to target.onBackPress(View), not onClick. The same view also
        // fills buttonBackHome.
        view = c.a(source, R.id.image_back_search, "method 'onBackPress'");
        target.buttonBackHome = c.a(view, R.id.image_back_search, "field 'buttonBackHome'", ImageView.class);
        viewImageBackSearch = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBackPress(v);
            }
        });
        target.edtSearch = c.b(source, R.id.edt_search_status, "field 'edtSearch'", EditText.class);
        target.listStatus = c.b(source, R.id.list_view_status, "field 'listStatus'", ListView.class);
        // rootHeader is bound to root_title_search as a LinearLayout.
        target.rootHeader = c.b(source, R.id.root_title_search, "field 'rootHeader'", LinearLayout.class);
    }
}
