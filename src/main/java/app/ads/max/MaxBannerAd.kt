/*
 * Loads an AppLovin MAX banner view, attaches it to the current activity's content view at the top
 * or bottom edge, reports its revenue, and removes and destroys it on hide. load guards against
 * duplicate loads, starts the timeout, replaces any previous view, wires the load and revenue
 * listeners and then requests the ad on the UI thread with auto refresh off. show needs a
 * non-empty mAdScene and a ready view; it turns auto refresh on and adds the view. hideBanner
 * resets the state to IDLE, so the next load builds a fresh view.
 */
package app.ads.max

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import app.ads.AdType
import app.ads.AdInitializer
import app.ads2.AdListener2
import app.ads2.AdLoadType
import app.ads2.BaseBannerAd
import app.core.Logger
import app.core.MainThread
import StringCrypto.StringDecryptor
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.evlaLin.mediation.sdk.enums.BannerPosition

class MaxBannerAd : BaseBannerAd() {
    private var maxAdView: MaxAdView? = null
    /**
     * Written from outside this class; isReady reads it together with a non-null maxAdView.
     */
    internal var isLoaded: Boolean = false

    /**
     * Last ad seen by the revenue listener, kept so each later show can report its revenue again.
     */
    private var maxAd: MaxAd? = null

    override val adType: AdType
        get() = AdType.BANNER

    override fun load(adkey: String, listener: AdListener2?) {
        // Position and listener are stored before the guards, so reLoadAd uses the latest values
        // even when this call returns early.
        mAdPosition = adkey
        mAdListener = listener

        // Reading isReady also sets mAdLoadType to LOADED when it is true.
        if (isReady) {
            Logger.log(StringDecryptor.decrypt("", ""))
            return
        }

        if (mAdLoadType === AdLoadType.LOADING) {
            Logger.log(StringDecryptor.decrypt("", ""))
            return
        }


        startAdLoadTimeOut()
        mAdLoadType = AdLoadType.LOADING
        mStartLoadTimeMills = System.currentTimeMillis()

        // The old view is destroyed before it is replaced, so it stops loading and refreshing on
        // its own.
        maxAdView?.destroy()
        maxAdView = MaxAdView(mAdPosition, AdInitializer.mApplication)
        maxAdView!!.setListener(MaxBannerAdListener(this, listener))


        maxAdView?.setRevenueListener { ad ->
            maxAd = ad
            // Revenue is reported only once a scene has been set; otherwise it is only cached in
            // maxAd.
            if (!TextUtils.isEmpty(mAdScene)) {
                AdRevenueTracker.trackAdRevenue(
                    3,
                    ad.networkName ?: StringDecryptor.decrypt("", ""),
                    ad.revenue,
                    ad.adUnitId ?: StringDecryptor.decrypt("", ""),
                    ad.placement ?: StringDecryptor.decrypt("", ""),
                    ad.format.label
                )
                AdRevenueTracker.trackAC3(ad)
            }
        }

        // Auto refresh stays off until show, so the banner does not refresh while it is hidden.
        MainThread.runOnUIThread {
            setAutoRefresh(false)
            maxAdView?.loadAd()
            if (listener != null) {
                // onLoad fires as soon as the request is issued, not when an ad is filled.
                listener.onLoad()
            }
        }
    }

    /**
     * Does nothing if load was never called, because no position is stored.
     */
    override fun reLoadAd() {
        val adPosition = this.mAdPosition
        if (adPosition == null) return
        load(adPosition, this.mAdListener)
    }

    override fun show() {
        if (TextUtils.isEmpty(mAdScene)) {
            return
        }

        // Auto refresh is turned on before the remaining checks, so it stays on even when a later
        // check returns.
        setAutoRefresh(true)
        val activity = AdInitializer.activityRef.get()
        if (activity == null) {
            return
        }
        if (!isReady) {
            return
        }
        val adView = maxAdView
        // A view that is already visible is not laid out or added again.
        if (adView == null || adView.isShown) {
            return
        }

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (content == null) {
            return
        }
        // Posting runs the layout and the addView call on the UI thread, in the content view's
        // message queue.
        content.post {
            val bannerHeight = AppLovinSdkUtils.dpToPx(activity, 50)
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight)
            // Scaled padding, e.g. a 2668 px window with mBannerTopBottomPadding 20 gives a 40 px
            // margin from the chosen edge.
            val realPadding = getTopBottomPadding(activity)
            if (BannerPosition.Bottom == mBannerPosition) {
                layoutParams.bottomMargin = realPadding
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            } else {
                layoutParams.topMargin = realPadding
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            }

            maxAdView?.layoutParams = layoutParams
            // The view is added only when it has no parent, so onShow and the revenue report fire
            // once per attach.
            if (null == maxAdView?.parent) {
                maxAdView?.let { view ->
                    content.addView(view)
                    mAdListener?.onShow(mAdScene)

                    maxAd?.let {
                        AdRevenueTracker.trackAdRevenue(
                            3,
                            it.networkName ?: StringDecryptor.decrypt("", ""),
                            it.revenue,
                            it.adUnitId ?: StringDecryptor.decrypt("", ""),
                            it.placement ?: StringDecryptor.decrypt("", ""),
                            it.format.label
                        )
                        AdRevenueTracker.trackAC3(it)
                    }
                }
            }
        }
    }

    /**
     * This getter has a side effect: each true result also sets mAdLoadType to LOADED.
     */
    override val isReady: Boolean
        get() {
            val isReady = maxAdView != null && isLoaded
            if (isReady) {
                mAdLoadType = AdLoadType.LOADED
            }
            return isReady
        }

    /**
     * Releases the view and clears the loaded flag; mAdLoadType is left unchanged.
     */
    override fun destroy() {
        maxAdView?.destroy()
        maxAdView = null
        isLoaded = false
    }

    /**
     * Auto refresh is stopped at once, even if the activity or content view is missing.
     */
    override fun hideBanner() {
        setAutoRefresh(false)
        val activity = AdInitializer.activityRef.get()
        if (activity == null) {
            return
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (content == null) {
            return
        }
        content.post {
            for (view in content.children) {
                // Only a view that is attached and shown is removed; then the state goes back to
                // IDLE and onClose is sent with false.
                if (view === maxAdView && view.isShown) {
                    content.removeView(view)
                    maxAdView?.destroy()
                    isLoaded = false
                    mAdLoadType = AdLoadType.IDLE
                    maxAdView = null
                    mAdListener?.onClose(mAdScene, false)
                }
            }
        }
    }

    /**
     * Sets an extra parameter on the view before it starts or stops auto refresh; does nothing
     * while maxAdView is null.
     */
    fun setAutoRefresh(isAutoRefresh: Boolean) {
        if (isAutoRefresh) {
            maxAdView?.setExtraParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            maxAdView?.startAutoRefresh()
        } else {
            maxAdView?.setExtraParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            maxAdView?.stopAutoRefresh()
        }
    }
}
