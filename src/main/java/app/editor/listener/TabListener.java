package app.editor.listener;

import com.lanmeto.app.statusphotoeditor.ui.components.StatusTextEditor.Tab;

/**
 * Text tool tab listener
 */
public interface TabListener {
    /**
     * Called when a tab is clicked
     */
    void onItemSelected(Tab tab);
}
