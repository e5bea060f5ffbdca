/*
 * A read-only holder for one suggested app, with its name, store, icon, image, link and package.
 * The answer from the server uses the same class, holding the suggestions in listMoreApp.
 */
package com.lanmeto.libs.networklibs.core.model;

import java.util.List;

/**
 * A suggested app; the list answer is the same class holding the suggestions.
 */
public class MoreAppSuggest {
    /**
     * Filled on the list answer; each item has this field too, so an item could itself carry a
     * nested list.
     */
    private List<MoreAppSuggest> listMoreApp;
    private String name;
    private String storeName;
    private String urlIcon;
    private String urlImage;
    private String urlTarget;
    private String packageName;

    public List<MoreAppSuggest> getListMoreApp() {
        return listMoreApp;
    }

    public String getName() {
        return name;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlTarget() {
        return urlTarget;
    }

    public String getPackageName() {
        return packageName;
    }
}
