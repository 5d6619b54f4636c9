// Stand-in for the Google Mobile Ads SDK (not the real SDK): the AdMob adapter class, named as the key of a
// request's network extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
