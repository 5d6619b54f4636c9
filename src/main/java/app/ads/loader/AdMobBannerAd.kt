/*
 * AdMob collapsible banner that adds its AdView directly to the activity's content frame. load
 * builds a new AdView, wires up AdMobBannerListener and a paid-event hook, and requests a
 * collapsible ad anchored top or bottom according to mBannerPosition; the listener calls show once
 * the ad has loaded. show needs a scene, an activity, a loaded view and a view not yet attached.
 * hideBanner detaches and destroys the view, so another load is needed afterwards.
 */
package app.ads.loader

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdType
import app.ads.AdInitializer
import app.ads.max.AdRevenueTracker
import app.ads2.AdListener2
import app.ads2.AdLoadType
import app.ads2.BaseBannerAd
import app.core.MainThread
import StringCrypto.StringDecryptor
import com.evlaLin.mediation.sdk.enums.BannerPosition
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

// AdMob 可折叠横幅，加载后自行展示 / AdMob collapsible banner; shows itself once loaded with a scene
class AdMobBannerAd : BaseBannerAd() {
    private var adView: AdView? = null
    /**
     * Set by AdMobBannerListener: true after a successful load, false after a failure or destroy.
     * isReady also requires adView.
     */
    var loaded: Boolean = false

    override val adType: AdType
        get() = AdType.COLLAPSIBLE_BANNER

    override val isReady: Boolean
        get() = adView != null && loaded

    override fun load(position: String, listener: AdListener2?) {
        startLoad(position, listener) {
            val view = AdView(AdInitializer.mApplication)
            adView = view
            view.adUnitId = position
            view.setAdSize(AdSize.BANNER)
            view.adListener = AdMobBannerListener(listener, this, view)
            // Paid events go to AdRevenueTracker with platform id 4 and the value converted from
            // micros, so 1,500,000 micros become 1.5; the ad source name is used when the response
            // has one.
            view.setOnPaidEventListener { adValue ->
                AdRevenueTracker.trackAdRevenue(
                    4,
                    view.responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: StringDecryptor.decrypt("", ""),
                    adValue.valueMicros / 1000000.0,
                    position,
                    mAdScene,
                    StringDecryptor.decrypt("", "")
                )
                AdRevenueTracker.trackAC3(adValue)
            }
            val extras = Bundle()
            // This extra tells the AdMob adapter which edge the banner collapses toward: "top"
            // only for BannerPosition.Top, and "bottom" for any other position.
            extras.putString("collapsible", if (BannerPosition.Top == mBannerPosition) "top" else "bottom")
            view.loadAd(AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build())
        }
    }

    override fun reLoadAd() {
        // Reloading needs the position saved by an earlier load; before any load it does nothing.
        val adPosition = mAdPosition ?: return
        load(adPosition, mAdListener)
    }

    override fun show() {
        val activity = AdInitializer.activityRef.get()
        val view = adView
        if (TextUtils.isEmpty(mAdScene) || activity == null || !isReady || view == null || view.parent != null) {
            return
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The view is added in a runnable posted to the content view, so parent is checked again
        // there in case another show attached it first.
        content.post {
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            if (BannerPosition.Top == mBannerPosition) {
                layoutParams.topMargin = getTopBottomPadding(activity)
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            } else {
                layoutParams.bottomMargin = getTopBottomPadding(activity)
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            if (view.parent == null) {
                content.addView(view, layoutParams)
            }
        }
    }

    override fun destroy() {
        adView?.destroy()
        adView = null
        loaded = false
    }

    override fun hideBanner() {
        val view = adView ?: return
        // Runs on the UI thread. Only a view that is still attached is removed, destroyed, set
        // back to IDLE and reported as closed without reward; hiding an unattached banner has no
        // effect.
        MainThread.runOnUIThread {
            (view.parent as ViewGroup?)?.let { parent ->
                parent.removeView(view)
                destroy()
                mAdLoadType = AdLoadType.IDLE
                mAdListener?.onClose(mAdScene, false)
            }
        }
    }
}
