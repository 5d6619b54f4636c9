/*
 * Reports an empty unacknowledged-purchase list to the listener without fetching anything.
 */
package ad.strategy

import app.ads.AdInitializer

object UnAckPurchaseFetcher {

    suspend fun run() {
        AdInitializer.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
    }
}
