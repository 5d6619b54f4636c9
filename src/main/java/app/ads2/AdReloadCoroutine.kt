/*
 * Retries an ad load after a delay that doubles with each call and is capped at 64 seconds.
 */
package app.ads2

import app.core.Logger
import StringCrypto.StringDecryptor
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

suspend fun Ad.reloadAfterBackoff() {
    retryCount += 1.0
    // Exponential backoff in seconds, capped at 2^6
    val delayInMilliseconds = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryCount)).toLong())
    // Example: retryCount 1 waits 2 s, 3 waits 8 s, and 6 or more waits 64 s.
    delay(delayInMilliseconds)
    // The reload runs only if the ad is still not ready after the wait.
    if (!isReady) {
        Logger.log(StringDecryptor.decrypt("", "") + adConfig.type + "-" + adConfig.business + "-" + adConfig.adPosition + StringDecryptor.decrypt("", "") + retryCount + StringDecryptor.decrypt("", "") + delayInMilliseconds / 1000)
        reLoadAd()
    }
}
