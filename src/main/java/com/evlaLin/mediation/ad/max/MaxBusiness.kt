/*
 * Provides AppLovin MAX as an ad factory. init builds an initialization configuration from the app
 * key with MAX as the mediation provider and starts the SDK. The completion callback sets isInit
 * and calls AdCacheManager.checkAdEngine. The banner, interstitial, native and rewarded create
 * methods return a new wrapper on each call, and every other format returns null.
 */
package com.evlaLin.mediation.ad.max

import android.app.Activity
import android.content.Context
import app.ads.AdCacheManager
import app.ads.max.MaxBannerAd
import app.ads2.AdFactory
import app.ads2.BaseAd
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration

// MAX 聚合 / the AppLovin MAX business: banner, interstitial, rewarded, native
object MaxBusiness : AdFactory() {
    /**
     * False until the SDK reports that it is initialized. It is never reset, because destroy does
     * nothing.
     */
    private var isInit = false

    override fun init(activity: Activity, appKey: String) {
        val config = AppLovinSdkInitializationConfiguration.builder(appKey, activity)
            .setMediationProvider(AppLovinMediationProvider.MAX).build()
        AppLovinSdk.getInstance(activity).initialize(config) {
            isInit = true
            AdCacheManager.checkAdEngine()
        }
    }

    override fun isInitSuccess(): Boolean = isInit

    /**
     * Each call returns a new object, so the caller decides how many to keep.
     */
    override fun createBannerAd(): BaseAd? = MaxBannerAd()

    override fun createInsertAd(): BaseAd? = AdMaxInterstitialAd()

    override fun createNativeAd(): BaseAd? = AdMaxNativeAd()

    override fun createRewardAd(): BaseAd? = AdMaxRewardAd()

    override fun createCustomAd(): BaseAd? = null

    override fun createAudioIconAd(): BaseAd? = null

    override fun createAudioBannerAd(): BaseAd? = null

    override fun createSplashAd(): BaseAd? = null

    override fun createAudioRewardedIconAd(): BaseAd? = null

    override fun createAudioRewardedBannerAd(): BaseAd? = null

    override fun destroy(activity: Context) {}
}
