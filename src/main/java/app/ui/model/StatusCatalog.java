package app.ui.model;

import java.util.List;

/**
 * The status catalogue that StatusService returns: the "other" category (fontGroup) and the
 * status categories (fonts), which Gson fills from the JSON keys font_group and fonts.
 * getFonts returns the stored list itself, and returns null if it was never set.
 */
public class StatusCatalog {
    public OtherCategory fontGroup;

    private List<Category> fonts;

    public OtherCategory getFontGroup() {
        return fontGroup;
    }

    public List<Category> getFonts() {
        return fonts;
    }
}
