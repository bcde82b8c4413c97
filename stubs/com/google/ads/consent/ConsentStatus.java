// Stand-in for the ads consent library, which cannot be had here: only what support.AdManager calls. It serves no ads.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED
}
