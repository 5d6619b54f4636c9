// Stand-in for the Google Mobile Ads SDK (not the real SDK): init done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
