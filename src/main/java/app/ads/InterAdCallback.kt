/*
 * Interstitial show listener that raises AdManager.hasFullAdShowing on show and lowers it on close
 * or failure, also clearing UserUsageManager.isCheckingSceneInterPlayTime in both of those cases.
 * A successful show is reported to the app listener, tracked and counted through
 * writeShowCounters. A failure always reaches tracking, but reaches the app listener only when
 * notifyOnFail is set.
 */
package app.ads

import app.ads2.AdEventListener2
import app.core.ThinkingTracker
import com.evlaLin.mediation.ad.UserUsageManager
import com.evlaLin.mediation.sdk.enums.AdErrorCode

// 插屏展示回调 / interstitial show listener
class InterAdCallback(private val notifyOnFail: Boolean) : AdEventListener2 {
    override fun onAdShow(scene: String) {
        AdManager.hasFullAdShowing = true
        AdInitializer.mEvlaLinSdkListener?.onInterstitialShow(scene)
        ThinkingTracker.trackInterAdShow(scene, true)
        writeShowCounters(scene)
    }

    override fun onAdClose(scene: String, isRewarded: Boolean) {
        AdManager.hasFullAdShowing = false
        UserUsageManager.isCheckingSceneInterPlayTime = false
        AdInitializer.mEvlaLinSdkListener?.onInterstitialClose(scene)
    }

    override fun onAdShowFail(scene: String, error: AdErrorCode) {
        AdManager.hasFullAdShowing = false
        UserUsageManager.isCheckingSceneInterPlayTime = false
        if (notifyOnFail) {
            AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, error)
        }
        ThinkingTracker.trackInterAdShow(scene, false, error.code, error.message)
    }
}
