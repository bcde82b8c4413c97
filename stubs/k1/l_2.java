// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package k1;

/** Told of a full-screen ad: b when dismissed, c when it failed to show, e when shown. */
public abstract class l_2 {

    public void b() {
    }

    public void c(a_2 error) {
    }

    public void e() {
    }
}
