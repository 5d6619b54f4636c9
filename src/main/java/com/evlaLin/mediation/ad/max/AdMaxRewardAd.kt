package com.evlaLin.mediation.ad.max

import app.ads.AdType
import app.ads.AdInitializer as SdkManager
import app.ads2.AdListener2
import app.ads2.AdLoadType
import app.ads2.BaseAd
import app.core.MainThread
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

// MAX 激励视频 / MAX rewarded
class AdMaxRewardAd : BaseAd(), MaxRewardedAdListener {
    private var rewardedAd: MaxRewardedAd? = null
    private var isRewarded = false

    override val adType: AdType
        get() = AdType.REWARD

    override fun load(position: String, listener: AdListener2?) {
        mAdPosition = position
        mAdListener = listener
        if (isReady || mAdLoadType === AdLoadType.LOADING) return
        startAdLoadTimeOut()
        mAdLoadType = AdLoadType.LOADING
        mStartLoadTimeMills = System.currentTimeMillis()
        MainThread.runOnUIThread {
            val ad = rewardedAd ?: MaxRewardedAd.getInstance(position, SdkManager.mApplication).also {
                it.setListener(this)
                it.setRevenueListener { maxAd -> trackMaxRevenue(maxAd) }
                rewardedAd = it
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
        isRewarded = false
        rewardedAd?.showAd(activity)
    }

    override val isReady: Boolean
        get() = rewardedAd?.isReady == true

    override fun destroy() {
        rewardedAd?.destroy()
        rewardedAd = null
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

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        isRewarded = true
    }

    override fun onAdHidden(ad: MaxAd) {
        mIsAdShowing = false
        mAdLoadType = AdLoadType.IDLE
        mAdListener?.onClose(mAdScene, isRewarded)
    }

    override fun onAdClicked(ad: MaxAd) {
        mAdListener?.onClick(mAdScene)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        mAdLoadType = AdLoadType.IDLE
        mAdListener?.onClose(mAdScene, false)
    }
}
