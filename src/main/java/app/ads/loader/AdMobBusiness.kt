/*
 * AdMob factory that initializes the SDK through SdkInitTask and supplies just two ad kinds:
 * AdMobBannerAd for banners and AppOpenAdPlacement for splash. Every other create method returns
 * null, and destroy does nothing. Initialization counts as done once MobileAds returns a non-null
 * initialization status.
 */
package app.ads.loader

import android.app.Activity
import android.content.Context
import app.ads2.AdFactory
import app.ads2.BaseAd
import com.google.android.gms.ads.MobileAds

// AdMob：可折叠横幅与开屏 / AdMob business: collapsible banner and app-open splash
object AdMobBusiness : AdFactory() {
    override fun init(activity: Activity, appKey: String) = SdkInitTask(activity).initialize()

    override fun isInitSuccess(): Boolean = MobileAds.getInitializationStatus() != null

    override fun createBannerAd(): BaseAd? = AdMobBannerAd()

    override fun createInsertAd(): BaseAd? = null

    override fun createNativeAd(): BaseAd? = null

    override fun createRewardAd(): BaseAd? = null

    override fun createCustomAd(): BaseAd? = null

    override fun createAudioIconAd(): BaseAd? = null

    override fun createAudioBannerAd(): BaseAd? = null

    override fun createSplashAd(): BaseAd? = AppOpenAdPlacement()

    override fun createAudioRewardedIconAd(): BaseAd? = null

    override fun createAudioRewardedBannerAd(): BaseAd? = null

    override fun destroy(activity: Context) {}
}
