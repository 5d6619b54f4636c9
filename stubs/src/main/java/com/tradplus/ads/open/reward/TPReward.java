// Stand-in for the TradPlus ads SDK (not the real SDK): loadAd reports onAdLoaded (a blank unit id
// fails); showAd shows nothing and reports impression, video start, reward, video end and closed, all on the main looper.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing is displayed, custom params are only stored, and showAd ignores its activity and scene
 * id; a loaded ad always grants the reward between video start and end in one main-looper task,
 * never a click.
 */
public class TPReward {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Map<String, Object> customParams = new HashMap<>();
    private RewardAdListener listener;
    private boolean ready;

    public TPReward(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        if (context instanceof Activity) GlobalTradPlus.getInstance().setActivity((Activity) context);
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void setCustomParams(Map<String, Object> params) {
        customParams.putAll(params);
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) listener.onAdFailed(new TPAdError(1002, "blank ad unit id"));
                return;
            }
            ready = true;
            if (listener != null) listener.onAdLoaded(new TPAdInfo());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, String sceneId) {
        handler.post(() -> {
            TPAdInfo info = new TPAdInfo();
            if (!ready) {
                if (listener != null) listener.onAdVideoError(info, new TPAdError(1003, "no ad ready"));
                return;
            }
            ready = false;
            if (listener == null) return;
            listener.onAdImpression(info);
            listener.onAdVideoStart(info);
            listener.onAdReward(info);
            listener.onAdVideoEnd(info);
            listener.onAdClosed(info);
        });
    }
}
