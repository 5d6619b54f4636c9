package ad.strategy

import app.ads.SdkManager

internal suspend fun FetchUnAckPurchasesSuspend() {
    SdkManager.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
}
