/*
 * Drives AdMob ads for activities through a single instance that getInstance creates lazily. It
 * keeps one interstitial, one medium-rectangle view and any number of banners stored by string
 * key. Each load method builds the Google ad object, attaches an AdListener and requests an ad.
 * Interstitial events go to listener, while medium-rectangle events go to secondaryListener and
 * the latest one is recorded in state. The enabled flag gates the interstitial and
 * medium-rectangle methods but not loadBanner. showInterstitial shows only an ad that has already
 * loaded, so loadInterstitial must run first, whereas showMediumRectangle loads on demand.
 */
package app.ads.admob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.layout.AdSizeBanner;
import app.tasks.OnAdsListener;
import com.lanmeto.libs.smalllib.utils.TLog;

import java.util.HashMap;

public class AdManager {
    /**
     * When false, the interstitial and medium-rectangle methods return without doing anything, and
     * banners ignore the flag. Only setEnabled or a direct assignment changes it.
     */
    public boolean enabled = true;
    public InterstitialAd interstitialAd;
    public AdView mediumRectangleView;
    /**
     * Receives interstitial events, and setListener replaces it. While it is null, events are only
     * logged.
     */
    public AdEventListener listener;
    /**
     * Latest event of the medium-rectangle view. loadMediumRectangle reuses that view only while
     * this equals onAdLoaded.
     */
    public AdState state;
    /**
     * Receives medium-rectangle events. This class has no setter for it, so callers assign the
     * field directly.
     */
    public AdEventObserver secondaryListener;

    /**
     * Created on the first getInstance call and then reused. The public constructor still allows
     * separate instances that share no state with this one.
     */
    public static AdManager instance;
    /**
     * Banner views stored by caller key so destroyBanner can release them later. Only non-empty
     * keys are stored.
     */
    private HashMap<String, AdView> bannerViews = new HashMap<>();

    public AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Names the five AdListener events. The medium-rectangle listener records the most recent one
     * in state.
     */
    private enum AdState {
        onAdClosed, onAdFailedToLoad, onAdLeftApplication, onAdLoaded, onAdOpened
    }

    /**
     * Load interstitial ad unless one is already loaded
     *
     * @param id AdMob Id
     */
    public void loadInterstitial(Activity activity, String id) {
        // While disabled, nothing is requested and the existing interstitial is left as it is.
        if (!enabled) {
            return;
        }
        // A new ad object replaces the old one whenever there is none or it has not loaded yet. A
        // call made while an earlier request is still pending therefore starts over with a fresh
        // InterstitialAd.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(id);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Requests the next ad on the same object as soon as the current one closes,
                    // so a later showInterstitial can find one ready.
                    interstitialAd.loadAd(new AdRequest.Builder().build());

                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    TLog.INSTANCE.debug("AdMobAd", "iniInterstitialAd onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (listener != null) {
                        listener.onAdFailedToLoad();
                    }
                    TLog.INSTANCE.debug("AdMobAd", "iniInterstitialAd onAdFailedToLoad");

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if (listener != null) {
                        listener.onAdLeftApplication();
                    }
                    TLog.INSTANCE.debug("AdMobAd", "iniInterstitialAd onAdLeftApplication");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    TLog.INSTANCE.debug("AdMobAd", "iniInterstitialAd onAdLoaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                    TLog.INSTANCE.debug("AdMobAd", "iniInterstitialAd onAdOpened");

                }
            });
        }
    }


    /**
     * Load rectangle ad on medium rectangle
     *
     * @param id AdMob Id
     */
    public void loadMediumRectangle(Activity activity, String id) {
        if (!enabled) {
            return;
        }

        // Reuses the view only if its last event was onAdLoaded. For example, after the user opens
        // the ad, state becomes onAdOpened, so the next call builds a fresh view and sends a fresh
        // request.
        if (mediumRectangleView == null || state != AdState.onAdLoaded) {
            mediumRectangleView = new AdView(activity);

            mediumRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mediumRectangleView.setAdUnitId(id);

            mediumRectangleView.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    TLog.INSTANCE.debug("AdMobAd", "iniAdView300x250 onAdClosed");

                    state = AdState.onAdClosed;
                    if (secondaryListener != null) {
                        secondaryListener.onAdClosed();
                    }

                    // The closed view requests a new ad in place. Its onAdLoaded then sets state
                    // back to onAdLoaded, so later calls reuse the view.
                    mediumRectangleView.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    TLog.INSTANCE.debug("AdMobAd", "iniAdView300x250 onAdFailedToLoad");

                    state = AdState.onAdFailedToLoad;
                    if (secondaryListener != null) {
                        secondaryListener.onAdFailedToLoad();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    TLog.INSTANCE.debug("AdMobAd", "iniAdView300x250 onAdLeftApplication");

                    state = AdState.onAdLeftApplication;
                    if (secondaryListener != null) {
                        secondaryListener.onAdLeftApplication();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    TLog.INSTANCE.debug("AdMobAd", "iniAdView300x250 onAdLoaded");

                    state = AdState.onAdLoaded;
                    if (secondaryListener != null) {
                        secondaryListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    TLog.INSTANCE.debug("AdMobAd", "iniAdView300x250 onAdOpened");

                    state = AdState.onAdOpened;
                    if (secondaryListener != null) {
                        secondaryListener.onAdOpened();
                    }
                }
            });

            mediumRectangleView.loadAd(new AdRequest.Builder().build());
        }
    }


    public void showInterstitial() {
        if (enabled) {
            // Hands the show call to app.init.AdManager's post instead of running it here. An
            // interstitial that has not finished loading is skipped without notice.
            app.init.AdManager.getInstance().post(() -> {
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }

    /**
     * Show rectangle ad inside the layout found by the given view id
     */
    public void showMediumRectangle(Activity activity, int containerId, View view, String id) {
        // If no LinearLayout with containerId is found, the method does nothing.
        LinearLayout linRect = view.findViewById(containerId);

        if (linRect != null) {
            if (enabled) {
                // Emptying the container first leaves the rectangle as its only child.
                linRect.removeAllViews();
                loadMediumRectangle(activity, id);

                // An Android view can have only one parent, so the shared view is detached from
                // whatever layout shows it before it is added here.
                if (mediumRectangleView.getParent() != null) {
                    ((ViewGroup) mediumRectangleView.getParent()).removeView(mediumRectangleView);
                }

                linRect.addView(mediumRectangleView);
            }
        }
    }

    public void loadBanner(Activity activity,
                           String id,
                           LinearLayout container,
                           AdSizeBanner height,
                           OnAdsListener onAdsListener,
                           String key) {
        AdView adView = new AdView(activity);

        // Picks the size from the requested height: null or HEIGHT_50DP gives BANNER (320x50 dp),
        // HEIGHT_100DP gives LARGE_BANNER (320x100 dp), and any other value gives MEDIUM_RECTANGLE
        // (300x250 dp).
        if (height == null || height == AdSizeBanner.HEIGHT_50DP) {
            adView.setAdSize(AdSize.BANNER);
        } else if (height == AdSizeBanner.HEIGHT_100DP) {
            adView.setAdSize(AdSize.LARGE_BANNER);
        } else {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        }

        adView.setAdUnitId(id);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                TLog.INSTANCE.debug("loadBannerAdMob", "onAdFailedToLoad, keyManager = " + key + "\terrorCode = " + errorCode);
                // Reports the failure when no banner can be shown.
                if (onAdsListener != null) {
                    onAdsListener.onAdFailed();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                TLog.INSTANCE.debug("loadBannerAdMob", "onAdLoaded, keyManager = " + key);

                // The view enters the container only once an ad arrives, and it replaces whatever
                // the container held. If onAdLoaded fires while the view is already attached, it
                // is detached first so that addView does not fail on a view that already has a
                // parent.
                ViewGroup viewGroup = (ViewGroup) adView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(adView);
                }

                container.removeAllViews();
                container.addView(adView);

                if (onAdsListener != null) {
                    onAdsListener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        adView.loadAd(new AdRequest.Builder().build());

        // A null or empty key leaves the view untracked, so destroyBanner cannot reach it. Reusing
        // a key destroys the view stored under it before the new one replaces it.
        if (key != null && key.length() > 0) {
            destroyBanner(key);
            bannerViews.put(key, adView);
        }
    }


    /**
     * Destroys the banner stored under key and forgets it. An unknown or null key does nothing,
     * because HashMap.get returns null for it.
     */
    public void destroyBanner(String key) {
        AdView adViewOld = bannerViews.get(key);
        if (adViewOld != null) {
            adViewOld.destroy();
            bannerViews.remove(key);
        }
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Receives interstitial events, each called after the SDK's own AdListener handling.
     */
    public interface AdEventListener {

        void onAdFailedToLoad();

        void onAdClosed();

        void onAdLeftApplication();

        void onAdLoaded();

        void onAdOpened();
    }

    /**
     * Receives medium-rectangle events, with the same five callbacks as AdEventListener.
     */
    public interface AdEventObserver {

        void onAdFailedToLoad();

        void onAdClosed();

        void onAdLeftApplication();

        void onAdLoaded();

        void onAdOpened();
    }
}
