/*
 * OkHttp interceptor: logs each request's method and URL, proceeds down the chain, logs the
 * response's code and message, and returns the response unchanged.
 */
package ad.strategy

import app.core.Logger
import StringCrypto.StringDecryptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * HTTP 拦截器
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 记录请求（调试用）
        Logger.log(StringDecryptor.decrypt("", "") + "${request.method} ${request.url}")

        val response = chain.proceed(request)

        // 记录响应（调试用）
        Logger.log(StringDecryptor.decrypt("", "") + "${response.code} ${response.message}")

        return response
    }
}
