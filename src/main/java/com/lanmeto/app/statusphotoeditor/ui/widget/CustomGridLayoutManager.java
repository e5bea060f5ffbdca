package com.lanmeto.app.statusphotoeditor.ui.widget;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean verticalScrollEnabled;

    @Override
    public boolean b() {
        // True only when verticalScrollEnabled is set and the superclass result is also true.
        return verticalScrollEnabled && super.b();
    }

    protected CustomGridLayoutManager() {
        super(null,0);
    }
}
