/*
 * A ScrollView that forwards each scroll position change to every registered ScrollListener.
 * onScrollChanged first runs the ScrollView handling, then calls the listeners in the order they
 * were added with the new and old horizontal and vertical offsets. Listeners cannot be removed.
 */
package com.lanmeto.app.statusphotoeditor.ui.widget.selectable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

public class ObservableScrollView extends ScrollView {

    private ArrayList<ScrollListener> listeners;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public ObservableScrollView(Context context) {
        super(context);
        initListeners();
    }

    private void initListeners() {
        // Each constructor calls this so the list exists before any listener is added or any
        // scroll is reported; 2 is only the initial capacity.
        listeners = new ArrayList<>(2);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ScrollListener listener : listeners) {
            listener.onScroll(this, l, t, oldl, oldt);
        }
    }

    public void addScrollListener(final ScrollListener listener) {
        // Duplicates are not filtered, so a listener added twice runs twice per scroll change.
        listeners.add(listener);
    }

    public interface ScrollListener {
        void onScroll(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}
