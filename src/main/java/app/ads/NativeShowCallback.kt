/*
 * Handles the outcome of fetching a native ad for a scene and position. The result is stored on
 * AdManager. A present ad is placed and shown, while a missing ad is logged and reported as a
 * not-ready failure.
 */
package app.ads

import app.ads2.Ad
import app.ads2.NativeAdObject
import app.core.Logger
import app.core.ThinkingTracker
import com.evlaLin.mediation.sdk.enums.AdErrorCode
import com.evlaLin.mediation.sdk.enums.NativePosition

/**
 * NativeShowCallback - 原生广告显示回调
 */
class NativeShowCallback(
    private val nativePosition: NativePosition,
    private val scene: String,
    private val notifyOnFail: Boolean
) : (Ad?) -> Boolean {

    override fun invoke(ad: Ad?): Boolean {
        // Stored even when null, so a missing ad replaces any earlier native ad reference.
        AdManager.nativeAdEngine = ad
        
        if (ad != null) {
            // 获取原生广告对象并设置展示位置
            val adObj = ad.adObject as NativeAdObject
            // The position is set before showAd, so it is already in place when the show starts.
            adObj.mNativePosition = nativePosition
            ad.showAd(scene, NativeAdCallback(notifyOnFail))
        } else {
            Logger.logE(StringCrypto.StringDecryptor.decrypt("", ""))
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_AD_NOT_READY)
            
            if (notifyOnFail) {
                AdInitializer.mEvlaLinSdkListener?.onNativeShowFail(scene, errorCode)
            }
            ThinkingTracker.trackNativeAdShow(scene, false, errorCode.code, errorCode.message)
        }
        return true
    }
}
