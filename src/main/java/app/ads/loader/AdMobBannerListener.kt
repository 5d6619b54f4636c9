/*
 * Relays AdMob banner events to the owning AdMobBannerAd and its AdListener2. Either load result
 * sets the ad's loaded flag and load state, stops its timeout, reports to the callback and then
 * resets mStartLoadTimeMills; a successful load also calls show. For collapsible banners,
 * impressions and closes record the current time in AdManager.lastShowCollapsibleBannerMills.
 */
package app.ads.loader

import app.ads.AdManager
import app.ads.LogHelper
import app.ads2.AdListener2

/**
 * AdMobBannerListener - Banner 广告监听器
 */
class AdMobBannerListener(
    private val callback: AdListener2?,
    private val bannerAd: AdMobBannerAd,
    private val adView: com.google.android.gms.ads.AdView
) : com.google.android.gms.ads.AdListener() {

    override fun onAdClicked() {
        callback?.onClick(bannerAd.mAdScene)
    }

    override fun onAdClosed() {
        if (adView.isCollapsible) {
            AdManager.lastShowCollapsibleBannerMills = System.currentTimeMillis()
        }
    }

    override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
        bannerAd.loaded = false
        bannerAd.stopAdLoadTimeOut()
        bannerAd.mAdLoadType = app.ads2.AdLoadType.FAILED
        callback?.onFillFailed(loadAdError.code, loadAdError.message)
        bannerAd.mStartLoadTimeMills = System.currentTimeMillis()
    }

    override fun onAdImpression() {
        if (adView.isCollapsible) {
            AdManager.lastShowCollapsibleBannerMills = System.currentTimeMillis()
        }
        callback?.onShow(bannerAd.mAdScene)
    }

    override fun onAdLoaded() {
        LogHelper.logDecrypted("", "", 
            StringBuilder()
                .append(StringCrypto.StringDecryptor.decrypt("", ""))
                .append(if (adView.isCollapsible) "" else StringCrypto.StringDecryptor.decrypt("", "")))
        bannerAd.loaded = true
        bannerAd.stopAdLoadTimeOut()
        bannerAd.mAdLoadType = app.ads2.AdLoadType.LOADED
        // The fill is reported with 0 seconds, not the elapsed load time.
        callback?.onFill(bannerAd, 0f)
        bannerAd.mStartLoadTimeMills = System.currentTimeMillis()
        // show returns early when no scene is set, so a load made before any showAd only keeps the
        // view ready.
        bannerAd.show()
    }

    override fun onAdOpened() {
        // 无需处理
    }
}
