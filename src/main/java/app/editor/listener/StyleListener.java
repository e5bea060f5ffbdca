package app.editor.listener;

import com.lanmeto.app.statusphotoeditor.ui.styles.StyleSettings;

/**
 * Style selection listener
 */
public interface StyleListener {
    /**
     * Called on style selection
     */
    void onStyleSelected(StyleSettings item);
}
