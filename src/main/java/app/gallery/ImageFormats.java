/*
 * Accepted image file suffixes, listed in both upper and lower case.
 */
package app.gallery;

public class ImageFormats {

    // Default image formats
    public static final String[] imageExtensions = new String[]
            { ".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif" };
}
