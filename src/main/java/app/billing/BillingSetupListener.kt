/*
 * Handles Play Billing connection results for BillingManager. A successful setup marks it
 * connected and queries SKU details for each non-empty SKU list. Any other result, or a later
 * disconnect, marks it disconnected and asks it to reconnect.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import StringCrypto.StringDecryptor

class BillingSetupListener(
    private val billing: BillingManager,
    private val inAppSkus: ArrayList<String>,
    private val subsSkus: ArrayList<String>
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        // The flag is reset first so that only the OK branch leaves the manager marked connected.
        billing.isConnected = false
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                billing.isConnected = true
                billing.log(StringDecryptor.decrypt("", ""))
                // Empty lists are skipped, so no query is sent for a product kind that has no
                // SKUs.
                if (inAppSkus.isNotEmpty()) {
                    billing.querySkus(StringDecryptor.decrypt("", ""), inAppSkus)
                }
                if (subsSkus.isNotEmpty()) {
                    billing.querySkus(StringDecryptor.decrypt("", ""), subsSkus)
                }
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                billing.log(StringDecryptor.decrypt("", ""))
                billing.retryConnect()
            }

            else -> {
                billing.log(StringDecryptor.decrypt("", ""))
                billing.retryConnect()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        billing.isConnected = false
        billing.log(StringDecryptor.decrypt("", ""))
        billing.retryConnect()
    }
}
