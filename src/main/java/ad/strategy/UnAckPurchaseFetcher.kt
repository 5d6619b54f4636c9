package ad.strategy

import app.ads.SdkManager

object UnAckPurchaseFetcher {

    suspend fun run() {
        SdkManager.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
    }
}
