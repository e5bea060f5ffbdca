package app.ui.model;

public class FontResource {

    private String fontName;
    private String fontUrl;

    /**
     * Only the name and url are stored. isLocal is not kept.
     */
    public FontResource(String fontName, String fontUrl, boolean isLocal) {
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
