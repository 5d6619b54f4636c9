package ad.strategy

import app.ads.AdInitializer
import kotlinx.coroutines.CoroutineScope

/** 在协程中通知购买确认失败 */
fun reportAckPurchaseFailureAlt(message: String?): suspend CoroutineScope.() -> Unit = {
    AdInitializer.mEvlaLinSdkListener?.onAckPurchaseCallBack(false, message)
}
