/*
 * Waits 1.5 seconds in the calling coroutine, then asks BillingManager for the unacknowledged
 * order list.
 */
package app.billing

import kotlinx.coroutines.delay

class UnAckOrderDelayTask {
    suspend fun run() {
        delay(1500)
        BillingManager.getUnAckOrderList()
    }

}
