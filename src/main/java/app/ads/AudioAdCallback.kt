/*
 * Forwards show, close and show-failure events of the Odeeo audio ads to the app-wide SDK
 * listener, tagged with the placement type given at construction. It also keeps
 * AdManager.hasAudioPlaying in step: the flag is set on show and cleared on close and on failure.
 * Only a failed show is also sent to ThinkingTracker, with the error code and message.
 */
package app.ads

import app.core.AdKind
import app.core.ThinkingTracker
import app.ads2.AdEventListener2
import com.evlaLin.mediation.sdk.enums.AdErrorCode
import io.odeeo.sdk.AdUnit

class AudioAdCallback(private val placementType: AdUnit.PlacementType, private val adType: AdType) : AdEventListener2 {
    override fun onAdClose(placementId: String, isRewarded: Boolean) {
        AdManager.hasAudioPlaying = false
        AdInitializer.mEvlaLinSdkListener?.onAudioClose(placementId, placementType, isRewarded)
    }

    override fun onAdShow(placementId: String) {
        AdManager.hasAudioPlaying = true
        AdInitializer.mEvlaLinSdkListener?.onAudioShow(placementId, placementType)
    }

    override fun onAdShowFail(placementId: String, errorInfo: AdErrorCode) {
        AdManager.hasAudioPlaying = false
        ThinkingTracker.trackAudioAd(
            placementId,
            AdKind.SHOW_FAIL,
            adType.typeName,
            null,
            null,
            errorInfo.code,
            errorInfo.message
        )
        AdInitializer.mEvlaLinSdkListener?.onAudioShowFail(placementId, placementType, errorInfo)
    }
}
