/*
 * Wraps a list of CachedImage entries. getResources returns the same list reference the
 * constructor received.
 */
package app.ui.model;

import java.util.List;

public class CachedImageList {
    private List<CachedImage> resources;

    public CachedImageList(List<CachedImage> resources) {
        this.resources = resources;
    }

    public List<CachedImage> getResources() {
        return resources;
    }
}
