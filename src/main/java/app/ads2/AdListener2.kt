package app.ads2

typealias AdEventListener = AdListener2

interface AdListener2 {
    fun onLoad()

    fun onFill(ad: BaseAd, loadSeconds: Float)

    fun onFillFailed(code: Int?, message: String?, coldMillSecond: Float? = 0f)

    fun onShow(scene: String)

    fun onClick(scene: String)

    fun onClose(scene: String, isRewarded: Boolean)
}
