/*
 * Handles load, show and results for all MAX full-screen ads; subclasses only create, load and
 * show their SDK object. load runs createSdkAd and then loadSdkAd inside startLoad. The SDK calls
 * back into this class as its MaxRewardedAdListener, which updates mAdLoadType, records revenue
 * and forwards fill, show, click and close to mAdListener. isRewarded is cleared on each show, set
 * by onUserRewarded and passed to onClose, so only a reward earned during that show counts.
 * trackMaxRevenue below sends a MAX ad's revenue to AdRevenueTracker.
 */
package com.evlaLin.mediation.ad.max

import android.app.Activity
import app.ads.AdInitializer
import app.ads.max.AdRevenueTracker
import app.ads2.AdListener2
import app.ads2.AdLoadType
import app.ads2.BaseAd
import StringCrypto.StringDecryptor
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

// MAX 全屏广告（插屏、激励）/ MAX full-screen ads (interstitial, rewarded): load, show, results
abstract class MaxFullscreenAd : BaseAd(), MaxRewardedAdListener {
    private var isRewarded = false

    // 建好 SDK 广告对象（监听即本对象）/ make the SDK ad object, with this as its listener
    protected abstract fun createSdkAd(position: String)
    protected abstract fun loadSdkAd()
    protected abstract fun showSdkAd(activity: Activity)

    override fun load(position: String, listener: AdListener2?) {
        startLoad(position, listener) {
            // createSdkAd must come first. Both subclasses' loadSdkAd act on the object it stores
            // and do nothing without it.
            createSdkAd(position)
            loadSdkAd()
        }
    }

    override fun reLoadAd() {
        // Returns without loading when no position has been stored yet.
        load(mAdPosition ?: return, mAdListener)
    }

    override fun show() {
        val activity = AdInitializer.activityRef.get()
        // Showing needs a scene, a live activity and a ready SDK ad. Otherwise it returns and no
        // callback fires.
        if (mAdScene.isEmpty() || activity == null || !isReady) return
        isRewarded = false
        showSdkAd(activity)
    }

    override fun onAdLoaded(ad: MaxAd) {
        stopAdLoadTimeOut()
        mAdLoadType = AdLoadType.LOADED
        mAdRevenue = ad.revenue
        // The fill time is the milliseconds since mStartLoadTimeMills, converted by
        // changeMillToSecond.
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
        // The state returns to IDLE after a close, so the ad must be loaded again before the next
        // show.
        mAdLoadType = AdLoadType.IDLE
        // Example: if onUserRewarded arrived during this show, onClose gets true. If the ad closes
        // without it, onClose gets false.
        mAdListener?.onClose(mAdScene, isRewarded)
    }

    override fun onAdClicked(ad: MaxAd) {
        mAdListener?.onClick(mAdScene)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // A failed display is reported to the listener as a close without reward, and the state
        // goes back to IDLE.
        mAdLoadType = AdLoadType.IDLE
        mAdListener?.onClose(mAdScene, false)
    }
}

// MAX 收益上报 / MAX revenue to the trackers (platform 3, as MaxBannerAd)
internal fun trackMaxRevenue(ad: MaxAd) {
    // Platform code 3 is passed. A null network name, unit id or placement is replaced by a
    // decrypted default string, and the ad format's label is sent as the format.
    AdRevenueTracker.trackAdRevenue(3, ad.networkName ?: StringDecryptor.decrypt("", ""), ad.revenue, ad.adUnitId ?: StringDecryptor.decrypt("", ""), ad.placement ?: StringDecryptor.decrypt("", ""), ad.format.label)
    AdRevenueTracker.trackAC3(ad)
}
