/*
 * Reports that a load finished, or failed with a message.
 */
package app.ads.admob;

public interface AdLoadCallback {

    void onComplete();

    void onError(String errorMessage);

}
