/*
 * Robolectric tests of the ad manager's promise that a caller waiting on ads can always go on, and
 * of native ad filling. The interstitial tests reset the singleton with release() first, because
 * Robolectric keeps static state between tests. They then count onAdFinished calls on a listener.
 * One test loads an ad that gets no fill. The other forces the loaded flag with no ad behind it.
 * In both cases, setting the listener finishes exactly once. The native test feeds an ad with no
 * icon and no star rating to both install layouts.
 */
package ads.manager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanmeto.app.statushay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.admob.NativeAdManager;
import app.tasks.OnAdsListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Counts only onAdFinished; loaded and failed calls are ignored, so the count shows how many
     * times the caller was let go on.
     */
    private static OnAdsListener counting(AtomicInteger stops) {
        return new OnAdsListener() {
            @Override public void onAdLoaded() { }
            @Override public void onAdFailed() { }
            @Override public void onAdFinished() { stops.incrementAndGet(); }
        };
    }

    @Test
    public void interstitialWithNoFillLetsTheCallerGoOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.Companion.release();
        AdManager manager = AdManager.Companion.getOrCreateInstance();
        AdKeys keys = new AdKeys();
        keys.setAdmobFull("YOUR_ADMOB_FULL_ID");
        manager.setKeyAdParameter(new AdParameter(keys, new FacebookKeys()));
        manager.loadInterstitialAd(activity);
        // Runs the callbacks that loading posted on the main looper, so the failed load has been
        // handled before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.getShowInterstitialAdMob());

        AtomicInteger stops = new AtomicInteger();
        // No looper idle follows, so the assertion proves that setting the listener calls
        // onAdFinished at once, within this call.
        manager.setOnAdsListener(counting(stops));
        assertEquals(1, stops.get());
    }

    @Test
    public void loadedFlagWithoutAShowableAdStillStops() {
        AdManager.Companion.release();
        AdManager manager = AdManager.Companion.getOrCreateInstance();
        // Marks an AdMob interstitial as loaded without loading one, to check that a flag with no
        // showable ad still releases the caller.
        manager.setShowInterstitialAdMob(true);
        AtomicInteger stops = new AtomicInteger();
        manager.setOnAdsListener(counting(stops));
        assertEquals(1, stops.get());
    }

    @Test
    public void nativeAdWithoutTheOptionalIconFillsBothLayouts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the headline, call to action, image, store and video controller carry values. Icon
        // and star rating return null, as an ad without those optional parts would.
        UnifiedNativeAd ad = new UnifiedNativeAd() {
            @Override public String getHeadline() { return "Headline"; }
            @Override public String getCallToAction() { return "Install"; }
            @Override public NativeAd.Image getIcon() { return null; }
            @Override public List<NativeAd.Image> getImages() {
                return Collections.singletonList(new NativeAd.Image() {
                    @Override public Drawable getDrawable() { return new ColorDrawable(Color.RED); }
                });
            }
            @Override public String getStore() { return "Store"; }
            @Override public Double getStarRating() { return null; }
            @Override public VideoController getVideoController() { return new VideoController(); }
        };
        NativeAdManager manager = NativeAdManager.InstanceHolder.getOrCreateInstance();
        UnifiedNativeAdView small = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_ad_app_install_100dp, null);
        // The store text is checked as the sign that filling got past the missing icon and rating
        // without failing.
        manager.fillAppInstallAdView100dp(ad, small, null);
        assertEquals("Store", ((TextView) small.getStoreView()).getText().toString());
        UnifiedNativeAdView large = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_ad_app_install_300dp, null);
        manager.fillAppInstallAdView300dp(ad, large, null);
        assertEquals("Store", ((TextView) large.getStoreView()).getText().toString());
    }
}
