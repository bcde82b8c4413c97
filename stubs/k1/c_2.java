// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package k1;

/** Told how a banner's load ends: e on failure, h on success. */
public abstract class c_2 {

    public void e(m_2 error) {
    }

    public void h() {
    }
}
