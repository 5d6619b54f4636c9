/*
 * Posts the given params to a fixed endpoint as a signed request through ApiClient and returns the
 * reply as an ApiResult holding an FcmTokenResponse. The caller builds the params.
 */
package app.fcm

import ad.strategy.ApiClient
import StringCrypto.StringDecryptor
import com.evlaLin.mediation.sdk.bean.ApiResult
import com.evlaLin.mediation.sdk.bean.FcmTokenResponse

class FcmTokenPostTask(
    private val params: Map<String, String>
) {
    suspend fun run(): ApiResult<FcmTokenResponse> {
        val endpoint = StringDecryptor.decrypt("", "")
        return ApiClient.postWithSignature(
            endpoint,
            params,
            FcmTokenResponse::class.java
        )
    }

}
