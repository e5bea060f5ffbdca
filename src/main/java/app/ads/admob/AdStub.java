package app.ads.admob;

/**
 * Both methods always throw NullPointerException, because throw null raises it.
 */
public class AdStub {

    public int getAdCode() {
        throw null;
    }

    public void release() {
        throw null;
    }
}
