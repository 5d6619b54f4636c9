// Stand-in for the Google Mobile Ads SDK (not the real SDK): a banner size (only BANNER; nothing reads its dp).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
