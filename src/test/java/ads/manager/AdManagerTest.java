package ads.manager;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.PlaybackListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static PlaybackListener counting(AtomicInteger stops) {
        return new PlaybackListener() {
            @Override public void start() { }
            @Override public void pause() { }
            @Override public void stop() { stops.incrementAndGet(); }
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
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.getShowInterstitialAdMob());

        AtomicInteger stops = new AtomicInteger();
        manager.setOnAdsListener(counting(stops));
        assertEquals(1, stops.get());
    }

    @Test
    public void loadedFlagWithoutAShowableAdStillStops() {
        AdManager.Companion.release();
        AdManager manager = AdManager.Companion.getOrCreateInstance();
        manager.setShowInterstitialAdMob(true);
        AtomicInteger stops = new AtomicInteger();
        manager.setOnAdsListener(counting(stops));
        assertEquals(1, stops.get());
    }
}
