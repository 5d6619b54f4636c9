/*
 * onPurchaseConsumed starts a consume and onPurchaseAcknowledged starts an acknowledge. Each
 * reports success to the game straight after starting that call, without waiting for its async
 * result. Billing errors reach the game named after the last launched product.
 */
package app.billing

import app.ads.AdInitializer
import com.evlaLin.mediation.sdk.models.BillingResponse
import com.evlaLin.mediation.sdk.models.PurchaseInfo

/** 校验通过后消耗/确认并通知游戏 / after the check: consume or acknowledge, then tell the game */
object SdkBillingListener : BillingListener {
    override fun onPurchaseConsumed(purchaseInfo: PurchaseInfo, isTestPurchase: Boolean) {
        BillingManager.consume(purchaseInfo)
        AdInitializer.mEvlaLinSdkListener?.onPurchaseSuccess(purchaseInfo)
    }

    override fun onPurchaseAcknowledged(purchaseInfo: PurchaseInfo, isTestPurchase: Boolean) {
        BillingManager.acknowledge(purchaseInfo)
        AdInitializer.mEvlaLinSdkListener?.onPurchaseSuccess(purchaseInfo)
    }

    override fun onBillingError(manager: BillingManager, response: BillingResponse) {
        AdInitializer.mEvlaLinSdkListener?.onPurchaseFail(
            PriceStore.currentProductId ?: "", response.responseCode, response.errorType.name, response.debugMessage)
    }
}
