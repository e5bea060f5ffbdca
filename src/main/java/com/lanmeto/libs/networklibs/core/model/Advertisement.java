/*
 * A plain holder of the ad settings the server sends: AdMob and Facebook switches, which ad type
 * comes first, the country, and the Facebook banner, full-screen and native keys. The switches,
 * the country and the country list have setters, but the three Facebook keys have only getters, so
 * they keep whatever the object was built with. The nested advertisement field has the same type,
 * so a parsed answer can carry a second block of settings inside the first.
 */
package com.lanmeto.libs.networklibs.core.model;

/**
 * The navigate ad settings: which ad networks to use, the Facebook keys and the country they
 * apply to. The server sends them nested under "advertisement".
 */
public class Advertisement {
    private boolean isAdMob;
    private boolean isFacebook;
    private boolean isTypeAdFirst;
    private String local;
    private String listCountryFacebookTarget;
    private String fbAdsBanner;
    private String fbAdsFull;
    private String fbAdsNative;
    /**
     * Holds the block nested under "advertisement", so the outer object is only a wrapper and the
     * settings are read through getAdvertisement().
     */
    private Advertisement advertisement;

    public boolean isAdMob() {
        return isAdMob;
    }

    public void setAdMob(boolean adMob) {
        isAdMob = adMob;
    }

    public boolean isFacebook() {
        return isFacebook;
    }

    public void setFacebook(boolean facebook) {
        isFacebook = facebook;
    }

    public boolean isTypeAdFirst() {
        return isTypeAdFirst;
    }

    public void setTypeAdFirst(boolean typeAdFirst) {
        isTypeAdFirst = typeAdFirst;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getListCountryFacebookTarget() {
        return listCountryFacebookTarget;
    }

    public void setListCountryFacebookTarget(String listCountryFacebookTarget) {
        this.listCountryFacebookTarget = listCountryFacebookTarget;
    }

    public String getFbAdsBanner() {
        return fbAdsBanner;
    }

    public String getFbAdsFull() {
        return fbAdsFull;
    }

    public String getFbAdsNative() {
        return fbAdsNative;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    /**
     * Lists every own setting but leaves out the nested advertisement, so printing the wrapper
     * shows its own fields and never walks into the inner block.
     */
    @Override
    public String toString() {
        return "Advertisement{isAdMob=" + isAdMob + ", isFacebook=" + isFacebook
                + ", isTypeAdFirst=" + isTypeAdFirst + ", local=" + local
                + ", listCountryFacebookTarget=" + listCountryFacebookTarget
                + ", fbAdsBanner=" + fbAdsBanner + ", fbAdsFull=" + fbAdsFull
                + ", fbAdsNative=" + fbAdsNative + "}";
    }
}
