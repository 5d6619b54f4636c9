package billing

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import app.billing.BillingManager
import app.billing.SdkBillingListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.evlaLin.mediation.sdk.EvlaLinSdk
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.RuntimeEnvironment
import server.Rec

val hidden = StringDecryptor.decrypt("", "")

val call = OkHttpClient().newCall(Request.Builder().url("http://localhost/").build())

/** A server reply made for the purpose. */
fun reply(body: String) = Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
    .body(body.toResponseBody("application/json".toMediaType())).build()

/** A purchase the store holds (test code only). */
fun owned(id: String, token: String, acknowledged: Boolean) =
    Purchase("""{"productId":"$id","purchaseToken":"$token","acknowledged":$acknowledged}""", "")

/** A fresh start through the facade; the (unpaid) store holds [held] only, the manager nothing kept. */
fun start(calls: Rec, vararg held: Purchase) {
    reset()
    BillingClient.owned[hidden] = held.toMutableList()
    (BillingManager::class.java.getDeclaredField("owned").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    AdInitializer.mEvlaLinSdkListener = calls.listener
    EvlaLinSdk.init(RuntimeEnvironment.getApplication())
    calls.await("onPurchasedProductsFetched", 2)
}

/** Leaves the store unpaid and empty, and the game's billing listener in place, for other tests. */
fun reset() {
    BillingManager.callbackProvider = SdkBillingListener
    BillingClient.paid = false
    BillingClient.owned.clear()
}
