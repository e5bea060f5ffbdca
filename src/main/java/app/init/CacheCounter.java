/*
 * Singleton that counts calls per preference key and flags a reload only when the stored count is
 * zero, wrapping the count at a maximum.
 */
package app.init;

import com.lanmeto.libs.smalllib.utils.TLog;

public class CacheCounter {
    private static CacheCounter instance = null;
    private String key = "CUSTOM_KEY";
    private boolean reloadFlag = true;

    public static CacheCounter getInstance() {
        if (instance == null) {
            instance = new CacheCounter();
        }
        return instance;
    }

    /**
     * With max 3, stored counts 0, 1, 2, 3 become 1, 2, 3, 0 and only 0 sets reload true, so a
     * reload recurs every fourth call; Prefs.init must run first.
     */
    public void updateReloadCount(String key, final int MAX_RELOAD_COUNT) {
        this.key = key;
        final int RELOAD_COUNT = Prefs.getInt(key, 0);
        TLog.INSTANCE.info("CacheCounter", "IS RELOAD APP: " + RELOAD_COUNT + " | KEY: " + this.key);
        if (RELOAD_COUNT == 0) {
            this.reloadFlag = true;
            Prefs.putInt(this.key, (RELOAD_COUNT + 1));
        } else if (RELOAD_COUNT >= MAX_RELOAD_COUNT) {
            Prefs.putInt(this.key, 0);
            this.reloadFlag = false;
        } else {
            Prefs.putInt(this.key, (RELOAD_COUNT + 1));
            this.reloadFlag = false;
        }
    }

    public boolean isReload() {
        return this.reloadFlag;
    }
}
