/*
 * Checks the rules under the billing jobs: an unacknowledged owned purchase, a bad product or
 * released client, and the server reply handlers. The first two tests go through start and the
 * EvlaLinSdk facade. The rest pass okhttp Responses built by reply on the shared call to
 * DataCheckCallback, AckPurchaseCallback and the unAck order functions. They then compare what
 * reaches the callback or the Rec listener.
 */
package billing

import ad.strategy.AckPurchaseCallback
import ad.strategy.DataCheckCallback
import ad.strategy.onUnAckPurchasesFailure
import ad.strategy.onUnAckPurchasesResponse
import android.app.Activity
import app.ads.AdInitializer
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.evlaLin.mediation.sdk.EvlaLinSdk
import com.evlaLin.mediation.sdk.bean.UnAckOrderBean
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.Rec

/** The rules the billing jobs rest on; server reply handlers on replies made for the purpose. */
@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {
    private val calls = Rec()

    @After fun tearDown() = reset()

    @Test fun unacknowledgedOwnedPurchaseIsCheckedAndNotCounted() {
        // At start-up an unacknowledged remove_ads purchase goes to the server check and fails it,
        // but it stays in the purchase list.
        start(calls, owned("remove_ads", "n1", false))
        assertEquals(listOf("remove_ads", 888888, "CONSUME_ERROR"), calls.await("onPurchaseFail").take(3))
        assertEquals(listOf("n1"), EvlaLinSdk.getPurchaseInfoList().map { it.purchaseToken })
        // A purchase that failed its check is not counted as bought.
        assertFalse(EvlaLinSdk.isNonConsumablePurchased("remove_ads"))
    }

    @Test fun unknownProductAndReleasedClientFail() {
        start(calls)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        EvlaLinSdk.subscribe(activity, "nope")
        BillingManager.release()
        EvlaLinSdk.purchase(activity, "coins_100")
        // The third listener argument is the reason: the unknown id gives PRODUCT_NOT_EXIST, and
        // after release the next purchase gives CLIENT_NOT_READY.
        assertEquals(listOf("PRODUCT_NOT_EXIST", "CLIENT_NOT_READY"), calls.all("onPurchaseFail").map { it[2] })
    }

    @Test fun checkRepliesDecideTheCheck() {
        val results = mutableListOf<List<Any>>()
        // Each reply adds ok, message and the third flag to results, in the order the replies are
        // given.
        val callback = DataCheckCallback { ok, msg, test -> results += listOf(ok, msg, test) }
        // Code 200 passes the check; purchase_type 0 sets the third flag true, while 1 leaves it
        // false.
        callback.onResponse(call, reply("""{"code":200,"message":"","data":{"purchase_type":0}}"""))
        callback.onResponse(call, reply("""{"code":200,"message":"","data":{"purchase_type":1}}"""))
        // A non-200 code fails, and the message passed on is the value under the field named by
        // hidden, here refused.
        callback.onResponse(call, reply(JSONObject().put("code", 0).put("message", "").put(hidden, "refused").toString()))
        // An empty body and a network failure both fail with the third flag false.
        callback.onResponse(call, reply(""))
        callback.onFailure(call, IOException("down"))
        assertEquals(listOf(true to true, true to false, false to false, false to false, false to false), results.map { it[0] to it[2] })
        assertEquals("refused", results[2][1])
    }

    @Test fun ackRepliesReachTheGame() {
        AdInitializer.mEvlaLinSdkListener = calls.listener
        // AckPurchaseCallback reports (true, null) on code 200, (false, message) on any other code
        // tried here, and (false, exception message) on failure.
        AckPurchaseCallback().onResponse(call, reply("""{"code":200,"message":""}"""))
        AckPurchaseCallback().onResponse(call, reply("""{"code":500,"message":"refused"}"""))
        AckPurchaseCallback().onFailure(call, IOException("down"))
        // Waits until all three reports have reached the listener before comparing them.
        calls.await("onAckPurchaseCallBack", 3)
        assertEquals(listOf(listOf(true, null), listOf(false, "refused"), listOf(false, "down")), calls.all("onAckPurchaseCallBack"))
    }

    @Test fun unAckOrderRepliesReachTheGame() = runBlocking {
        AdInitializer.mEvlaLinSdkListener = calls.listener
        // A 200 reply maps each data entry's purchase_token, w_product_name and quantity into an
        // UnAckOrderBean.
        onUnAckPurchasesResponse(reply("""{"code":200,"data":[{"purchase_token":"t","w_product_name":"p","quantity":2}],"message":"","trace_id":""}"""))
        onUnAckPurchasesResponse(reply("""{"code":500,"data":null,"message":"","trace_id":""}"""))
        onUnAckPurchasesResponse(reply("not json"))
        onUnAckPurchasesFailure(IOException("down"))
        // A 500 code, text that is not JSON and a network failure each hand the game an empty
        // list.
        assertEquals(listOf(listOf(UnAckOrderBean("t", "p", 2)), emptyList(), emptyList(), emptyList()),
            calls.all("onUnAckPurchaseListFetched").map { it[0] })
    }
}
