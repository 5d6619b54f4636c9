/*
 * Reads an OkHttp response body, logs it, parses it with Gson into an AckResponse and reports the
 * result through the listener on AdInitializer, with success only when the code is 200.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import app.core.Logger
import com.google.gson.Gson
import com.evlaLin.mediation.sdk.bean.AckResponse
import okhttp3.Response

class AckPurchaseHandler(private val response: Response) {
    fun handle() {
        val json = response.body?.string()
        Logger.log(StringDecryptor.decrypt("", "") + json)
        try {
            // A null or empty body makes Gson return null, so reading the code throws and the
            // catch below reports a failure.
            val ackResponse = Gson().fromJson(json, AckResponse::class.java)
            if (200 == ackResponse.code) {
                AdInitializer.mEvlaLinSdkListener?.onAckPurchaseCallBack(true, null)
            } else {
                AdInitializer.mEvlaLinSdkListener?.onAckPurchaseCallBack(false, ackResponse.message)
            }
        }catch (e:Exception){
            e.printStackTrace()
            AdInitializer.mEvlaLinSdkListener?.onAckPurchaseCallBack(false, StringDecryptor.decrypt("", ""))
        }
    }
}
