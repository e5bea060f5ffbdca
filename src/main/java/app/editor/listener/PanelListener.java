package app.editor.listener;

/**
 * Panel visibility listener
 */
public interface PanelListener {
    /**
     * Called when panel is opened
     */
    void onOpen();
    /**
     * Called when panel is closed
     */
    void onClose();
}
