// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package q1;

/** Told when initialization completes. */
public interface c_2 {
    void a(b_2 status);
}
