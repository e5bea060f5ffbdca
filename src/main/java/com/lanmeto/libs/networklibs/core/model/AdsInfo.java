package com.lanmeto.libs.networklibs.core.model;

import java.io.Serializable;

/**
 * The promoted app an exit dialog shows, passed as the "ADS_INFO" argument.
 */
public class AdsInfo implements Serializable {
    private String urlTarget;
    private String packageName;
    private String urlImage;

    public String getUrlTarget() {
        return urlTarget;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrlImage() {
        return urlImage;
    }
}
