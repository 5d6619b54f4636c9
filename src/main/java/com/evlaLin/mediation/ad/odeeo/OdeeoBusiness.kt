/*
 * Supplies the audio ad objects for this mediation layer and ties the audio ad SDK's lifetime to
 * the app process. The four audio factory methods each return a new ad instance, and every other
 * ad kind returns null. `init` sets up logging and the init listener, starts the SDK with the app
 * key, and passes the Adjust advertising id as an extended user id. It then registers the object
 * as a process lifecycle observer, which forwards foreground and background changes to the SDK.
 */
package com.evlaLin.mediation.ad.odeeo

import StringCrypto.StringDecryptor

import app.ads2.AdFactory
import app.ads2.BaseAd

import app.ads.audioicon.AudioBannerAd
import app.ads.audioicon.AudioIconAd
import app.ads.audioicon.RewardedAudioBannerAd
import app.ads.audioicon.RewardedAudioIconAd
import app.ads.audioicon.OdeeoInitListener

import app.ads.AdType
import app.ads.AdInitializer

import app.core.AdKind
import app.core.PrefsStore
import app.core.ThinkingTracker
import app.core.Logger
import app.core.MainThread

import android.app.Activity
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.adjust.sdk.Adjust

import io.odeeo.sdk.AdUnit
import io.odeeo.sdk.OdeeoSDK
import io.odeeo.sdk.common.LogLevel

object OdeeoBusiness : AdFactory(), DefaultLifecycleObserver {
    fun createVideoAd(): BaseAd? = null

    override fun createSplashAd(): BaseAd? = null

    override fun createBannerAd(): BaseAd? = null

    override fun createInsertAd(): BaseAd? = null

    override fun createNativeAd(): BaseAd? = null

    override fun createRewardAd(): BaseAd? = null

    override fun createCustomAd(): BaseAd? = null

    /**
     * Each call builds a new instance, so callers own the object they get and nothing is cached
     * here.
     */
    override fun createAudioBannerAd(): BaseAd? = AudioBannerAd()

    override fun createAudioIconAd(): BaseAd? = AudioIconAd()

    override fun createAudioRewardedBannerAd(): BaseAd? = RewardedAudioBannerAd()

    override fun createAudioRewardedIconAd(): BaseAd? = RewardedAudioIconAd()

    /**
     * The `when` has no else branch, so a new `PlacementType` value will not compile until it is
     * mapped here.
     */
    fun getAdType(placementType: AdUnit.PlacementType): AdType {
        return when (placementType) {
            AdUnit.PlacementType.AudioBannerAd -> AdType.AUDIO_BANNER
            AdUnit.PlacementType.RewardedAudioBannerAd -> AdType.AUDIO_REWARDED_BANNER
            AdUnit.PlacementType.AudioIconAd -> AdType.AUDIO_ICON
            AdUnit.PlacementType.RewardedAudioIconAd -> AdType.AUDIO_REWARDED_ICON
        }
    }

    override fun init(activity: Activity, appKey: String) {
        // The SDK log level follows the shared log switch: debug when it is on, silent otherwise.
        OdeeoSDK.setLogLevel(if (AdInitializer.isOpenLog()) LogLevel.Debug else LogLevel.None)
        Logger.log(StringDecryptor.decrypt("", "") + appKey)

        // The listener is registered before `initialize`, so it is already in place when
        // initialization reports its result.
        OdeeoSDK.setOnInitializationListener(OdeeoInitListener())
        OdeeoSDK.initialize(activity, appKey)
        // The advertising id arrives through a callback, and it may be null if Adjust has none
        // yet.
        Adjust.getAdid(this::setUserId)

        // Lifecycle observers must be added on the main thread, and `init` may run elsewhere.
        MainThread.runOnUIThread {
            addLifecycleObserver(this)
        }
    }

    override fun isInitSuccess(): Boolean {
        return OdeeoSDK.isInitialized()
    }

    override fun destroy(context: Context) {

    }

    /**
     * `ProcessLifecycleOwner` calls this when the app as a whole comes to the foreground, not on
     * each activity.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.log(StringDecryptor.decrypt("", ""))
        OdeeoSDK.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger.log(StringDecryptor.decrypt("", ""))
        OdeeoSDK.onPause()
    }

    fun trackAdRevenue(revenue: Double, adType: String, placementType: String) {
        // The stored count goes up by one for each call and is kept per ad type, so a stored 4 is
        // saved and reported as 5. The first call yields 1.
        val count = PrefsStore.getInt(StringDecryptor.decrypt("", "") + adType, 0) + 1
        PrefsStore.putInt(StringDecryptor.decrypt("", "") + adType, count)

        // Every revenue event is reported under the `AUDIO_AD_CLICK` kind, along with its running
        // count.
        ThinkingTracker.trackAudioAd(
            placementType,
            AdKind.AUDIO_AD_CLICK,
            adType,
            revenue,
            count
        )
    }

    fun setUserId(adid: String?) {
        OdeeoSDK.setExtendedUserId(StringDecryptor.decrypt("", ""), adid)
    }

    fun addLifecycleObserver(business: OdeeoBusiness) {
        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(business)
    }


}
