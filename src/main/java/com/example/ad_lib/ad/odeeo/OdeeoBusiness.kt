package com.example.ad_lib.ad.odeeo

import StringCrypto.StringDecryptor

import adbase.BaseAdBusiness
import adbase.BaseAd

import audio.OdeeoAudioBannerAd
import app.ads.audioicon.AudioIconAd as OdeeoAudioIconAd
import audio.OdeeoRewardedAudioBannerAd
import app.ads.audioicon.RewardedAudioIconAd as OdeeoRewardedAudioIconAd
import audio.OdeeoInitListener

import core.OdeeoAdType
import app.ads.AdInitializer as SdkManager

import utils.AppContextHolder
import utils.EventTracker
import utils.LocalStorage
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

object OdeeoBusiness : BaseAdBusiness(), DefaultLifecycleObserver {
    override fun createVideoAd(): BaseAd? = null

    override fun createBannerAd(): BaseAd? = null

    override fun createInsertAd(): BaseAd? = null

    override fun createNativeAd(): BaseAd? = null

    override fun createRewardAd(): BaseAd? = null

    override fun createCustomAd(): BaseAd? = null

    override fun createAudioBannerAd(): BaseAd? = OdeeoAudioBannerAd()

    override fun createAudioIconAd(): BaseAd? = OdeeoAudioIconAd()

    override fun createAudioRewardedBannerAd(): BaseAd? = OdeeoRewardedAudioBannerAd()

    override fun createAudioRewardedIconAd(): BaseAd? = OdeeoRewardedAudioIconAd()

    fun getAdType(placementType: AdUnit.PlacementType): String {
        return when (placementType) {
            AdUnit.PlacementType.AudioBannerAd -> StringDecryptor.decrypt("", "")
            AdUnit.PlacementType.RewardedAudioBannerAd -> StringDecryptor.decrypt("", "")
            AdUnit.PlacementType.AudioIconAd -> StringDecryptor.decrypt("", "")
            AdUnit.PlacementType.RewardedAudioIconAd -> StringDecryptor.decrypt("", "")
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
        val adTypeReportName = OdeeoAdType.getAdTypeValue(adType)

        var count = LocalStorage.obtain().getInt(StringDecryptor.decrypt("", "") + adTypeReportName, 0) + 1
        LocalStorage.obtain().save(StringDecryptor.decrypt("", "") + adTypeReportName, count)

        EventTracker.trackAudioAd(
            AppContextHolder.mContext,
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
