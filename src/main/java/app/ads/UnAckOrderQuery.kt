/*
 * Logs a message, then calls BillingManager.getUnAckOrderList to query orders that have not yet
 * been acknowledged.
 */
package app.ads

import app.billing.BillingManager
import app.core.Logger
import StringCrypto.StringDecryptor

/**
 * 查询所有未确认的订单
 */
internal suspend fun unAckOrderQuery() {
    Logger.log(StringDecryptor.decrypt(
        "",
        ""
    ))
    BillingManager.getUnAckOrderList()
}
