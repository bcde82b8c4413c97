// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package k1;

import android.os.Bundle;

/** An ad request, built by a_2. */
public class f_2 {

    public static class a_2 {

        /** Adds extras for a network; the stand-in sends no request, so they go nowhere. */
        public a_2 b(Class<?> adapter, Bundle extras) {
            return this;
        }

        public f_2 c() {
            return new f_2();
        }
    }
}
