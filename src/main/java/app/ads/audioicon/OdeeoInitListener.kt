/*
 * Logs the outcome of Odeeo initialization. Only a success goes on to
 * AdCacheManager.checkAdEngine; a failure is just logged with its code and message.
 */
package app.ads.audioicon

import app.ads.AdCacheManager
import app.core.Logger
import io.odeeo.sdk.OdeeoSDK

// Odeeo 初始化监听 / Odeeo init listener
class OdeeoInitListener : OdeeoSDK.InitializationListener {
    override fun onInitializationSucceeded() {
        Logger.log("Odeeo init success")
        AdCacheManager.checkAdEngine()
    }

    override fun onInitializationFailed(errorParam: Int, error: String) {
        Logger.logE("Odeeo init failed: $errorParam $error")
    }
}
