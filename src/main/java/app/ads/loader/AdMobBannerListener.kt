package app.ads.loader

import app.ads.AdManager
import app.ads.LogHelper
import app.ads2.AdListener2

/**
 * AdMobBannerListener - Banner 广告监听器
 */
class AdMobBannerListener(
    private val callback: AdListener2?,
    private val adHelper: AdMobBannerAd,
    private val adView: com.google.android.gms.ads.AdView
) : com.google.android.gms.ads.AdListener() {

    override fun onAdClicked() {
        callback?.onClick(adHelper.mAdScene)
    }

    override fun onAdClosed() {
        if (adView.isCollapsible) {
            AdManager.lastShowCollapsibleBannerMills = System.currentTimeMillis()
        }
    }

    override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
        adHelper.loaded = false
        adHelper.stopAdLoadTimeOut()
        adHelper.mAdLoadType = app.ads2.AdLoadType.FAILED
        callback?.onFillFailed(loadAdError.code, loadAdError.message)
        adHelper.mStartLoadTimeMills = System.currentTimeMillis()
    }

    override fun onAdImpression() {
        if (adView.isCollapsible) {
            AdManager.lastShowCollapsibleBannerMills = System.currentTimeMillis()
        }
        callback?.onShow(adHelper.mAdScene)
    }

    override fun onAdLoaded() {
        LogHelper.logDecrypted("", "", 
            StringBuilder()
                .append(StringCrypto.StringDecryptor.decrypt("", ""))
                .append(if (adView.isCollapsible) "" else StringCrypto.StringDecryptor.decrypt("", "")))
        adHelper.loaded = true
        adHelper.stopAdLoadTimeOut()
        adHelper.mAdLoadType = app.ads2.AdLoadType.LOADED
        callback?.onFill(adHelper, 0f)
        adHelper.mStartLoadTimeMills = System.currentTimeMillis()
        adHelper.show()
    }

    override fun onAdOpened() {
        // 无需处理
    }
}
