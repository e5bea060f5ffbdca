package app.editor.listener;

/**
 * Text input listener
 */
public interface TextListener {
    /**
     * Called on text change
     */
    void onTextChanged(String value);
}
