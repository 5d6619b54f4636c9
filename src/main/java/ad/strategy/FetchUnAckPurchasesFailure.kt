/*
 * When fetching unacknowledged purchases fails, logs the error and passes an empty list to the
 * listener, if one is set.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import app.core.Logger

import java.io.IOException

internal suspend fun onUnAckPurchasesFailure(e: IOException) {
    Logger.log(StringDecryptor.decrypt("", "") + e.message)
    AdInitializer.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
}
