// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package k1;

import android.content.Context;

/** A banner's size. */
public class g_2 {

    public static g_2 a(Context context, int widthDp) {
        return new g_2();
    }
}
