/*
 * A grid layout manager that allows vertical scrolling only when its flag is set and the base
 * manager also allows it. The flag starts out false, so scrolling stays off until
 * setVerticalScrollEnabled(true) is called.
 */
package com.lanmeto.app.statusphotoeditor.ui.widget;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean verticalScrollEnabled;

    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled && super.canScrollVertically();
    }

    protected CustomGridLayoutManager() {
        super(null,1);
    }

    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        this.verticalScrollEnabled = verticalScrollEnabled;
    }
}
