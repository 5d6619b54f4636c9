/*
 * Load, show, click and close callbacks for one ad; fill results carry load seconds.
 */
package app.ads2

interface AdListener2 {
    fun onLoad()

    fun onFill(ad: BaseAd, loadSeconds: Float)

    fun onFillFailed(code: Int?, message: String?, loadSeconds: Float? = 0f)

    fun onShow(scene: String)

    fun onClick(scene: String)

    fun onClose(scene: String, isRewarded: Boolean)
}
