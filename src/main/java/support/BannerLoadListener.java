/*
 * Callback for the outcome of loading a banner ad.
 */
package support;

public interface BannerLoadListener {
    void onAdLoaded();

    void onAdFailed();
}
