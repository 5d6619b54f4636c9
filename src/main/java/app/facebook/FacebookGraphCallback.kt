/*
 * Turns a Facebook GraphRequest response into a call on FaceBookAvatarCallback. It reports failure
 * when the response has an error, when it has no JSON body, or when the nested lookup throws.
 * Otherwise it passes the string found under a nested key to onCompleted. Each path calls exactly
 * one of onFailed or onCompleted.
 */
package app.facebook

import app.core.Logger
import StringCrypto.StringDecryptor
import com.facebook.GraphRequest
import com.facebook.GraphResponse

class FacebookGraphCallback(private val callback: FaceBookAvatarCallback) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        response.error?.let {
            callback.onFailed(StringDecryptor.decrypt("", "") + it.errorMessage)
            return
        }

        val jsonObject = response.jsonObject
        if (jsonObject == null) {
            callback.onFailed(StringDecryptor.decrypt("", ""))
            return
        }
        Logger.log(StringDecryptor.decrypt("", "") + jsonObject)

        var url: String = ""
        try {
            // getJSONObject and getString throw when a key is absent or has the wrong type. The
            // catch turns that into onFailed.
            url = jsonObject.getJSONObject(StringDecryptor.decrypt("", ""))
                .getString(StringDecryptor.decrypt("", ""))
            Logger.log(StringDecryptor.decrypt("", "") + url)
        } catch (e: Exception) {
            callback.onFailed(StringDecryptor.decrypt("", "") + e.stackTrace)
            return
        }
        callback.onCompleted(url)
    }
}
