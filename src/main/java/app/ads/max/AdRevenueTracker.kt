/*
 * Sends one ad's revenue to ThinkingTracker, Adjust and Facebook, and logs it. Each call bumps a
 * per-platform counter in PrefsStore, so the analytics event carries a running count of paid ads
 * for that platform. trackAC3 only logs the revenue of a MAX ad or an AdMob AdValue.
 */
package app.ads.max

import StringCrypto.StringDecryptor
import app.core.Logger
import app.core.PrefsStore
import app.core.ThinkingTracker
import app.facebook.FacebookEventTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue

// 广告收益上报（同 AppOpenLoadCallback.trackPaidEvent）/ ad revenue to analytics, Adjust and Facebook
object AdRevenueTracker {
    // MAX 收益单位为美元 / MAX revenue is in US dollars
    fun trackAdRevenue(platform: Int, network: String, revenue: Double, adUnitId: String, placement: String, format: String) {
        val adNumber = PrefsStore.getInt("${StringDecryptor.decrypt("", "")}$platform", 0) + 1
        PrefsStore.putInt("${StringDecryptor.decrypt("", "")}$platform", adNumber)
        // Analytics receives the revenue multiplied by 1000, so 0.002 dollars is sent as 2.0,
        // while Adjust and Facebook get the unscaled value.
        ThinkingTracker.trackAdRevenue(platform, adUnitId, revenue * 1000.0, "USD", adNumber)
        val adjustAdRevenue = AdjustAdRevenue(StringDecryptor.decrypt("", ""))
        adjustAdRevenue.setRevenue(revenue, "USD")
        adjustAdRevenue.setAdRevenueNetwork(network)
        adjustAdRevenue.addPartnerParameter(StringDecryptor.decrypt("", ""), format)
        adjustAdRevenue.addPartnerParameter(StringDecryptor.decrypt("", ""), adUnitId)
        Adjust.trackAdRevenue(adjustAdRevenue)
        FacebookEventTracker.INSTANCE.trackAdImpression(platform, revenue)
        Logger.log(StringDecryptor.decrypt("", "") + placement)
    }

    fun trackAC3(ad: MaxAd) {
        Logger.log(StringDecryptor.decrypt("", "") + ad.revenue)
    }

    /**
     * valueMicros is divided by 1,000,000, the same conversion AdMobBannerAd uses before reporting
     * revenue.
     */
    fun trackAC3(adValue: AdValue) {
        Logger.log(StringDecryptor.decrypt("", "") + adValue.valueMicros / 1000000.0)
    }
}
