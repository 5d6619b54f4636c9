/*
 * Reports through a callback whether to go on to the privacy question. If a stored flag is already
 * true, the callback gets false at once. Otherwise a signed IpInfo request runs in a
 * main-dispatcher coroutine. When the reply has data, the province is saved and the callback gets
 * true; a failed call or empty data is logged and gives false. getProvinceCode returns its
 * argument unchanged.
 */
package consent

import StringCrypto.StringDecryptor
import ad.strategy.ApiClient
import app.core.Logger
import app.core.PrefsStore
import com.evlaLin.mediation.sdk.bean.ApiResult
import com.evlaLin.mediation.sdk.bean.IpInfo
import com.evlaLin.mediation.sdk.bean.WCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 根据 IP 所在地区决定是否询问隐私选择（只问一次）
 * EN: decides from the IP's region whether to ask the privacy choice (asked once)
 */
object ConsentUi {
    fun checkIpInfo(callback: WCallback<Boolean>) {
        // When this flag is already true, no request is made. Nothing in this object sets the
        // flag.
        if (PrefsStore.getBoolean(StringDecryptor.decrypt("", ""), false)) {
            callback.onCall(false)
            return
        }
        // On this path the callback runs on the main thread. On the early-return path above, it
        // runs synchronously on the caller's thread.
        CoroutineScope(Dispatchers.Main).launch {
            val result = ApiClient.postWithSignature(StringDecryptor.decrypt("", ""), emptyMap(), IpInfo::class.java)
            // Null when the call failed or the reply carried no data. Both cases take the false
            // branch.
            val data = (result as? ApiResult.Success)?.data?.data
            if (data != null) {
                PrefsStore.putString(StringDecryptor.decrypt("", ""), data.province)
                callback.onCall(true)
            } else {
                Logger.log("ip info failed: " + (result as? ApiResult.Failure)?.exception)
                callback.onCall(false)
            }
        }
    }

    fun getProvinceCode(region: String): String = region
}
