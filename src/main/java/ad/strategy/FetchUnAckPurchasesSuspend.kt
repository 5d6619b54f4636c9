/*
 * Makes no request and reports an empty list of unacknowledged purchases to the listener, if one
 * is set.
 */
package ad.strategy

import app.ads.AdInitializer

internal suspend fun fetchUnAckPurchases() {
    AdInitializer.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
}
