package ad.strategy

import app.ads.AdInitializer as SdkManager

object UnAckPurchaseFetcher {

    suspend fun run() {
        SdkManager.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
    }
}
