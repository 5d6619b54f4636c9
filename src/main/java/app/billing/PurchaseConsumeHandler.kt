/*
 * Forwards purchase consume, acknowledge and consume-error results to the manager's
 * callbackProvider as BillingListener calls, and does nothing when that provider is null.
 */
package app.billing

import com.evlaLin.mediation.sdk.enums.ErrorType
import com.evlaLin.mediation.sdk.models.BillingResponse
import com.evlaLin.mediation.sdk.models.PurchaseInfo

object PurchaseConsumeHandler {
    fun onConsumeResult(manager: BillingManager, purchaseInfo: PurchaseInfo, success: Boolean) {
        (manager.callbackProvider as BillingListener?)?.onPurchaseConsumed(purchaseInfo, success)
    }

    fun onAcknowledgeResult(
        manager: BillingManager,
        purchaseInfo: PurchaseInfo,
        success: Boolean
    ) {
        (manager.callbackProvider as BillingListener?)?.onPurchaseAcknowledged(purchaseInfo, success)
    }

    /**
     * Wraps the message in a BillingResponse of type CONSUME_ERROR with code 888888 and passes the
     * manager as the source.
     */
    fun notifyConsumeError(manager: BillingManager, message: String) {
        (manager.callbackProvider as BillingListener?)?.onBillingError(
            manager, BillingResponse(ErrorType.CONSUME_ERROR, message, 888888)
        )
    }
}
