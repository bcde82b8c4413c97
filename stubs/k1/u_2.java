// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package k1;

import java.util.List;

/** The request configuration, built by a_2. */
public class u_2 {

    public static class a_2 {

        /** Sets the test device ids. */
        public a_2 b(List<String> testDeviceIds) {
            return this;
        }

        public u_2 a() {
            return new u_2();
        }
    }
}
