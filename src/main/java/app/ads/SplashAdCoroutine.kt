/*
 * Waits 3000 ms, then logs a message and shows the splash ad for the given scene. Cancelling the
 * coroutine during the wait skips the show.
 */
package app.ads

import app.core.Logger
import StringCrypto.StringDecryptor
import kotlinx.coroutines.delay

internal suspend fun splashAdCoroutine(scene: String) {
    delay(3000L)
    Logger.log(StringDecryptor.decrypt(
        "",
        ""
    ))
    AdManager.showSplashAd(scene, true)
}
