/*
 * Sends a completed purchase to BillingDataChecker and turns its verdict into BillingManager
 * callbacks. verify records the product as current in PriceStore, then passes the purchase JSON,
 * the signature and values read from the shared Ref holders to the checker. The checker's reply
 * launches a coroutine on the main dispatcher. On success it adds the product's price to a running
 * total in PrefsStore and reports consume or acknowledge; on failure it logs and reports a consume
 * error. Each report is posted through the manager's UI handler.
 */
package app.billing

import app.core.PrefsStore
import app.network.BillingDataChecker
import com.evlaLin.mediation.sdk.bean.SDKConfig
import com.evlaLin.mediation.sdk.enums.SkuProductType
import com.evlaLin.mediation.sdk.models.PurchaseInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import StringCrypto.StringDecryptor

class PurchaseVerifier(
    private val purchaseInfo: PurchaseInfo,
    private val sdkConfig: SDKConfig,
    private val resultCodeRef: Ref.IntRef,
    private val pendingValueRef: Ref.ObjectRef<*>,
    private val price: Double,
    private val currency: String?,
    private val callback: BillingManager
) {
    fun verify() {
        PriceStore.instance.currentProductId = purchaseInfo.product
        // The Ref holders are read once here, so later changes to them do not reach this check.
        BillingDataChecker.instance.checkBillingData(
            sdkConfig.sdk_app_id,
            purchaseInfo.originalJson,
            purchaseInfo.signature,
            resultCodeRef.element,
            purchaseInfo.product,
            pendingValueRef.element as String?,
            price,
            currency!!
        ) { success, message, isTestPurchase ->
            val scope = CoroutineScope(Dispatchers.Main)
            launchPurchaseCheck(scope, purchaseInfo, callback, success, message, isTestPurchase)
        }
    }

    private fun launchPurchaseCheck(
        scope: CoroutineScope,
        purchaseInfo: PurchaseInfo,
        callback: BillingManager,
        success: Boolean,
        message: String,
        isTestPurchase: Boolean
    ): Boolean {
        scope.launch {
            if (success) {
                try {
                    val price = PriceStore.instance.mPriceHashMap.getOrDefault(purchaseInfo.product, StringDecryptor.decrypt("", "")) as String
                    val prefs = PrefsStore.instance
                    // Worked case: a stored total of 4.99 and a price of "0.99" store 5.98, while
                    // a price that is not a number throws and leaves the total unchanged.
                    val total = prefs.getFloat(StringDecryptor.decrypt("", ""), 0f) + price.toFloat()
                    prefs.putFloat(StringDecryptor.decrypt("", ""), total)
                } catch (ignored: Exception) {
                    // The exception is only printed, so the purchase result below is still
                    // reported.
                    ignored.printStackTrace()
                }
                if (purchaseInfo.skuProductType == SkuProductType.CONSUMABLE) {
                    BillingManager.findUiHandler(callback).post {
                        PurchaseConsumeHandler.onConsumeResult(callback, purchaseInfo, isTestPurchase)
                    }
                } else {
                    BillingManager.findUiHandler(callback).post {
                        PurchaseConsumeHandler.onAcknowledgeResult(callback, purchaseInfo, isTestPurchase)
                    }
                }
            } else {
                callback.log(StringDecryptor.decrypt("", "") + message)
                BillingManager.findUiHandler(callback).post {
                    PurchaseConsumeHandler.notifyConsumeError(callback, message)
                }
            }
        }
        return true
    }
}
