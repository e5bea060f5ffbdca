/*
 * Holds three Facebook key strings (banner, full and advanced). They are written through the
 * setters and read from the public fields, since the class has no getters. The fields start as
 * empty strings rather than null, and toString prints banner, then advanced, then full.
 */
package ads.manager;

import java.io.Serializable;

public class FacebookKeys implements Serializable{

    public String KEY_FACEBOOK_BANNER = "";
    public String KEY_FACEBOOK_FULL = "";
    public String KEY_FACEBOOK_ADVANCED = "";


    public void setFacebookAdvanced(String KEY_ADMOB_ADVANCED) {
        this.KEY_FACEBOOK_ADVANCED = KEY_ADMOB_ADVANCED;
    }

    public void setFacebookBanner(String KEY_ADMOB_BANNER) {
        this.KEY_FACEBOOK_BANNER = KEY_ADMOB_BANNER;
    }

    public void setFacebookFull(String KEY_ADMOB_FULL) {
        this.KEY_FACEBOOK_FULL = KEY_ADMOB_FULL;
    }


    @Override
    public String toString() {
        return "KEY_FACEBOOK_BANNER = " + KEY_FACEBOOK_BANNER + "\nKEY_FACEBOOK_ADVANCED = "
                + KEY_FACEBOOK_ADVANCED + "\nKEY_FACEBOOK_FULL = " + KEY_FACEBOOK_FULL + "\n";
    }

}
