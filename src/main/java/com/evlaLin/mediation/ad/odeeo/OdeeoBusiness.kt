package com.evlaLin.mediation.ad.odeeo

import StringCrypto.StringDecryptor

import app.ads2.AdFactory
import app.ads2.BaseAd

import app.ads.audioicon.AudioBannerAd as OdeeoAudioBannerAd
import app.ads.audioicon.AudioIconAd as OdeeoAudioIconAd
import app.ads.audioicon.RewardedAudioBannerAd as OdeeoRewardedAudioBannerAd
import app.ads.audioicon.RewardedAudioIconAd as OdeeoRewardedAudioIconAd
import app.ads.audioicon.OdeeoInitListener

import app.ads.AdType
import app.ads.AdInitializer as SdkManager

import app.core.AdKind
import app.core.PrefsStore
import app.core.ThinkingTracker
import app.core.Logger as LogUtils
import app.core.MainThread as ThreadUtils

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

    override fun createAudioBannerAd(): BaseAd? = OdeeoAudioBannerAd()

    override fun createAudioIconAd(): BaseAd? = OdeeoAudioIconAd()

    override fun createAudioRewardedBannerAd(): BaseAd? = OdeeoRewardedAudioBannerAd()

    override fun createAudioRewardedIconAd(): BaseAd? = OdeeoRewardedAudioIconAd()

    fun getAdType(placementType: AdUnit.PlacementType): AdType {
        return when (placementType) {
            AdUnit.PlacementType.AudioBannerAd -> AdType.AUDIO_BANNER
            AdUnit.PlacementType.RewardedAudioBannerAd -> AdType.AUDIO_REWARDED_BANNER
            AdUnit.PlacementType.AudioIconAd -> AdType.AUDIO_ICON
            AdUnit.PlacementType.RewardedAudioIconAd -> AdType.AUDIO_REWARDED_ICON
        }
    }

    override fun init(activity: Activity, appKey: String) {
        OdeeoSDK.setLogLevel(if (SdkManager.isOpenLog()) LogLevel.Debug else LogLevel.None)
        LogUtils.log(StringDecryptor.decrypt("", "") + appKey)

        OdeeoSDK.setOnInitializationListener(OdeeoInitListener())
        OdeeoSDK.initialize(activity, appKey)
        Adjust.getAdid(this::setUserId)

        ThreadUtils.runOnUIThread {
            addLifecycleObserver(this)
        }
    }

    override fun isInitSuccess(): Boolean {
        return OdeeoSDK.isInitialized()
    }

    override fun destroy(context: Context) {

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        LogUtils.log(StringDecryptor.decrypt("", ""))
        OdeeoSDK.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        LogUtils.log(StringDecryptor.decrypt("", ""))
        OdeeoSDK.onPause()
    }

    fun trackAdRevenue(revenue: Double, adType: String, placementType: String) {
        val adTypeReportName = adType

        var count = PrefsStore.getInt(StringDecryptor.decrypt("", "") + adTypeReportName, 0) + 1
        PrefsStore.putInt(StringDecryptor.decrypt("", "") + adTypeReportName, count)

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
