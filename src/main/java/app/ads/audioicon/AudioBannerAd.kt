/*
 * Odeeo audio banner: load builds a fresh AdUnit on the current activity and requests a standard
 * ad, and show places the banner at the position AdManager.audioPosMap holds for this ad type, or
 * at bottom centre if none is stored. Subclasses change the placement type, adType and SDK
 * listener through the open members, so the same load and show path serves the rewarded variant.
 */
package app.ads.audioicon

import android.text.TextUtils
import app.ads.AdManager
import app.ads.AdType
import app.ads.AdInitializer
import app.ads2.AdListener2
import app.ads2.BaseAd
import io.odeeo.sdk.AdPosition
import io.odeeo.sdk.AdUnit
import StringCrypto.StringDecryptor

// Odeeo 音频横幅 / Odeeo audio banner ad
open class AudioBannerAd : BaseAd() {
    private var adUnit: AdUnit? = null
    protected open val placementType = AdUnit.PlacementType.AudioBannerAd

    override val adType: AdType
        get() = AdType.AUDIO_BANNER

    override val isReady: Boolean
        get() = adUnit?.isAdAvailable == true

    protected open fun loadCallback(listener: AdListener2?): io.odeeo.sdk.AdListener = AudioIconLoadCallback(listener, this)

    override fun load(placement: String, listener: AdListener2?) {
        // An empty placement returns at once, leaving the stored placement and listener unchanged
        // and firing no callback.
        if (TextUtils.isEmpty(placement)) return
        mAdPosition = placement
        mAdListener = listener
        val activity = AdInitializer.activityRef.get()
        if (activity != null) {
            adUnit = AdUnit(activity, placementType, loadCallback(listener), placement)
            adUnit!!.loadAd(AdUnit.RequestType.STANDARD)
            mAdListener?.onLoad()
        } else {
            stopAdLoadTimeOut()
            mAdListener?.onFillFailed(999999, StringDecryptor.decrypt("", ""))
        }
    }

    override fun show() {
        if (isReady) {
            val position = AdManager.audioPosMap[adType.typeName] ?: AdPosition.BannerPosition.BottomCenter
            adUnit?.setBannerPosition(position as AdPosition.BannerPosition)
            adUnit?.showAd()
        }
    }

    override fun reLoadAd() {}

    override fun destroy() {}
}
