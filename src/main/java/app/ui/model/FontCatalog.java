package app.ui.model;

import java.util.List;

/**
 * getFonts returns the stored list itself, and returns null if it was never set.
 */
public class FontCatalog {
    public OtherCategory fontGroup;

    private List<Category> fonts;

    public OtherCategory getFontGroup() {
        return fontGroup;
    }

    public List<Category> getFonts() {
        return fonts;
    }
}
