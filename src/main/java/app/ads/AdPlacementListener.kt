package app.ads

import app.core.AdKind
import app.core.ThinkingTracker
import app.ads2.AdEventListener2
import com.evlaLin.mediation.sdk.enums.AdErrorCode
import io.odeeo.sdk.AdUnit

class AdPlacementListener(private val placementType: AdUnit.PlacementType, private val adPlacement: AdPlacement) : AdEventListener2 {
    override fun onAdClose(placementId: String, isRewarded: Boolean) {
        AdInitializer.mEvlaLinSdkListener?.onAudioClose(placementId, placementType, isRewarded)
    }

    override fun onAdShow(placementId: String) {
        AdInitializer.mEvlaLinSdkListener?.onAudioShow(placementId, placementType)
    }

    override fun onAdShowFail(placementId: String, errorInfo: AdErrorCode) {
        ThinkingTracker.trackAudioAd(
            placementId = placementId,
            AdType = AdKind.SHOW_FAIL,
            name = adPlacement.typeName,
            errorCode = errorInfo.code,
            errorMsg = errorInfo.message
        )
        AdInitializer.mEvlaLinSdkListener?.onAudioShowFail(placementId, placementType, errorInfo)
    }
}
