package app.editor.listener;

/**
 * Background pick listener
 */
public interface BackgroundListener {
    /**
     * Called with the full-size url of the background picked
     */
    void onBackgroundSelected(String url);
}
