// Stand-in for the AppLovin MAX SDK (not the real SDK): loadAd reports onNativeAdLoaded with a plain
// MaxNativeAdView (a blank unit id fails) on the main looper; destroy(ad) has nothing to free.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) listener.onNativeAdLoadFailed(adUnitId, new MaxError(-1, "blank ad unit id"));
                return;
            }
            if (listener != null) listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd(MaxAdFormat.NATIVE, adUnitId));
        });
    }

    public void destroy(MaxAd ad) {
    }
}
