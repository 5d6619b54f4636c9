/*
 * Drives the billing jobs the game reaches through EvlaLinSdk: product fetch, purchase,
 * subscription check, ack and the unacknowledged order list. Each test begins with start from
 * BillingSupport. It resets the store and the manager's owned purchases, installs the Rec
 * listener, and waits for the two onPurchasedProductsFetched reports. tearDown runs reset, so the
 * store is unpaid and empty for the next test. Results come from the calls Rec records and from
 * the facade's getters.
 */
package billing

import android.app.Activity
import app.billing.PriceStore
import app.core.DeviceIdentifier
import com.android.billingclient.api.BillingClient
import com.evlaLin.mediation.sdk.EvlaLinSdk
import com.evlaLin.mediation.sdk.enums.SkuProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Rec

/** The billing jobs as the game calls them through the facade. */
@RunWith(RobolectricTestRunner::class)
class BillingJobsTest {
    /**
     * Records every listener call by name; await blocks until a named call has arrived and all
     * returns every one seen so far.
     */
    private val calls = Rec()
    /**
     * Lazy, so only tests that purchase build an Activity.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @After fun tearDown() = reset()

    @Test fun productsOfGpConfigAreFetched() {
        start(calls)
        val products = EvlaLinSdk.getProductList()
        assertEquals(listOf("coins_100", "remove_ads", "vip_weekly"), products.map { it.product }.sorted())
        // The product list the getter returns equals the list handed to the last onProductsFetched
        // report.
        assertEquals(products, calls.all("onProductsFetched").last()[0] as List<*>)
        assertEquals(SkuProductType.SUBSCRIPTION, products.first { it.product == "vip_weekly" }.skuProductType)
        assertEquals("2.99", PriceStore.mPriceHashMap["remove_ads"])
        // Both start-up purchase fetches report empty lists, since start left the store holding
        // nothing.
        assertTrue(calls.all("onPurchasedProductsFetched").all { (it[1] as List<*>).isEmpty() })
        assertTrue(EvlaLinSdk.getPurchaseInfoList().isEmpty())
    }

    @Test fun unpaidStoreCancelsPurchase() {
        start(calls)
        EvlaLinSdk.purchase(activity, "coins_100")
        // With the store unpaid the purchase ends as a user cancel; the first three arguments are
        // the product id, the response code and its name.
        assertEquals(listOf("coins_100", BillingClient.BillingResponseCode.USER_CANCELED, "USER_CANCELED"),
            calls.await("onPurchaseFail").take(3))
        assertTrue(calls.all("onPurchaseSuccess").isEmpty())
    }

    @Test fun paidPurchaseFailsTheServerCheck() {
        start(calls)
        val paidBefore = EvlaLinSdk.getPayTotalDollars()
        // With paid set the store completes the purchase, so the flow reaches the server check.
        BillingClient.paid = true
        EvlaLinSdk.purchase(activity, "remove_ads")
        // The server check fails as 888888 with CONSUME_ERROR, so remove_ads is not marked bought
        // and the paid total stays as it was.
        assertEquals(listOf("remove_ads", 888888, "CONSUME_ERROR"), calls.await("onPurchaseFail").take(3))
        assertTrue(calls.all("onPurchaseSuccess").isEmpty())
        assertFalse(EvlaLinSdk.isNonConsumablePurchased("remove_ads"))
        assertEquals(paidBefore, EvlaLinSdk.getPayTotalDollars())
    }

    @Test fun acknowledgedSubscriptionIsValid() {
        // The store holds an acknowledged vip_weekly purchase before init, so the start-up fetch
        // counts it valid and reports no failure.
        start(calls, owned("vip_weekly", "s1", true))
        assertTrue(EvlaLinSdk.isSubscribeValid("vip_weekly"))
        assertEquals(listOf("s1"), EvlaLinSdk.getPurchaseInfoList().map { it.purchaseToken })
        assertTrue(calls.all("onPurchaseFail").isEmpty())
    }

    @Test fun ackPurchaseFailsBeforeSending() {
        start(calls)
        EvlaLinSdk.ackPurchase("token")
        // The ack is reported to the game as failed, with false as the first argument.
        assertEquals(false, calls.await("onAckPurchaseCallBack")[0])
    }

    @Test fun unAckOrderListFailsBeforeSending() {
        start(calls)
        // Even with a gaId set, the request reports an empty order list to the game.
        DeviceIdentifier.gaId = "gaid"
        EvlaLinSdk.requestUnAckOrderList()
        assertEquals(emptyList<Any>(), calls.await("onUnAckPurchaseListFetched")[0])
    }
}
