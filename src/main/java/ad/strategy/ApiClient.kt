/*
 * Sends signed GET and POST requests and turns JSON replies into typed results with Moshi. Both
 * methods switch to Dispatchers.IO. They merge the caller's parameters through CommonParamsHelper
 * and put a base string from StringDecryptor before the path. Every outcome maps to ApiResult:
 * Success for a body that parses to non-null data, and Failure otherwise. Exceptions are caught
 * and wrapped in Failure rather than thrown to the caller.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evlaLin.mediation.sdk.bean.ApiResult
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * OkHttp与Moshi轻量封装，业务侧提供路径、参数以及目标DTO类型即可完成带签名的GET或POST请求。
 */
object ApiClient {
    /**
     * KotlinJsonAdapterFactory lets Moshi build reflection adapters for Kotlin classes passed in
     * as clazz.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * One shared client reuses connections, allows 15 seconds for each of connect, read and write,
     * and passes every call through LoggingInterceptor.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(LoggingInterceptor())
        .retryOnConnectionFailure(true)
        .build()

    suspend fun <T> getWithSignature(
        path: String,
        customParams: Map<String, String>,
        clazz: Class<T>
    ): ApiResult<T> = withContext(Dispatchers.IO) {
        try {
            // toMutableMap makes a new map, so the helper's additions never reach the caller's
            // map.
            val signedParams = CommonParamsHelper.addSignatureAndCommonParams(customParams.toMutableMap())
            // toHttpUrlOrNull gives null for a malformed URL, and the !! then throws into the
            // outer catch, which returns Failure.
            val urlBuilder = (StringDecryptor.decrypt("", "")+path).toHttpUrlOrNull()!!.newBuilder()
            signedParams.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }
            val request = Request.Builder()
                .url(urlBuilder.build().toString())
                .build()

            // execute blocks the thread, which is why the whole call runs on Dispatchers.IO.
            val response = httpClient.newCall(request).execute()
            val body = response.body
            if (response.isSuccessful && body != null) {
                // string() reads the body and closes it, so the success path needs no explicit
                // close.
                val json = body.string()
                val adapter = moshi.adapter(clazz)
                try {
                    val data = adapter.fromJson(json)
                    // A body that parses to null, such as the JSON literal null, still counts as a
                    // Failure.
                    if (data != null) ApiResult.Success(data) else ApiResult.Failure(IOException(
                        StringDecryptor.decrypt("", "")))
                } catch (e: Exception) {
                    ApiResult.Failure(e)
                }
            } else {
                // The error path closes the response to free the connection, and the message
                // appends the Response's own text.
                response.close()
                ApiResult.Failure(IOException(StringDecryptor.decrypt("", "") + response))
            }
        } catch (e: Exception) {
            ApiResult.Failure(e)
        }
    }

    suspend fun <T> postWithSignature(
        path: String,
        customParams: Map<String, String>,
        clazz: Class<T>
    ): ApiResult<T> = withContext(Dispatchers.IO) {
        try {
            val signedParams = CommonParamsHelper.addSignatureAndCommonParams(customParams.toMutableMap())

            val formBuilder = FormBody.Builder()
            signedParams.forEach { (key, value) ->
                formBuilder.add(key, value)
            }
            val requestBody = formBuilder.build()

            val request = Request.Builder()
                .url(StringDecryptor.decrypt("", "")+path)
                .post(requestBody)
                .build()

            val response = httpClient.newCall(request).execute()
            val body = response.body
            if (response.isSuccessful && body != null) {
                val json = body.string()
                val adapter = moshi.adapter(clazz)
                try {
                    val data = adapter.fromJson(json)
                    if (data != null) ApiResult.Success(data) else ApiResult.Failure(IOException(
                        StringDecryptor.decrypt("", "")))
                } catch (e: Exception) {
                    ApiResult.Failure(e)
                }
            } else {
                response.close()
                ApiResult.Failure(IOException(StringDecryptor.decrypt("", "") + response))
            }
        } catch (e: Exception) {
            ApiResult.Failure(e)
        }
    }

}
