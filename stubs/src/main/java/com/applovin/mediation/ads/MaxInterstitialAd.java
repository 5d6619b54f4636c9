// Stand-in for the AppLovin MAX SDK (not the real SDK): loadAd makes the ad ready and reports
// onAdLoaded (a blank unit id fails); showAd shows nothing and reports displayed, revenue 0, hidden, all on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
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
            if (listener != null) listener.onAdLoaded(new MaxAd(MaxAdFormat.INTERSTITIAL, adUnitId, null));
        });
    }

    public void showAd() {
        showAd((String) null);
    }

    public void showAd(Activity activity) {
        showAd((String) null);
    }

    public void showAd(String placement) {
        handler.post(() -> {
            MaxAd ad = new MaxAd(MaxAdFormat.INTERSTITIAL, adUnitId, placement);
            if (!ready) {
                if (listener != null) listener.onAdDisplayFailed(ad, new MaxError(-23, "no ad ready"));
                return;
            }
            ready = false;
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
        revenueListener = null;
    }
}
