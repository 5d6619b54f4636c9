// Stand-in for the AppLovin MAX SDK (not the real SDK): what MaxInterstitialAd and MaxRewardedAd share.
// loadAd makes the ad ready and reports onAdLoaded (a blank unit id fails); showAd shows nothing and reports
// displayed, revenue 0, the reward (rewarded ads only) and hidden, all on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class MaxFullscreenAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(-1, "blank ad unit id"));
                return;
            }
            ready = true;
            if (listener != null) listener.onAdLoaded(new MaxAd(format, adUnitId));
        });
    }

    public void showAd(Activity activity) {
        handler.post(() -> {
            MaxAd ad = new MaxAd(format, adUnitId);
            if (!ready) {
                if (listener != null) listener.onAdDisplayFailed(ad, new MaxError(-23, "no ad ready"));
                return;
            }
            ready = false;
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (listener != null) rewarded(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    /** Rewarded ads report the reward here; listener is set. */
    void rewarded(MaxAd ad) {
    }

    public void destroy() {
        ready = false;
        listener = null;
        revenueListener = null;
    }
}
