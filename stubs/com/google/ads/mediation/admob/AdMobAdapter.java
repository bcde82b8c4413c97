// Stand-in for the ads SDK, which cannot be had here: only what support.AdManager calls. It serves no ads.
package com.google.ads.mediation.admob;

/** Names the network that a request's extras are for. */
public class AdMobAdapter {
}
