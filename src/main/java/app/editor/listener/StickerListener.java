package app.editor.listener;

import com.lanmeto.app.statusphotoeditor.ui.components.StatusTextEditor.Tab;

/**
 * Sticker action listener
 */
public interface StickerListener {
    /**
     * Called on sticker click
     */
    void onItemSelected(Tab tab);
}
