package ad.strategy

import app.crypto.StringDecryptor
import app.ads.SdkManager
import app.core.Logger

import java.io.IOException

internal suspend fun FetchUnAckPurchasesFailure(e: IOException) {
    Logger.log(StringDecryptor.decrypt("", "") + e.message)
    SdkManager.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
}
