// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package com.google.android.gms.ads.initialization;

/** The initialization status. */
public class InitializationStatus {
}
