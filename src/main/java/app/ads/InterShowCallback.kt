package app.ads

import app.ads2.Ad
import app.core.ThinkingTracker
import com.evlaLin.mediation.ad.UserUsageManager
import com.evlaLin.mediation.sdk.enums.AdErrorCode

/**
 * InterShowCallback - 插屏广告显示回调
 */
class InterShowCallback(
    private val adName: String,
    private val notifyOnFail: Boolean
) : (Ad?) -> Boolean {

    override fun invoke(ad: Ad?): Boolean {
        if (ad != null) {
            ad.showAd(adName, AdShowCallback(notifyOnFail))
        } else {
            val errorCode = AdErrorCode.fromCode(10000003)
            
            // 通知 SDK Listener
            if (notifyOnFail) {
                AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(adName, errorCode)
            }
            
            // 上报失败事件
            ThinkingTracker.trackInterAdShow(adName, false, errorCode.code, errorCode.message)
            
            // 重置场景化插屏播放时间标识
            if (adName == StringCrypto.StringDecryptor.decrypt("", "") 
                || adName == StringCrypto.StringDecryptor.decrypt("", "")) {
                UserUsageManager.isCheckingSceneInterPlayTime = false
            }
        }
        return true
    }
}
