// Stand-in for the Odeeo audio ads SDK (not the real SDK): loadAd makes the unit available (a blank
// placement id or an SDK not initialized reports unavailable); showAd plays nothing and reports show, impression
// (revenue 0), reward (rewarded types) and close, all on the main looper; icon/banner placement is kept.
package io.odeeo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.odeeo.sdk.callbackData.ImpressionData;

public class AdUnit {
    public enum PlacementType { AudioBannerAd, RewardedAudioBannerAd, AudioIconAd, RewardedAudioIconAd }

    public enum RequestType { STANDARD }

    public enum CloseReason { AdCompleted, UserClose }

    public enum ErrorShowReason { NoAd }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlacementType placementType;
    private final AdListener listener;
    private final String placementId;
    private boolean available;
    private AdPosition position;
    private int xOffset, yOffset, iconSize;

    public AdUnit(Activity activity, PlacementType placementType, AdListener listener, String placementId) {
        this.placementType = placementType;
        this.listener = listener;
        this.placementId = placementId;
    }

    public boolean isAdAvailable() {
        return available;
    }

    public void loadAd(RequestType requestType) {
        handler.post(() -> {
            available = OdeeoSDK.isInitialized() && !TextUtils.isEmpty(placementId);
            if (listener != null) listener.onAvailabilityChanged(available);
        });
    }

    public void setIconPosition(AdPosition.IconPosition position, int xOffset, int yOffset) {
        this.position = position;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public void setIconSize(int size) {
        iconSize = size;
    }

    public void setBannerPosition(AdPosition.BannerPosition position) {
        this.position = position;
    }

    public void showAd() {
        handler.post(() -> {
            if (!available) {
                if (listener != null) listener.onShowFailed(placementId, ErrorShowReason.NoAd, "no ad available");
                return;
            }
            available = false;
            if (listener == null) return;
            listener.onShow();
            listener.onImpression(new ImpressionData(0.0));
            if (placementType == PlacementType.RewardedAudioIconAd || placementType == PlacementType.RewardedAudioBannerAd) {
                listener.onReward(1f);
            }
            listener.onClose(CloseReason.AdCompleted);
        });
    }
}
