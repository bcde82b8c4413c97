// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package q1;

/** The initialization status. */
public class b_2 {
}
