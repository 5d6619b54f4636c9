/*
 * Splash show listener that keeps AdManager.hasFullAdShowing in step with the ad, true while it is
 * shown and false after close or failure, and tracks show outcomes; it never calls the app
 * listener.
 */
package app.ads

import app.ads2.AdEventListener2
import app.core.ThinkingTracker
import com.evlaLin.mediation.sdk.enums.AdErrorCode

// 开屏展示回调 / splash show listener
class SplashAdCallback : AdEventListener2 {
    override fun onAdShow(scene: String) {
        AdManager.hasFullAdShowing = true
        ThinkingTracker.trackSplashAdShow(scene, true)
    }

    override fun onAdClose(scene: String, isRewarded: Boolean) {
        AdManager.hasFullAdShowing = false
    }

    override fun onAdShowFail(scene: String, error: AdErrorCode) {
        AdManager.hasFullAdShowing = false
        ThinkingTracker.trackSplashAdShow(scene, false, error.code, error.message)
    }
}
