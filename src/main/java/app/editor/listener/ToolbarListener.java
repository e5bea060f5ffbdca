package app.editor.listener;

/**
 * Toolbar action listener
 */
public interface ToolbarListener {
    /**
     * Called on undo click
     */
    void onUndo();
    /**
     * Called on redo click
     */
    void onRedo();
    /**
     * Called on save click
     */
    void onSave();
    /**
     * Called on reset click
     */
    void onReset();
    /**
     * Called on zoom in
     */
    void onZoomIn();
    /**
     * Called on zoom out
     */
    void onZoomOut();
}
