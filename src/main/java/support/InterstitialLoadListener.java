/*
 * Callback for whether an interstitial ad loaded or failed.
 */
package support;

public interface InterstitialLoadListener {
    void onAdLoaded();

    void onAdFailed();
}
