// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package com.google.android.gms.ads;

/** Told how a banner's load ends. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
