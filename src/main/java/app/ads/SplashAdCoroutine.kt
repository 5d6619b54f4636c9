package app.ads

import app.core.Logger
import app.crypto.StringDecryptor
import kotlinx.coroutines.delay

internal suspend fun splashAdCoroutine(scene: String) {
    delay(3000L)
    Logger.log(StringDecryptor.decrypt(
        "",
        ""
    ))
    AdManager.showSplashAd(scene, true)
}
