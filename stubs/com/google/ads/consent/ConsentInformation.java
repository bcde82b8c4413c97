// Stand-in for the ads consent library, which cannot be had here: only what support.AdManager calls. It serves no ads.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    /** The consent status; nobody was asked here, so it is unknown. */
    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }
}
