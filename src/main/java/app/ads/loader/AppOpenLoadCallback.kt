/*
 * Receives the load result for an app-open placement and writes it onto the owner. On success it
 * stores the ad, the fill time and a paid-event listener, then reports the fill with elapsed
 * seconds. On failure it marks the load type FAILED. Each paid event updates a persisted counter
 * and reports revenue to ThinkingTracker, AdRevenueTracker, Adjust and Facebook.
 */
package app.ads.loader

import app.ads.max.AdRevenueTracker
import app.ads2.AdListener2
import app.ads2.AdLoadType
import app.core.PrefsStore
import app.core.ThinkingTracker
import app.facebook.FacebookEventTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * AppOpenLoadCallback - 开屏广告加载回调
 */
class AppOpenLoadCallback(
    private val owner: AppOpenAdPlacement,
    private val callback: AdListener2?
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        // Stops the load timeout first, so it cannot also fire after a real result.
        owner.stopAdLoadTimeOut()
        owner.appOpenAd = ad
        
        owner.appOpenAd?.setOnPaidEventListener { adValue ->
            trackPaidEvent(ad, adValue)
        }
        
        // Records the fill time in epoch milliseconds on the owner.
        owner.loadTime = Date().time
        
        // Elapsed time runs from the owner's load start. For example, a start 1500 ms earlier
        // passes changeMillToSecond(1500).
        callback?.onFill(owner, owner.changeMillToSecond(System.currentTimeMillis() - owner.mStartLoadTimeMills))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.stopAdLoadTimeOut()
        owner.mAdLoadType = AdLoadType.FAILED
        callback?.onFillFailed(error.code, error.message, owner.changeMillToSecond(System.currentTimeMillis() - owner.mStartLoadTimeMills))
    }

    private fun trackPaidEvent(ad: AppOpenAd, adValue: com.google.android.gms.ads.AdValue) {
        // Reads the persisted impression count under a key ending in 4, increments it and saves
        // it. The first paid event reports 1.
        val adNumber = PrefsStore.getInt("${StringCrypto.StringDecryptor.decrypt("", "")}4", 0) + 1
        PrefsStore.putInt("${StringCrypto.StringDecryptor.decrypt("", "")}4", adNumber)
        
        // Scales micros to units times 1000. For example, 2500 micros reports 2.5.
        ThinkingTracker.trackAdRevenue(
            4, StringCrypto.StringDecryptor.decrypt("", ""),
            adValue.valueMicros / 1000000.0 * 1000.0, adValue.currencyCode, adNumber
        )
        
        AdRevenueTracker.trackAC3(adValue)
        
        // Reads response info from owner.appOpenAd. A missing value falls back to a decrypted
        // default network name.
        val responseInfo = owner.appOpenAd?.responseInfo?.loadedAdapterResponseInfo
        
        val adjustAdRevenue = AdjustAdRevenue(StringCrypto.StringDecryptor.decrypt("", ""))
        // Adjust receives plain currency units. For example, 2500 micros becomes 0.0025.
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        adjustAdRevenue.setAdRevenueNetwork(responseInfo?.adSourceName ?: StringCrypto.StringDecryptor.decrypt("", ""))
        adjustAdRevenue.addPartnerParameter(StringCrypto.StringDecryptor.decrypt("", ""), StringCrypto.StringDecryptor.decrypt("", ""))
        adjustAdRevenue.addPartnerParameter(StringCrypto.StringDecryptor.decrypt("", ""), ad.adUnitId)
        Adjust.trackAdRevenue(adjustAdRevenue)
        
        FacebookEventTracker.INSTANCE.trackAdImpression(4, adValue.valueMicros / 1000000.0)
    }
}
