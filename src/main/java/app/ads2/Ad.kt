/*
 * Engine for one configured ad unit: its BaseAd comes from the factory in AdManager.mBusinessMap
 * for the config's business, and the engine listens to that ad as its AdListener2. showAd saves
 * the caller's listener and scene, and the ad's show, click and close events are forwarded to that
 * listener; each close clears the scene and reloads. Every load result is offered to the one-shot
 * fill callback, and a failed fill also schedules reloadAfterBackoff on the main dispatcher.
 */
package app.ads2

import app.ads.AdManager
import com.evlaLin.mediation.sdk.bean.AdConfigBean
import com.evlaLin.mediation.sdk.enums.AdErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 一个广告位的引擎 / the engine of one configured ad unit
class Ad(val adConfig: AdConfigBean) : AdListener2 {
    /**
     * Null when no factory is registered for the business or createAd returns null. In that case
     * loads do nothing and showAd reports not ready.
     */
    var adObject: BaseAd? = AdManager.mBusinessMap[adConfig.business]?.createAd(adConfig.type)
    var mFillCallback: (() -> Boolean)? = null
    var retryCount: Double = 0.0
    private var mShowListener: AdEventListener2? = null
    private var mShowScene: String = ""

    val isReady: Boolean
        get() = adObject?.isReady == true

    fun loadAd() {
        adObject?.load(adConfig.adPosition, this)
    }

    fun reLoadAd() {
        adObject?.reLoadAd()
    }

    fun showAd(scene: String, listener: AdEventListener2) {
        val ad = adObject
        if (ad == null) {
            listener.onAdShowFail(scene, AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_AD_NOT_READY))
            return
        }
        mShowListener = listener
        mShowScene = scene
        ad.mAdScene = scene
        ad.show()
    }

    fun onExpirationCheck() {
        // An ad that is not ready is reloaded unless a load is already in progress.
        if (!isReady && adObject?.mAdLoadType != AdLoadType.LOADING) {
            reLoadAd()
        }
    }

    override fun onLoad() {}

    override fun onFill(ad: BaseAd, loadSeconds: Float) {
        retryCount = 0.0
        onFillResult()
    }

    override fun onFillFailed(code: Int?, message: String?, loadSeconds: Float?) {
        onFillResult()
        CoroutineScope(Dispatchers.Main).launch { reloadAfterBackoff() }
    }

    // 填充回调只用一次：返回 true 即移除 / the fill callback answers one load result, then is dropped
    private fun onFillResult() {
        if (mFillCallback?.invoke() == true) mFillCallback = null
    }

    override fun onShow(scene: String) {
        mShowListener?.onAdShow(scene)
    }

    override fun onClick(scene: String) {
        mShowListener?.onAdClick(scene)
    }

    override fun onClose(scene: String, isRewarded: Boolean) {
        // The listener receives the scene saved in showAd, not the one carried by the event.
        mShowListener?.onAdClose(mShowScene, isRewarded)
        adObject?.mAdScene = ""
        reLoadAd()
    }

    /**
     * Two engines are equal when their configs are equal, so hash-based sets and maps hold one
     * engine per config.
     */
    override fun equals(other: Any?): Boolean = other is Ad && other.adConfig == adConfig

    override fun hashCode(): Int = adConfig.hashCode()
}
