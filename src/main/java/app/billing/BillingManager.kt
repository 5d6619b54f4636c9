/*
 * Drives Google Play Billing. init records each configured product's type and dollar price, then
 * connects. Each answered product-detail query fills the detail and ProductInfo maps and is
 * followed by a purchase query of the same type. Fetched purchases and those delivered to
 * onPurchasesUpdated go through verify, which hands them to PurchaseVerifier with price data;
 * consume and acknowledge then answer Play, and acknowledge marks the cached purchase so the
 * ownership checks see it. Failures go through fail to the game listener, and OkHttp posts the
 * acknowledgement and unacknowledged-order requests.
 */
package app.billing

import StringCrypto.StringDecryptor
import ad.strategy.AckPurchaseCallback
import ad.strategy.AppConfigHolder
import ad.strategy.UnAckPurchaseFetcher
import ad.strategy.onUnAckPurchasesFailure
import ad.strategy.onUnAckPurchasesResponse
import ad.strategy.reportAckPurchaseFailure
import app.ads.AdInitializer
import app.core.DeviceIdentifier
import app.core.Logger
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.evlaLin.mediation.sdk.bean.AckRequest
import com.evlaLin.mediation.sdk.bean.GpConfig
import com.evlaLin.mediation.sdk.bean.UnAckOrderRequest
import com.evlaLin.mediation.sdk.enums.ErrorType
import com.evlaLin.mediation.sdk.enums.ProductType
import com.evlaLin.mediation.sdk.enums.SkuProductType
import com.evlaLin.mediation.sdk.models.ProductInfo
import com.evlaLin.mediation.sdk.models.PurchaseInfo
import com.google.gson.Gson
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Google Play 结算：商品、购买、订阅、确认 / Play Billing: products, purchases, subscriptions, acknowledgement */
object BillingManager : PurchasesUpdatedListener {
    /**
     * Only release writes it in this object; launchFlow refuses to start a purchase while it is
     * false.
     */
    var isConnected = false
    var callbackProvider: BillingListener? = null
    private var client: BillingClient? = null
    /**
     * Kept so retryConnect can restart the connection with the same listener and product lists.
     */
    private var setupListener: BillingSetupListener? = null
    /**
     * Grows on every retryConnect call; once it reaches 3, further calls schedule nothing.
     */
    private var retryCount = 0
    private val handler = Handler(Looper.getMainLooper())
    internal val httpClient = OkHttpClient()
    /**
     * Product id to type from the config; ids missing here are converted as consumable.
     */
    private val skuTypes = HashMap<String, SkuProductType>()
    /**
     * Play ProductDetails by id; launchFlow cannot start a purchase without an entry.
     */
    private val details = HashMap<String, ProductDetails>()
    /**
     * Converted product info by id, kept in the order the details arrived.
     */
    private val products = LinkedHashMap<String, ProductInfo>()
    /**
     * Keyed by purchase token, so a repeated fetch replaces an entry rather than duplicating it.
     */
    private val owned = LinkedHashMap<String, PurchaseInfo>()

    /**
     * For an id listed twice the later list wins, e.g. an id in both the consumable and
     * subscription lists ends up SUBSCRIPTION. The setup listener gets two lists: subscriptions,
     * and every other configured id.
     */
    fun init(app: Application, gpConfig: GpConfig?, listener: BillingListener) {
        callbackProvider = listener
        gpConfig?.consumableIds?.forEach { skuTypes[it.productId] = SkuProductType.CONSUMABLE }
        gpConfig?.nonConsumableIds?.forEach { skuTypes[it.productId] = SkuProductType.NON_CONSUMABLE }
        gpConfig?.subscribeIds?.forEach { skuTypes[it.productId] = SkuProductType.SUBSCRIPTION }
        // Prices from all three lists go to PriceStore, where verify and the revenue event read
        // them.
        listOfNotNull(gpConfig?.consumableIds, gpConfig?.nonConsumableIds, gpConfig?.subscribeIds).flatten()
            .forEach { PriceStore.mPriceHashMap[it.productId] = it.dollar_price }
        val subs = ArrayList(skuTypes.filterValues { it == SkuProductType.SUBSCRIPTION }.keys)
        setupListener = BillingSetupListener(this, ArrayList(skuTypes.keys - subs.toSet()), subs)
        client = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build()
        client?.startConnection(setupListener!!)
    }

    fun log(msg: String) = Logger.log(msg)

    /**
     * Ignores its argument and always returns the main-looper handler.
     */
    fun findUiHandler(manager: BillingManager): Handler = handler

    fun retryConnect() {
        // The first three calls wait 2000, 4000 and 6000 ms before reconnecting.
        if (retryCount++ < 3) handler.postDelayed({ setupListener?.let { client?.startConnection(it) } }, 2000L * retryCount)
    }

    /**
     * On success the whole accumulated product list, across every type fetched so far, is
     * reported; on failure only the debug message is logged. Either way the purchases of the same
     * type are queried next, after the details have been stored.
     */
    fun querySkus(type: String, skus: ArrayList<String>) {
        val params = QueryProductDetailsParams.newBuilder().setProductList(skus.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }).build()
        client?.queryProductDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                list.forEach { details[it.productId] = it; products[it.productId] = toProductInfo(it) }
                AdInitializer.mEvlaLinSdkListener?.onProductsFetched(products.values.toList())
            } else {
                log(result.debugMessage)
            }
            queryPurchases(type, skus)
        }
    }

    /**
     * A failed query is reported with an empty product id. Purchases are kept only when their
     * first product id was requested; they are cached and reported by type, and those purchased
     * but unacknowledged go to verify.
     */
    private fun queryPurchases(type: String, skus: List<String>) {
        client?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, list ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                fail("", result.responseCode, ErrorType.FETCH_PURCHASED_PRODUCTS_ERROR, result.debugMessage)
                return@queryPurchasesAsync
            }
            val infos = list.map { toPurchaseInfo(it) }.filter { it.product in skus }
            infos.forEach { owned[it.purchaseToken] = it }
            AdInitializer.mEvlaLinSdkListener?.onPurchasedProductsFetched(
                if (type == BillingClient.ProductType.SUBS) ProductType.SUBS else ProductType.INAPP, infos)
            infos.filter { it.isPurchased && !it.isAcknowledged }.forEach { verify(it) }
        }
    }

    fun purchase(activity: Activity?, productId: String) = launchFlow(activity, productId)

    fun subscribe(activity: Activity?, productId: String) = launchFlow(activity, productId)

    /**
     * Fails before any Play call when not connected, when there is no activity, or when no details
     * were fetched for the id. The id goes to PriceStore first because onPurchasesUpdated names
     * its general failures after it. Subscriptions use the first offer's token.
     */
    private fun launchFlow(activity: Activity?, productId: String) {
        val productDetails = details[productId]
        if (!isConnected || activity == null) {
            return fail(productId, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, ErrorType.CLIENT_NOT_READY, "billing client not ready")
        }
        if (productDetails == null) {
            return fail(productId, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, ErrorType.PRODUCT_NOT_EXIST, "unknown product")
        }
        PriceStore.currentProductId = productId
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val result = client!!.launchBillingFlow(activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
        // Only a failed launch is reported here; the flow's outcome arrives through
        // onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            fail(productId, result.responseCode, ErrorType.BILLING_ERROR, result.debugMessage)
        }
    }

    /**
     * With OK and a list, purchased items go to verify and the rest, such as pending ones, are
     * reported as failures with code OK. Any other case is one failure named after the last
     * launched product; only USER_CANCELED gets its own error type.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val code = result.responseCode
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.map { toPurchaseInfo(it) }.forEach {
                if (it.isPurchased) verify(it) else fail(it.product, code, ErrorType.BILLING_ERROR, result.debugMessage)
            }
        } else {
            val type = if (code == BillingClient.BillingResponseCode.USER_CANCELED) ErrorType.USER_CANCELED else ErrorType.BILLING_ERROR
            fail(PriceStore.currentProductId ?: "", code, type, result.debugMessage)
        }
    }

    /**
     * Without SDK config the purchase fails with code -1. The local price is micros over a
     * million, e.g. 1990000 gives 1.99, or 0 when the details were never fetched.
     */
    private fun verify(info: PurchaseInfo) {
        val config = AdInitializer.getSdkConfig() ?: return fail(info.product, -1, ErrorType.CONSUME_ERROR, "no sdk config")
        val product = products[info.product]
        val type = Ref.IntRef().apply { element = info.skuProductType.ordinal }
        val dollarPrice = Ref.ObjectRef<String?>().apply { element = PriceStore.mPriceHashMap[info.product] }
        PurchaseVerifier(info, config, type, dollarPrice, (product?.priceAmountMicros ?: 0L) / 1e6,
            product?.priceCurrencyCode ?: "", this).verify()
    }

    /**
     * Only failures are reported; a successful consume leaves the owned cache as it was.
     */
    fun consume(info: PurchaseInfo) {
        client?.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(info.purchaseToken).build()) { result, _ ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                fail(info.product, result.responseCode, ErrorType.CONSUME_ERROR, result.debugMessage)
            }
        }
    }

    fun acknowledge(info: PurchaseInfo) {
        client?.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(info.purchaseToken).build()) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // The acknowledged copy is what lets owns count this purchase.
                owned[info.purchaseToken] = info.copy(isAcknowledged = true)
            } else {
                fail(info.product, result.responseCode, ErrorType.ACKNOWLEDGE_ERROR, result.debugMessage)
            }
        }
    }

    private fun fail(productId: String, code: Int, type: ErrorType, message: String) {
        log(type.name + message)
        AdInitializer.mEvlaLinSdkListener?.onPurchaseFail(productId, code, type.name, message)
    }

    /**
     * True only for a cached purchase of this id and type that is both purchased and acknowledged.
     */
    private fun owns(productId: String, type: SkuProductType) = owned.values.any {
        it.product == productId && it.skuProductType == type && it.isPurchased && it.isAcknowledged
    }

    fun isNonConsumablePurchased(productId: String) = owns(productId, SkuProductType.NON_CONSUMABLE)

    fun isSubscribeValid(productId: String) = owns(productId, SkuProductType.SUBSCRIPTION)

    fun getProductList(): List<ProductInfo> = products.values.toList()

    fun getPurchaseInfoList(): List<PurchaseInfo> = owned.values.toList()

    fun release() {
        client?.endConnection()
        isConnected = false
    }

    /**
     * Errors thrown while building or queuing the request become a failure block run on the main
     * dispatcher. A missing app id is sent as an empty string.
     */
    fun ackPurchase(token: String) {
        try {
            httpClient.newCall(post(AckRequest(AppConfigHolder.INSTANCE.appId ?: "", token))).enqueue(AckPurchaseCallback())
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch(block = reportAckPurchaseFailure(e.message))
        }
    }

    /**
     * Without an app id or advertising id, it defers to UnAckPurchaseFetcher.run. The blocking
     * call runs on the IO dispatcher. Any error reaches onUnAckPurchasesFailure as an IOException;
     * other exception types are wrapped with their cause.
     */
    suspend fun getUnAckOrderList() {
        val appId = AppConfigHolder.INSTANCE.appId
        val gaid = DeviceIdentifier.gaId
        if (appId.isNullOrBlank() || gaid.isNullOrBlank()) return UnAckPurchaseFetcher.run()
        val response = try {
            val call = httpClient.newCall(post(UnAckOrderRequest(appId, gaid)))
            withContext(Dispatchers.IO) { call.execute() }
        } catch (e: Exception) {
            return onUnAckPurchasesFailure(e as? IOException ?: IOException(e.message, e))
        }
        onUnAckPurchasesResponse(response)
    }

    internal fun post(body: Any): Request = Request.Builder().url(StringDecryptor.decrypt("", ""))
        .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()

    /**
     * One-time offer fields win; otherwise the first pricing phase of the first subscription offer
     * is used. With neither, the price is empty and 0.
     */
    private fun toProductInfo(d: ProductDetails): ProductInfo {
        val one = d.oneTimePurchaseOfferDetails
        val phase = d.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
        return ProductInfo(d.productId, skuTypes[d.productId] ?: SkuProductType.CONSUMABLE, d.title, d.description,
            one?.formattedPrice ?: phase?.formattedPrice ?: "", one?.priceAmountMicros ?: phase?.priceAmountMicros ?: 0L,
            one?.priceCurrencyCode ?: phase?.priceCurrencyCode ?: "")
    }

    /**
     * Only the first product id is used; pending purchases read as not purchased.
     */
    private fun toPurchaseInfo(p: Purchase): PurchaseInfo {
        val id = p.products.firstOrNull() ?: ""
        return PurchaseInfo(id, p.originalJson, p.signature, skuTypes[id] ?: SkuProductType.CONSUMABLE, p.purchaseToken,
            p.orderId ?: "", p.quantity, p.purchaseState == Purchase.PurchaseState.PURCHASED, p.isAcknowledged)
    }
}
