// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request, built by its Builder. */
public class AdRequest {

    public static class Builder {

        /** Adds extras for a network; the stand-in sends no request, so they go nowhere. */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
