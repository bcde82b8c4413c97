// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package com.google.android.gms.ads;

/** An error in loading an ad. */
public class LoadAdError {
}
