package app.tasks;

/**
 * An ad's outcome: loaded, failed to load, or finished (closed, or none to show), so the caller
 * can go on.
 */
public interface OnAdsListener {
    void onAdLoaded();

    void onAdFailed();

    void onAdFinished();
}
