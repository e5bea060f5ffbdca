package app.ads.admob;

/**
 * Every method always throws NullPointerException, because throw null raises it.
 */
public class AdStub {

    public int getAdCode() {
        throw null;
    }

    public android.view.View getCustomAdView() {
        throw null;
    }

    public void release() {
        throw null;
    }
}
