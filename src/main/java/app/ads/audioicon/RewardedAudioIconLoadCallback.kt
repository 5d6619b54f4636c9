/*
 * Extends the audio listener to remember whether a reward was earned and the last impression data.
 * Through mirror it copies both onto the ad whenever either changes, but only when the ad is a
 * RewardedAudioIconAd. The close event carries the reward flag, and the flag is then reset so the
 * next show starts unrewarded.
 */
package app.ads.audioicon

import app.ads2.AdListener2
import app.ads2.BaseAd
import io.odeeo.sdk.AdUnit
import io.odeeo.sdk.callbackData.ImpressionData

// 激励音频广告监听：记下奖励与展示数据，关闭后重置奖励 / keeps reward and impression, resets the reward after close
class RewardedAudioIconLoadCallback(listener: AdListener2?, ad: BaseAd) : AudioIconLoadCallback(listener, ad) {
    private var rewardEarned = false
    private var impressionData: ImpressionData? = null

    override fun onReward(amount: Float) {
        rewardEarned = true
        mirror()
    }

    override fun onImpression(data: ImpressionData) {
        impressionData = data
        mirror()
        super.onImpression(data)
    }

    override fun onClose(reason: AdUnit.CloseReason) {
        listener?.onClose(ad.mAdScene, rewardEarned)
        rewardEarned = false
        mirror()
    }

    private fun mirror() {
        (ad as? RewardedAudioIconAd)?.let {
            it.rewardEarned = rewardEarned
            it.impressionData = impressionData
        }
    }
}
