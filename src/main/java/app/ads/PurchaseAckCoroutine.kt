/*
 * Logs a message, then asks BillingManager to acknowledge the purchase identified by the given
 * token.
 */
package app.ads

import app.billing.BillingManager
import app.core.Logger
import StringCrypto.StringDecryptor

internal suspend fun purchaseAckCoroutine(token: String) {
    Logger.log(StringDecryptor.decrypt("", ""))
    BillingManager.ackPurchase(token)
}
