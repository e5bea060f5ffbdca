package app.ui.model;

/**
 * An image that ShareStatusActivity saved to storage: fontName holds its source URL and fontUrl the
 * saved file's path. Gson writes both into the preferences under these field names.
 */
public class CachedImage {

    private String fontName;
    private String fontUrl;

    /**
     * Only the name and url are stored. isLocal is not kept.
     */
    public CachedImage(String fontName, String fontUrl, boolean isLocal) {
        this.fontName = fontName;
        this.fontUrl = fontUrl;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public String getFontName() {
        return fontName;
    }
}
