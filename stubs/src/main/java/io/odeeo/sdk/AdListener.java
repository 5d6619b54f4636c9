// Stand-in for the Odeeo audio ads SDK (not the real SDK): the events of one ad unit.
package io.odeeo.sdk;

import io.odeeo.sdk.callbackData.ImpressionData;

public interface AdListener {
    void onAvailabilityChanged(boolean isAvailable);

    void onShow();

    void onShowFailed(String placementId, AdUnit.ErrorShowReason reason, String description);

    void onClose(AdUnit.CloseReason reason);

    default void onClick() {
    }

    default void onReward(float amount) {
    }

    default void onImpression(ImpressionData data) {
    }
}
