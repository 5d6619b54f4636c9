/*
 * Parses the reply for unacknowledged purchases and reports a list to the listener, if one is set.
 * On code 200 it reports the response data; on any other code or any exception it reports an empty
 * list.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import app.core.Logger

import com.google.gson.Gson
import com.evlaLin.mediation.sdk.bean.UnAckOrderResponse

import okhttp3.Response

internal suspend fun onUnAckPurchasesResponse(response: Response) {
    val body = response.body?.string()
    Logger.log(StringDecryptor.decrypt("", "") + body)
    try {
        // A null body makes fromJson return null, so reading bean.code throws and the catch
        // reports an empty list.
        val bean = Gson().fromJson(body, UnAckOrderResponse::class.java)
        if (200 == bean.code) {
            // A null data field is reported as an empty list.
            AdInitializer.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(bean.data ?: emptyList())
            return
        }
        AdInitializer.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
    } catch (e: Exception) {
        e.printStackTrace()
        AdInitializer.mEvlaLinSdkListener?.onUnAckPurchaseListFetched(emptyList())
    }
}
