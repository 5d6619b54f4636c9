/*
 * Sends the given params to a fixed endpoint as a signed POST through ApiClient and returns the
 * response as an ApiResult holding an AdStrategyConfigList.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import com.evlaLin.mediation.sdk.bean.AdStrategyConfigList
import com.evlaLin.mediation.sdk.bean.ApiResult

class AdStrategyConfigRequestTask(
    private val params: Map<String, String>
) {
    suspend fun run(): ApiResult<AdStrategyConfigList> {
        val endpoint = StringDecryptor.decrypt("", "")
        return ApiClient.postWithSignature(endpoint, params, AdStrategyConfigList::class.java)
    }
}
