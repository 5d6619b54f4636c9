// Stand-in for the Google Mobile Ads SDK (not the real SDK): the network that served an ad (the SDK itself).
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdSourceName() {
        return "AdMob";
    }
}
