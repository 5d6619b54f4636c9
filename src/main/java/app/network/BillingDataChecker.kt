/*
 * Sends a purchase to the server for checking. checkBillingData packs the purchase fields and the
 * device's advertising id into an XXXRequest and enqueues it asynchronously on BillingManager's
 * HTTP client, and DataCheckCallback receives onResult.
 */
package app.network

import ad.strategy.DataCheckCallback
import app.billing.BillingManager
import app.core.DeviceIdentifier
import com.evlaLin.mediation.sdk.bean.XXXRequest

/** 服务端校验购买 / server check of a purchase */
object BillingDataChecker {
    /**
     * The object itself, exposed as a static field for Java callers.
     */
    @JvmField val instance = this

    fun checkBillingData(
        appId: String,
        originalJson: String,
        signature: String,
        type: Int,
        product: String,
        dollarPrice: String?,
        price: Double,
        currency: String,
        onResult: (Boolean, String, Boolean) -> Unit
    ) {
        try {
            // A missing gaId or dollarPrice is sent as an empty string rather than null.
            val request = XXXRequest(appId, originalJson, signature, DeviceIdentifier.gaId ?: "", type, product, dollarPrice ?: "", price, currency)
            BillingManager.httpClient.newCall(BillingManager.post(request)).enqueue(DataCheckCallback(onResult))
        } catch (e: Exception) {
            // If building or enqueuing throws, onResult runs at once on the caller's thread with
            // false, the message, and false.
            onResult(false, e.message ?: "", false)
        }
    }
}
