package app.editor.listener;

/**
 * Toolbar action listener
 */
public interface ToolbarListener {
    /**
     * Called on save click (the top bar's save and the bottom bar's save-and-share)
     */
    void onSave();
    /**
     * Called on the text tool click
     */
    void onText();
    /**
     * Called on back click
     */
    void onBack();
    /**
     * Called on the background tool click
     */
    void onBackground();
    /**
     * Called on the edit-photo tool click
     */
    void onEditPhoto();
    /**
     * Called on the sticker tool click
     */
    void onSticker();
}
