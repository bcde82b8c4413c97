// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package v1;

import k1.m_2;

/** Told how an interstitial's load ends: a on failure, b with the ad. */
public abstract class b_2 {

    public abstract void a(m_2 error);

    public abstract void b(a_2 interstitialAd);
}
