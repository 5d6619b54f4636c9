package ad.strategy

import app.ads.AdInitializer as SdkManager

internal suspend fun FetchUnAckPurchasesSuspend() {
    SdkManager.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
}
