/*
 * Wraps an Odeeo audio icon ad unit behind the BaseAd contract. load builds a fresh AdUnit on the
 * current activity and requests an ad, and show places and displays the icon once the unit reports
 * an ad available. Load results reach the listener through AudioIconLoadCallback, which receives
 * both the listener and this instance.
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

class AudioIconAd : BaseAd() {
    private var adUnit: AdUnit? = null

    override val adType: AdType get() {
        return AdType.AUDIO_ICON
    }

    override val isReady: Boolean get() {
        return adUnit != null && adUnit!!.isAdAvailable
    }

    override fun load(placement: String, listener: AdListener2?) {
        // An empty placement returns at once, without storing the listener or notifying it.
        if (TextUtils.isEmpty(placement)) return
        mAdPosition = placement
        mAdListener = listener
        val activity = AdInitializer.activityRef.get()
        if (activity != null) {
            adUnit = AdUnit(activity, AdUnit.PlacementType.AudioIconAd, AudioIconLoadCallback(listener, this), placement)
            adUnit!!.loadAd(AdUnit.RequestType.STANDARD)
            // onLoad fires when the request is issued, not when an ad is filled.
            mAdListener?.onLoad()
        } else {
            stopAdLoadTimeOut()
            mAdListener?.onFillFailed(999999, StringDecryptor.decrypt("", ""))
        }
    }

    override fun show() {
        if (adUnit != null && adUnit!!.isAdAvailable) {
            var position = AdManager.audioPosMap[adType.typeName]
            // Icon placement comes from AdManager.audioPosMap keyed by this type's name, and falls
            // back to the bottom-right corner.
            if (position == null) position = AdPosition.IconPosition.BottomRight
            adUnit?.setIconPosition(
                position as AdPosition.IconPosition, AdManager.audioXOffset, AdManager.audioYOffset)
            adUnit?.setIconSize(AdManager.audioSize)
            adUnit?.showAd()
        }
    }

    override fun reLoadAd() {}

    override fun destroy() {}
}
