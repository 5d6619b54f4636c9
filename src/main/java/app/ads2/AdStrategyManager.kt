package app.ads2

abstract class AdStrategyManager {
    companion object {
        @JvmStatic
        fun onFillFailed(listener: AdListener2, code: Int? = 0, message: String? = "", coldMillSecond: Float? = 0F) {
            (listener as AdEventListener).onFillFailed(code, message, coldMillSecond)
        }
    }
}
