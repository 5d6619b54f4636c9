/*
 * Native ad show listener: a show is passed to the app listener, tracked and counted only in the
 * daily per-scene counter, not in the time and level counters. Failures are always tracked but
 * reach the app listener only when notifyOnFail is set.
 */
package app.ads

import app.ads2.AdEventListener2
import app.core.ThinkingTracker
import com.evlaLin.mediation.sdk.enums.AdErrorCode

// 原生广告展示回调 / native show listener
class NativeAdCallback(private val notifyOnFail: Boolean) : AdEventListener2 {
    override fun onAdShow(scene: String) {
        AdInitializer.mEvlaLinSdkListener?.onNativeShow(scene)
        ThinkingTracker.trackNativeAdShow(scene, true)
        writeDailyCounter(scene)
    }

    override fun onAdClose(scene: String, isRewarded: Boolean) {
        AdInitializer.mEvlaLinSdkListener?.onNativeRemoved(scene)
    }

    override fun onAdShowFail(scene: String, error: AdErrorCode) {
        if (notifyOnFail) {
            AdInitializer.mEvlaLinSdkListener?.onNativeShowFail(scene, error)
        }
        ThinkingTracker.trackNativeAdShow(scene, false, error.code, error.message)
    }
}
