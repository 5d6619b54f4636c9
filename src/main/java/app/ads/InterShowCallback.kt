/*
 * Handles the outcome of fetching an interstitial ad for a scene. When an ad is present, it is
 * shown with an InterAdCallback. When no ad is present, the outcome is reported as a not-ready
 * show failure.
 */
package app.ads

import app.ads2.Ad
import app.core.ThinkingTracker
import com.evlaLin.mediation.ad.UserUsageManager
import com.evlaLin.mediation.sdk.enums.AdErrorCode

/**
 * InterShowCallback - 插屏广告显示回调
 */
class InterShowCallback(
    private val scene: String,
    private val notifyOnFail: Boolean
) : (Ad?) -> Boolean {

    /**
     * Returns true whether the ad was shown or missing.
     */
    override fun invoke(ad: Ad?): Boolean {
        if (ad != null) {
            ad.showAd(scene, InterAdCallback(notifyOnFail))
        } else {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_AD_NOT_READY)
            
            // 通知 SDK Listener
            if (notifyOnFail) {
                // Notifies only when notifyOnFail is set and a listener is registered. Tracking
                // below happens in every missing-ad case.
                AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
            }
            
            // 上报失败事件
            ThinkingTracker.trackInterAdShow(scene, false, errorCode.code, errorCode.message)
            
            // 重置场景化插屏播放时间标识
            if (scene == StringCrypto.StringDecryptor.decrypt("", "") 
                || scene == StringCrypto.StringDecryptor.decrypt("", "")) {
                // For either of two decrypted scene names, clears the scene play-time check flag,
                // so it does not stay set after a show that never started.
                UserUsageManager.isCheckingSceneInterPlayTime = false
            }
        }
        return true
    }
}
