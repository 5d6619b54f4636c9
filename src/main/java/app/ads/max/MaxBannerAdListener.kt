/*
 * Relays MAX banner load results to the ad and its AdListener2. It stops the load timeout and sets
 * the load state before the listener is told, and passes the elapsed load time in seconds. Clicks
 * are forwarded; display, hide, display-failure, expand and collapse events are ignored.
 */
package app.ads.max

import app.ads2.AdListener2
import app.ads2.AdLoadType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

// MAX 横幅加载回调：有场景则加载后立即展示 / banner listener, shows on load when a scene waits
class MaxBannerAdListener(private val ad: MaxBannerAd, private val listener: AdListener2?) : MaxAdViewAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        ad.isLoaded = true
        ad.stopAdLoadTimeOut()
        ad.mAdLoadType = AdLoadType.LOADED
        listener?.onFill(ad, ad.changeMillToSecond(System.currentTimeMillis() - ad.mStartLoadTimeMills))
        // A show is attempted only when a scene is already set, so a preloaded banner waits for
        // the next showAd.
        if (ad.mAdScene.isNotEmpty()) ad.show()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        ad.stopAdLoadTimeOut()
        ad.mAdLoadType = AdLoadType.FAILED
        listener?.onFillFailed(error.code, error.message, ad.changeMillToSecond(System.currentTimeMillis() - ad.mStartLoadTimeMills))
    }

    override fun onAdClicked(maxAd: MaxAd) {
        listener?.onClick(ad.mAdScene)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {}

    override fun onAdHidden(maxAd: MaxAd) {}

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}

    override fun onAdExpanded(maxAd: MaxAd) {}

    override fun onAdCollapsed(maxAd: MaxAd) {}
}
