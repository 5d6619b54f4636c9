/*
 * Makes ironSource an ad factory that starts the SDK but builds no ad itself: every create method
 * returns null. When IronSource.init reports completion, isInit becomes true and
 * AdCacheManager.checkAdEngine runs. isInitSuccess reports that flag.
 */
package com.evlaLin.mediation.ad.ironSource

import android.app.Activity
import android.content.Context
import app.ads.AdCacheManager
import app.ads2.AdFactory
import app.ads2.BaseAd
import com.ironsource.mediationsdk.IronSource

// ironSource 聚合：只承载 hkwl 自定义适配器，不直接出广告 / hosts the hkwl adapters, builds no format itself
object IronSourceBusiness : AdFactory() {
    /**
     * Set only by the SDK's init callback. It stays false until then and is never reset, because
     * destroy does nothing.
     */
    private var isInit = false

    override fun init(activity: Activity, appKey: String) {
        IronSource.init(activity, appKey) {
            isInit = true
            AdCacheManager.checkAdEngine()
        }
    }

    override fun isInitSuccess(): Boolean = isInit

    override fun createBannerAd(): BaseAd? = null

    override fun createInsertAd(): BaseAd? = null

    override fun createNativeAd(): BaseAd? = null

    override fun createRewardAd(): BaseAd? = null

    override fun createCustomAd(): BaseAd? = null

    override fun createAudioIconAd(): BaseAd? = null

    override fun createAudioBannerAd(): BaseAd? = null

    override fun createSplashAd(): BaseAd? = null

    override fun createAudioRewardedIconAd(): BaseAd? = null

    override fun createAudioRewardedBannerAd(): BaseAd? = null

    override fun destroy(activity: Context) {}
}
