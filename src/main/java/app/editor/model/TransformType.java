package app.editor.model;

/**
 * Transform operation types
 */
public enum TransformType {
    /**
     * Constants carry no explicit values; reordering them changes their ordinal() results.
     */
    ROTATE360,
    FLIP_V,
    FLIP_H,
    ROTATE_L,
    ROTATE_R
}
