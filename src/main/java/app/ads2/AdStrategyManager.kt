/*
 * Holds a static helper that passes a fill failure to a listener, with defaults for a missing
 * code, message and load time.
 */
package app.ads2

abstract class AdStrategyManager {
    companion object {
        @JvmStatic
        fun onFillFailed(listener: AdListener2, code: Int? = 0, message: String? = "", loadSeconds: Float? = 0F) {
            listener.onFillFailed(code, message, loadSeconds)
        }
    }
}
