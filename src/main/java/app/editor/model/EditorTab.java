package app.editor.model;

/**
 * Editor tab types
 */
public enum EditorTab {
    /**
     * Declaration order defines ordinal(); appending new tabs keeps existing ordinals stable.
     */
    FILTER,
    FRAME,
    BACKGROUND
}
