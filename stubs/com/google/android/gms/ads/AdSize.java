// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's size. */
public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
            int widthDp) {
        return new AdSize();
    }
}
