// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

import k1.u_2;
import q1.b_2;
import q1.c_2;

public class MobileAds {

    /** Sets the request configuration; the stand-in has nothing to configure. */
    public static void b(u_2 configuration) {
    }

    /** Initializes, then tells the listener at once. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
