/*
 * Callback run once the interstitial step is over.
 */
package support;

public interface InterstitialCloseListener {
    void onClosed();
}
