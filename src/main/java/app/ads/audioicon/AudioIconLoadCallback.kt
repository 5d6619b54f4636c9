/*
 * Adapts Odeeo's AdListener to the app's AdListener2 for one audio ad, reading the scene and load
 * start time from the wrapped BaseAd. A change in availability ends the load: the timeout is
 * stopped, the elapsed time is converted to seconds, and the ad is marked LOADED or FAILED before
 * the listener is told. A failed show is reported as an ordinary close without reward.
 */
package app.ads.audioicon

import app.ads2.AdListener2
import app.ads2.AdLoadType
import app.ads2.BaseAd
import com.evlaLin.mediation.ad.odeeo.OdeeoBusiness
import io.odeeo.sdk.AdListener
import io.odeeo.sdk.AdUnit
import io.odeeo.sdk.callbackData.ImpressionData

// Odeeo 音频广告监听（四种音频广告共用）/ Odeeo ad listener of the audio ads
open class AudioIconLoadCallback(protected val listener: AdListener2?, protected val ad: BaseAd) : AdListener {
    override fun onAvailabilityChanged(isAvailable: Boolean) {
        ad.stopAdLoadTimeOut()
        val seconds = ad.changeMillToSecond(System.currentTimeMillis() - ad.mStartLoadTimeMills)
        if (isAvailable) {
            ad.mAdLoadType = AdLoadType.LOADED
            listener?.onFill(ad, seconds)
        } else {
            ad.mAdLoadType = AdLoadType.FAILED
            listener?.onFillFailed(null, null, seconds)
        }
    }

    override fun onShow() {
        listener?.onShow(ad.mAdScene)
    }

    override fun onShowFailed(placementId: String, reason: AdUnit.ErrorShowReason, description: String) {
        onClose(AdUnit.CloseReason.UserClose)
    }

    override fun onClick() {
        listener?.onClick(ad.mAdScene)
    }

    /**
     * Rewards are ignored here; the rewarded subclass overrides this to record them.
     */
    override fun onReward(amount: Float) {}

    override fun onImpression(data: ImpressionData) {
        OdeeoBusiness.trackAdRevenue(data.payableAmount, ad.adType.typeName, ad.mAdScene)
    }

    override fun onClose(reason: AdUnit.CloseReason) {
        listener?.onClose(ad.mAdScene, false)
    }
}
