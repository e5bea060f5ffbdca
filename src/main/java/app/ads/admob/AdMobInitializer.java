/*
 * Passes the context and the given id to MobileAds.initialize.
 */
package app.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public final class AdMobInitializer {

    public static void initialize(Context context, String id) {
        MobileAds.initialize(context, id);
    }
}
