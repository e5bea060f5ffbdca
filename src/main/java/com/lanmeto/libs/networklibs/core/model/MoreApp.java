/*
 * A read-only holder for one app of a more-apps list: its package, store link, image link and
 * name, with getters and no setters.
 */
package com.lanmeto.libs.networklibs.core.model;

/**
 * One promoted app of a more-apps list.
 */
public class MoreApp {
    private String packageName;
    private String urlTarget;
    private String urlImage;
    private String name;

    public String getPackageName() {
        return packageName;
    }

    public String getUrlTarget() {
        return urlTarget;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getName() {
        return name;
    }
}
