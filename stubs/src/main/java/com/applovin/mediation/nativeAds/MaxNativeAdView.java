// Stand-in for the AppLovin MAX SDK (not the real SDK): a native ad view (plain, no assets).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
