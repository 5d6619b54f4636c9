package ad.strategy

import app.ads.AdInitializer

internal suspend fun FetchUnAckPurchasesSuspend() {
    AdInitializer.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
}
