package com.evlaLin.mediation.ad.max

import app.ads.AdType
import app.ads.AdInitializer as SdkManager
import app.ads.max.AdRevenueTracker
import app.ads2.AdListener2
import app.ads2.AdLoadType
import app.ads2.BaseAd
import app.core.MainThread
import StringCrypto.StringDecryptor
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

// MAX 插屏 / MAX interstitial
class AdMaxInterstitialAd : BaseAd(), MaxAdListener {
    private var interstitialAd: MaxInterstitialAd? = null

    override val adType: AdType
        get() = AdType.INTER

    override fun load(position: String, listener: AdListener2?) {
        mAdPosition = position
        mAdListener = listener
        if (isReady || mAdLoadType === AdLoadType.LOADING) return
        startAdLoadTimeOut()
        mAdLoadType = AdLoadType.LOADING
        mStartLoadTimeMills = System.currentTimeMillis()
        MainThread.runOnUIThread {
            val ad = interstitialAd ?: MaxInterstitialAd(position, SdkManager.mApplication).also {
                it.setListener(this)
                it.setRevenueListener { maxAd -> trackMaxRevenue(maxAd) }
                interstitialAd = it
            }
            ad.loadAd()
            listener?.onLoad()
        }
    }

    override fun reLoadAd() {
        load(mAdPosition ?: return, mAdListener)
    }

    override fun show() {
        val activity = SdkManager.activityRef.get()
        if (mAdScene.isEmpty() || activity == null || !isReady) return
        interstitialAd?.showAd(activity)
    }

    override val isReady: Boolean
        get() = interstitialAd?.isReady == true

    override fun destroy() {
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun onAdLoaded(ad: MaxAd) {
        stopAdLoadTimeOut()
        mAdLoadType = AdLoadType.LOADED
        mAdRevenue = ad.revenue
        mAdListener?.onFill(this, changeMillToSecond(System.currentTimeMillis() - mStartLoadTimeMills))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        stopAdLoadTimeOut()
        mAdLoadType = AdLoadType.FAILED
        mAdListener?.onFillFailed(error.code, error.message, changeMillToSecond(System.currentTimeMillis() - mStartLoadTimeMills))
    }

    override fun onAdDisplayed(ad: MaxAd) {
        mIsAdShowing = true
        mAdListener?.onShow(mAdScene)
    }

    override fun onAdHidden(ad: MaxAd) {
        mIsAdShowing = false
        mAdLoadType = AdLoadType.IDLE
        mAdListener?.onClose(mAdScene, false)
    }

    override fun onAdClicked(ad: MaxAd) {
        mAdListener?.onClick(mAdScene)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        mAdLoadType = AdLoadType.IDLE
        mAdListener?.onClose(mAdScene, false)
    }
}

// MAX 收益上报 / MAX revenue to the trackers (platform 3, as MaxBannerAd)
internal fun trackMaxRevenue(ad: MaxAd) {
    AdRevenueTracker.instance.trackAdRevenue(3, ad.networkName ?: StringDecryptor.decrypt("", ""), ad.revenue, ad.adUnitId ?: StringDecryptor.decrypt("", ""), ad.placement ?: StringDecryptor.decrypt("", ""), ad.format.label)
    AdRevenueTracker.instance.trackAC3(ad)
}
