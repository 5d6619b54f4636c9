/*
 * Loads a MAX native ad view and attaches it to the current activity's content frame, at the top
 * or the bottom. load creates one MaxNativeAdLoader on first use, launches lifecycle observation
 * on the main thread and calls loadAd. NativeListener stores the view and ad, sets the load state
 * and reports fill timing. show attaches the view and reports revenue, hideNative detaches it and
 * reports the close, and destroy drops the ad and returns the state to IDLE. As a lifecycle
 * observer, onStart reloads when no ad is ready, showing or loading.
 */
package com.evlaLin.mediation.ad.max

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdType
import app.ads.AdInitializer
import app.ads.max.observeNativeAdLifecycle
import app.ads2.AdListener2
import app.ads2.AdLoadType
import app.ads2.NativeAdObject
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.evlaLin.mediation.sdk.enums.NativePosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// MAX 原生 / MAX native; back in the foreground it reloads an ad it lost meanwhile
class AdMaxNativeAd : NativeAdObject(), DefaultLifecycleObserver {
    /**
     * Created once and kept through destroy, so every later load reuses the same loader and
     * listener.
     */
    private var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * Both are filled by onNativeAdLoaded and cleared by destroy. A non-null view is what makes
     * isReady true.
     */
    private var nativeAdView: MaxNativeAdView? = null
    private var nativeAd: MaxAd? = null

    override val adType: AdType
        get() = AdType.NATIVE

    override fun load(position: String, listener: AdListener2?) {
        startLoad(position, listener) {
            val loader = nativeAdLoader ?: MaxNativeAdLoader(position, AdInitializer.mApplication).also {
                it.setNativeAdListener(NativeListener())
                nativeAdLoader = it
                // Launched only together with the loader's creation, so repeated loads don't start
                // it again.
                CoroutineScope(Dispatchers.Main).launch { observeNativeAdLifecycle() }
            }
            loader.loadAd()
        }
    }

    override fun reLoadAd() {
        // Returns without loading if no position has been stored. Otherwise it repeats load with
        // the stored position and listener.
        load(mAdPosition ?: return, mAdListener)
    }

    override fun show() {
        val activity = AdInitializer.activityRef.get()
        val view = nativeAdView
        // Showing needs a scene, a live activity, a loaded view and no ad already on screen.
        // Otherwise it returns without any callback.
        if (mAdScene.isEmpty() || activity == null || view == null || mIsAdShowing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Example: TOP gives CENTER_HORIZONTAL or TOP. Bottom, the only other value, gives
        // CENTER_HORIZONTAL or BOTTOM.
        params.gravity = Gravity.CENTER_HORIZONTAL or (if (mNativePosition == NativePosition.TOP) Gravity.TOP else Gravity.BOTTOM)
        content.addView(view, params)
        mIsAdShowing = true
        mAdListener?.onShow(mAdScene)
        // Native revenue is reported here, each time the ad is shown, not when it loads.
        nativeAd?.let { trackMaxRevenue(it) }
    }

    /**
     * A view already on screen counts as not ready, which also keeps show from attaching it twice.
     */
    override val isReady: Boolean
        get() = nativeAdView != null && !mIsAdShowing

    override fun hideNative(remove: Boolean, callback: (Boolean) -> Boolean) {
        val view = nativeAdView
        (view?.parent as? ViewGroup)?.removeView(view)
        // With remove, destroy clears the view and ad, so the next show needs a new load.
        if (remove) destroy()
        // onClose fires only if the ad was showing, so repeated hides report one close.
        if (mIsAdShowing) {
            mIsAdShowing = false
            mAdListener?.onClose(mAdScene, false)
        }
        // The callback always receives true, and its Boolean return is ignored.
        callback(true)
    }

    override fun destroy() {
        // The loader destroys the ad it produced but is itself kept for later loads.
        nativeAd?.let { nativeAdLoader?.destroy(it) }
        nativeAd = null
        nativeAdView = null
        mAdLoadType = AdLoadType.IDLE
    }

    override fun onStart(owner: LifecycleOwner) {
        // Example: returning to the foreground after hideNative(remove = true) finds no view,
        // nothing showing and the state IDLE, so reLoadAd runs. While a load is in flight, nothing
        // happens.
        if (!isReady && !mIsAdShowing && mAdLoadType !== AdLoadType.LOADING) reLoadAd()
    }

    private inner class NativeListener : MaxNativeAdListener() {
        override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
            stopAdLoadTimeOut()
            nativeAdView = view
            nativeAd = ad
            mAdRevenue = ad.revenue
            mAdLoadType = AdLoadType.LOADED
            // The fill time is the milliseconds since mStartLoadTimeMills, converted by
            // changeMillToSecond.
            mAdListener?.onFill(this@AdMaxNativeAd, changeMillToSecond(System.currentTimeMillis() - mStartLoadTimeMills))
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            stopAdLoadTimeOut()
            mAdLoadType = AdLoadType.FAILED
            mAdListener?.onFillFailed(error.code, error.message, changeMillToSecond(System.currentTimeMillis() - mStartLoadTimeMills))
        }

        override fun onNativeAdClicked(ad: MaxAd) {
            mAdListener?.onClick(mAdScene)
        }
    }
}
