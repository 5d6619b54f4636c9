/*
 * Banner show listener, plus two helpers that write per-scene counters after a successful show.
 * writeShowCounters stores the show time in whole seconds and the current user level, each under a
 * key that ends in the scene, then bumps the daily counter; AdManager reads these values. The app
 * listener hears of a failure only when isShowToast is set, but tracking records every outcome.
 */
package app.ads

import app.ads2.AdEventListener2
import app.core.PrefsStore
import app.core.ThinkingTracker
import com.evlaLin.mediation.ad.UserUsageManager
import com.evlaLin.mediation.sdk.enums.AdErrorCode

// 展示成功后写入 AdManager 读取的场景计数 / the per-scene counters AdManager reads
internal fun writeShowCounters(scene: String) {
    PrefsStore.putLong(StringCrypto.StringDecryptor.decrypt("", "") + scene, System.currentTimeMillis() / 1000)
    PrefsStore.putInt(StringCrypto.StringDecryptor.decrypt("", "") + scene, UserUsageManager.mCurLevel)
    writeDailyCounter(scene)
}

internal fun writeDailyCounter(scene: String) {
    val key = StringCrypto.StringDecryptor.decrypt("", "") + scene
    // Reads the stored count, with 0 as the default, and writes it back plus one, so the first
    // show of a scene stores 1.
    PrefsStore.setTimesByKey(key, PrefsStore.getTimesByKey(key, 0) + 1)
}

class BannerAdCallback(private val isShowToast: Boolean) : AdEventListener2 {
    override fun onAdShow(scene: String) {
        AdInitializer.mEvlaLinSdkListener?.onBannerShow(scene)
        ThinkingTracker.trackBannerAdShow(scene, true)
        writeShowCounters(scene)
    }

    override fun onAdClose(scene: String, isRewarded: Boolean) {
        AdInitializer.mEvlaLinSdkListener?.onBannerRemoved(scene)
    }

    override fun onAdShowFail(scene: String, error: AdErrorCode) {
        if (isShowToast) {
            AdInitializer.mEvlaLinSdkListener?.onBannerShowFail(scene, error)
        }
        ThinkingTracker.trackBannerAdShow(scene, false, error.code, error.message)
    }
}
