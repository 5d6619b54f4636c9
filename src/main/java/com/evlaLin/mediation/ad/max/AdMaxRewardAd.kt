/*
 * Fits a MAX rewarded ad into MaxFullscreenAd. createSdkAd fetches the SDK's rewarded object for
 * the unit id once, with the base class as listener and revenue going to trackMaxRevenue. Loading,
 * showing and readiness go through that object, and destroy releases it and drops the reference.
 */
package com.evlaLin.mediation.ad.max

import android.app.Activity
import app.ads.AdType
import app.ads.AdInitializer
import com.applovin.mediation.ads.MaxRewardedAd

// MAX 激励视频 / MAX rewarded
class AdMaxRewardAd : MaxFullscreenAd() {
    private var rewardedAd: MaxRewardedAd? = null

    override val adType: AdType
        get() = AdType.REWARD

    override fun createSdkAd(position: String) {
        // Once the object exists, later loads keep using it even for a different position.
        if (rewardedAd != null) return
        rewardedAd = MaxRewardedAd.getInstance(position, AdInitializer.mApplication).also {
            it.setListener(this)
            it.setRevenueListener { maxAd -> trackMaxRevenue(maxAd) }
        }
    }

    override fun loadSdkAd() {
        rewardedAd?.loadAd()
    }

    override fun showSdkAd(activity: Activity) {
        rewardedAd?.showAd(activity)
    }

    override val isReady: Boolean
        get() = rewardedAd?.isReady == true

    override fun destroy() {
        rewardedAd?.destroy()
        rewardedAd = null
    }
}
