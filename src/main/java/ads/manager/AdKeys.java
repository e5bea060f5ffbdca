/*
 * Holds the three AdMob key strings (banner, full and advanced) as public fields with matching
 * getters and setters. It is Serializable so it can be serialized as part of AdParameter. Unset
 * fields stay null, which toString prints as the text "null".
 */
package ads.manager;

import java.io.Serializable;

public class AdKeys implements Serializable {

    public String KEY_ADMOB_BANNER;
    public String KEY_ADMOB_FULL;
    public String KEY_ADMOB_ADVANCED;


    public String getAdmobAdvanced() {
        return KEY_ADMOB_ADVANCED;
    }

    public String getAdmobBanner() {
        return KEY_ADMOB_BANNER;
    }

    public String getAdmobFull() {
        return KEY_ADMOB_FULL;
    }

    public void setAdmobAdvanced(String KEY_ADMOB_ADVANCED) {
        this.KEY_ADMOB_ADVANCED = KEY_ADMOB_ADVANCED;
    }

    public void setAdmobBanner(String KEY_ADMOB_BANNER) {
        this.KEY_ADMOB_BANNER = KEY_ADMOB_BANNER;
    }

    public void setAdmobFull(String KEY_ADMOB_FULL) {
        this.KEY_ADMOB_FULL = KEY_ADMOB_FULL;
    }


    @Override
    public String toString() {
        // Puts each field on its own line, in the order banner, full, advanced.
        return "KEY_ADMOB_BANNER = " + KEY_ADMOB_BANNER + "\nKEY_ADMOB_FULL = "
                + KEY_ADMOB_FULL + "\nKEY_ADMOB_ADVANCED = " + KEY_ADMOB_ADVANCED + "\n";
    }

}
