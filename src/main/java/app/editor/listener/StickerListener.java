package app.editor.listener;

import com.lanmeto.app.statusphotoeditor.ui.components.Tab;

/**
 * Sticker action listener
 */
public interface StickerListener {
    /**
     * Called on sticker click
     */
    void onItemSelected(Tab tab);
}
