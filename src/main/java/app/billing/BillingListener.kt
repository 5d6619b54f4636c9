/*
 * Callbacks after a purchase is checked: one for consumed, one for acknowledged, each flagging
 * test purchases, and one for billing errors.
 */
package app.billing

import com.evlaLin.mediation.sdk.models.BillingResponse
import com.evlaLin.mediation.sdk.models.PurchaseInfo

interface BillingListener {
    fun onPurchaseConsumed(purchaseInfo: PurchaseInfo, isTestPurchase: Boolean)
    fun onPurchaseAcknowledged(purchaseInfo: PurchaseInfo, isTestPurchase: Boolean)
    fun onBillingError(manager: BillingManager, response: BillingResponse)
}
