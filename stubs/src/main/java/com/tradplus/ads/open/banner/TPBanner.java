// Stand-in for the TradPlus ads SDK (not the real SDK): a FrameLayout holding a plain view; loadAd
// reports onAdLoaded (a blank unit id fails) on the main looper; being attached to a window reports the impression;
// onDestroy removes the view and reports closed.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.HashMap;
import java.util.Map;

public class TPBanner extends FrameLayout {
    private final Map<String, Object> customParams = new HashMap<>();
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setCustomParams(Map<String, Object> params) {
        customParams.putAll(params);
    }

    public void loadAd(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) listener.onAdLoadFailed(new TPAdError(1002, "blank ad unit id"));
                return;
            }
            removeAllViews();
            addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onAdLoaded(new TPAdInfo());
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && getChildCount() > 0) listener.onAdImpression(new TPAdInfo());
    }

    public void onDestroy() {
        if (getChildCount() > 0 && listener != null) listener.onAdClosed(new TPAdInfo());
        removeAllViews();
    }
}
