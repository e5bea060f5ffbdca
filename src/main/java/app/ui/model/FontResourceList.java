package app.ui.model;

import java.util.List;

/**
 * Keeps the caller's list without copying, so changes made to it show through getResources.
 */
public class FontResourceList {
    private List<FontResource> resources;

    public FontResourceList(List<FontResource> resources) {
        this.resources = resources;
    }

    public List<FontResource> getResources() {
        return resources;
    }
}
