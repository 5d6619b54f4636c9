/*
 * OkHttp callback for the purchase ack. A network failure logs the message and reports
 * onAckPurchaseCallBack(false, message), while a received response goes to AckPurchaseHandler.
 * Both paths launch on Dispatchers.Main, because OkHttp calls back off the main thread.
 */
package ad.strategy

import app.ads.AdInitializer
import StringCrypto.StringDecryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.core.Logger
import java.io.IOException

class AckPurchaseCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        CoroutineScope(Dispatchers.Main).launch {
            Logger.log(StringDecryptor.decrypt("", "") + e.message)
            AdInitializer.mEvlaLinSdkListener?.onAckPurchaseCallBack(false, e.message)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        CoroutineScope(Dispatchers.Main).launch {
            AckPurchaseHandler(response).handle()
        }
    }
}
