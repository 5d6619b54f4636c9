/*
 * AdMob app-open ad used as the splash. load passes the request to AppOpenAd.load, with an
 * AppOpenLoadCallback that is given this placement and the listener. show installs a full-screen
 * callback that forwards show and click to the listener and treats dismissal and show failure
 * alike as a close without reward. Each close clears the ad, so every show needs a fresh load.
 */
package app.ads.loader

import app.ads.AdType
import app.ads.AdInitializer
import app.ads2.AdListener2
import app.ads2.AdLoadType
import app.ads2.BaseAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

// 开屏广告，加载后 4 小时内可用 / app-open splash ad, usable for 4 hours after its load
class AppOpenAdPlacement : BaseAd() {
    var appOpenAd: AppOpenAd? = null
    var loadTime: Long = 0L

    override val adType: AdType
        get() = AdType.SPLASH

    override val isReady: Boolean
        get() {
            // Ready means an ad is held and loadTime is less than 4 hours (14,400,000 ms) old; for
            // example, an ad loaded 5 hours ago reads as not ready. Reading this property also
            // sets the load state to LOADED when the ad is ready.
            val isReady = appOpenAd != null && Date().time - loadTime < 4 * 3600 * 1000L
            if (isReady) {
                mAdLoadType = AdLoadType.LOADED
            }
            return isReady
        }

    override fun load(position: String, listener: AdListener2?) {
        startLoad(position, listener) {
            AppOpenAd.load(AdInitializer.mApplication, position, AdRequest.Builder().build(), AppOpenLoadCallback(this, listener))
        }
    }

    override fun reLoadAd() {
        val adPosition = mAdPosition ?: return
        load(adPosition, mAdListener)
    }

    override fun show() {
        val activity = AdInitializer.activityRef.get()
        val ad = appOpenAd
        if (activity == null || ad == null || !isReady) {
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                mAdListener?.onShow(mAdScene)
            }

            override fun onAdClicked() {
                mAdListener?.onClick(mAdScene)
            }

            override fun onAdDismissedFullScreenContent() {
                // Clearing the ad before the close callback means that a reload started from
                // onClose finds an empty placement in the IDLE state.
                destroy()
                mAdListener?.onClose(mAdScene, false)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                destroy()
                mAdListener?.onClose(mAdScene, false)
            }
        }
        ad.show(activity)
    }

    override fun destroy() {
        appOpenAd = null
        mAdLoadType = AdLoadType.IDLE
    }
}
