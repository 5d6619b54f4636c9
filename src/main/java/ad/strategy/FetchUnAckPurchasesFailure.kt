package ad.strategy

import StringCrypto.StringDecryptor
import app.ads.AdInitializer as SdkManager
import app.core.Logger

import java.io.IOException

internal suspend fun FetchUnAckPurchasesFailure(e: IOException) {
    Logger.log(StringDecryptor.decrypt("", "") + e.message)
    SdkManager.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
}
