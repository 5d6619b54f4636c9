// Stand-in for the Google Mobile Ads SDK (not the real SDK): the adapters' init states (no adapters).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
