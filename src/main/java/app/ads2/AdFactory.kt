/*
 * Abstract factory that a mediation backend implements to start its SDK and create one ad object
 * for each ad type. createAd maps an AdType to the matching creator, and both banner types share
 * createBannerAd. A null result means the backend produces no ad of that type.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.ads.AdType

abstract class AdFactory {
    abstract fun init(activity: Activity, appKey: String)

    abstract fun isInitSuccess(): Boolean

    abstract fun createBannerAd(): BaseAd?

    abstract fun createInsertAd(): BaseAd?

    abstract fun createNativeAd(): BaseAd?

    abstract fun createRewardAd(): BaseAd?

    abstract fun createCustomAd(): BaseAd?

    abstract fun createAudioIconAd(): BaseAd?

    abstract fun createAudioBannerAd(): BaseAd?

    abstract fun createSplashAd(): BaseAd?

    abstract fun createAudioRewardedIconAd(): BaseAd?

    abstract fun createAudioRewardedBannerAd(): BaseAd?

    fun createAd(type: AdType): BaseAd? {
        // This when has no else, so adding an AdType value without a branch here stops
        // compilation.
        return when (type) {
            // Collapsible banners are built by the same creator as plain banners.
            AdType.BANNER, AdType.COLLAPSIBLE_BANNER -> createBannerAd()
            AdType.INTER -> createInsertAd()
            AdType.NATIVE -> createNativeAd()
            AdType.REWARD -> createRewardAd()
            AdType.CUSTOM -> createCustomAd()
            AdType.SPLASH -> createSplashAd()
            AdType.AUDIO_ICON -> createAudioIconAd()
            AdType.AUDIO_BANNER -> createAudioBannerAd()
            AdType.AUDIO_REWARDED_ICON -> createAudioRewardedIconAd()
            AdType.AUDIO_REWARDED_BANNER -> createAudioRewardedBannerAd()
        }
    }

    abstract fun destroy(activity: Context)
}
