package com.lanmeto.libs.networklibs.core.model;

import java.util.List;

/**
 * A full-screen banner app; the list answer is the same class holding the banners.
 */
public class MoreAppFullBanner {
    private List<MoreAppFullBanner> moreAppFullBanners;
    private String urlImage;
    private String name;
    private String packageName;
    private String urlTarget;

    public List<MoreAppFullBanner> getMoreAppFullBanners() {
        return moreAppFullBanners;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrlTarget() {
        return urlTarget;
    }
}
