/*
 * Turns an OkHttp reply into exactly one onResult(success, message, flag) call for the cases it
 * handles. A network failure, an empty body, a parse error or code 0 reports false. Code 200
 * reports true, and the flag is true when purchase_type is 0. Any other code produces no callback
 * at all.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import app.core.Logger

import com.google.gson.Gson
import com.evlaLin.mediation.sdk.bean.DataCheckResponse

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class DataCheckCallback(private val onResult: (Boolean, String, Boolean) -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.log(StringDecryptor.decrypt("", "") + e.message)
        onResult(false, StringDecryptor.decrypt("", ""), false)
    }

    override fun onResponse(call: Call, response: Response) {
        // string() consumes the body, so it cannot be read a second time.
        val body = response.body?.string()
        Logger.log(StringDecryptor.decrypt("", "") + body)
        if (body.isNullOrEmpty()) {
            onResult(false, StringDecryptor.decrypt("", ""), false)
            return
        }
        try {
            val bean = Gson().fromJson(body, DataCheckResponse::class.java)
            // The body is parsed twice: Gson supplies code and data, and the JSONObject is used
            // only to read the message for code 0.
            val jsonObject = JSONObject(body)

            when (bean.code)  {
                200 ->{
                    onResult(
                        true,
                        StringDecryptor.decrypt("", ""),
                        bean.data?.purchase_type?.plus(0) == 0
                    )
                }
                0 ->{
                    // getString throws if the field is absent, and the catch below still reports
                    // false.
                    onResult(false, jsonObject.getString(StringDecryptor.decrypt("", "")), false)
                }
            }
        } catch (e: Exception) {
            onResult(false, StringDecryptor.decrypt("", ""), false)
        }
    }
}
