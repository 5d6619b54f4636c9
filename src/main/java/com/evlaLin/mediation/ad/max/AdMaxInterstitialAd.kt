/*
 * Fits a MAX interstitial into MaxFullscreenAd's template. createSdkAd builds one
 * MaxInterstitialAd for the unit id, with the base class as listener and revenue going to
 * trackMaxRevenue. Loading, showing and readiness are delegated to that object, and destroy drops
 * it so the next load creates a new one.
 */
package com.evlaLin.mediation.ad.max

import android.app.Activity
import app.ads.AdType
import app.ads.AdInitializer
import com.applovin.mediation.ads.MaxInterstitialAd

// MAX 插屏 / MAX interstitial
class AdMaxInterstitialAd : MaxFullscreenAd() {
    private var interstitialAd: MaxInterstitialAd? = null

    override val adType: AdType
        get() = AdType.INTER

    override fun createSdkAd(position: String) {
        // Once the object exists, later loads reuse it even when a different position is passed.
        if (interstitialAd != null) return
        interstitialAd = MaxInterstitialAd(position, AdInitializer.mApplication).also {
            it.setListener(this)
            it.setRevenueListener { maxAd -> trackMaxRevenue(maxAd) }
        }
    }

    override fun loadSdkAd() {
        interstitialAd?.loadAd()
    }

    override fun showSdkAd(activity: Activity) {
        interstitialAd?.showAd(activity)
    }

    override val isReady: Boolean
        get() = interstitialAd?.isReady == true

    override fun destroy() {
        interstitialAd?.destroy()
        interstitialAd = null
    }
}
