/*
 * Rewarded audio banner that reuses the parent's load and show path, changing only the placement
 * type, the ad type and the listener, which passes the reward flag on close.
 */
package app.ads.audioicon

import app.ads.AdType
import app.ads2.AdListener2
import io.odeeo.sdk.AdUnit

// Odeeo 激励音频横幅 / Odeeo rewarded audio banner ad
class RewardedAudioBannerAd : AudioBannerAd() {
    override val placementType = AdUnit.PlacementType.RewardedAudioBannerAd

    override val adType: AdType
        get() = AdType.AUDIO_REWARDED_BANNER

    override fun loadCallback(listener: AdListener2?): io.odeeo.sdk.AdListener = RewardedAudioIconLoadCallback(listener, this)
}
