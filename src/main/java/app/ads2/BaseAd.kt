/*
 * Shared state and helpers for every ad type: position, listener, scene, load state, revenue and a
 * load timeout timer. Subclasses implement load, show, isReady and destroy. startLoad gives them a
 * common guarded path: store the position and listener, skip when ready or loading, start the
 * timeout, mark LOADING, then issue the request on the UI thread.
 */
package app.ads2

import app.ads.AdType
import app.core.MainThread
import kotlin.math.roundToInt

abstract class BaseAd {
    var mAdRevenue: Double = 0.0
    var mStartLoadTimeMills: Long = 0
    var mAdPosition: String? = null
    var mAdListener: AdListener2? = null
    var mIsAdShowing: Boolean = false

    var isTimeOutReload: Boolean = false


    abstract val adType: AdType

    abstract fun load(position: String, listener: AdListener2?)

    abstract fun reLoadAd()

    abstract fun show()

    abstract val isReady: Boolean

    abstract fun destroy()

    /**
     * Negative input counts as 0, and the result is rounded to two decimals, e.g. 1234 ms gives
     * 1.234, then 123.4, rounded to 123, which is 1.23.
     */
    fun changeMillToSecond(millis: Long): Float {
        val seconds = (if (millis < 0) 0L else millis) / 1000f
        return (seconds * 100).roundToInt() / 100f
    }

    /**
     * Any running timer is cancelled first, on the UI thread, so at most one timeout runs per ad.
     */
    fun startAdLoadTimeOut() {
        MainThread.runOnUIThread {
            loadTimeoutTimer?.cancel()
            loadTimeoutTimer = LoadTimeoutTimer(this, mTimeoutMills)
            loadTimeoutTimer?.start()
        }
    }

    private var loadTimeoutTimer: LoadTimeoutTimer? = null

    fun stopAdLoadTimeOut() {
        // Cancels at once on the calling thread, unlike the start, which is posted to the UI
        // thread.
        loadTimeoutTimer?.cancel()
    }

    // 开始加载（已就绪或加载中则跳过），request 在主线程发出 / start a load unless ready or loading; [request] runs on the UI thread
    protected fun startLoad(position: String, listener: AdListener2?, request: () -> Unit) {
        mAdPosition = position
        mAdListener = listener
        if (isReady || mAdLoadType === AdLoadType.LOADING) return
        startAdLoadTimeOut()
        mAdLoadType = AdLoadType.LOADING
        mStartLoadTimeMills = System.currentTimeMillis()
        MainThread.runOnUIThread {
            request()
            listener?.onLoad()
        }
    }

    // 位置
    var mAdScene: String = ""

    // 临时的位置
    var mTempAdScene: String = ""

    var mAdLoadType: AdLoadType = AdLoadType.IDLE
    /**
     * Load timeout used by startAdLoadTimeOut, 60 seconds by default.
     */
    var mTimeoutMills = 60 * 1000L

}
