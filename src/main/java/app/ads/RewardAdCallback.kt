/*
 * Rewarded video show listener that holds AdManager.hasFullAdShowing true from show until close or
 * failure, and passes the reward flag from the close event on to the app listener. Both show and
 * failure hide the loading dialog before the app listener is called.
 */
package app.ads

import app.ads2.AdEventListener2
import app.core.ThinkingTracker
import com.evlaLin.mediation.sdk.enums.AdErrorCode

// 激励视频展示回调 / rewarded show listener
class RewardAdCallback : AdEventListener2 {
    override fun onAdShow(scene: String) {
        AdManager.hasFullAdShowing = true
        AdInitializer.hideLoadingDialog()
        AdInitializer.mEvlaLinSdkListener?.onRewardVideoShow(scene)
        ThinkingTracker.trackRVAdShow(scene, true)
        writeShowCounters(scene)
    }

    override fun onAdClose(scene: String, isRewarded: Boolean) {
        AdManager.hasFullAdShowing = false
        AdInitializer.mEvlaLinSdkListener?.onRewardVideoClose(scene, isRewarded)
    }

    override fun onAdShowFail(scene: String, error: AdErrorCode) {
        AdManager.hasFullAdShowing = false
        AdInitializer.hideLoadingDialog()
        AdInitializer.mEvlaLinSdkListener?.onRewardVideoShowFail(scene, error)
        ThinkingTracker.trackRVAdShow(scene, false, error.code, error.message)
    }
}
