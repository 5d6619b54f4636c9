/*
 * Fetches the ad strategy config list and stores it locally, with at most one attempt every 30
 * minutes. run() exits early when the app id from AppConfigHolder is missing or blank, or when the
 * shared AdStrategyManager.lastRequestTime is too recent. Otherwise it sends the app id and token
 * through AdStrategyConfigRequestTask on the IO dispatcher. On a valid reply it saves the list as
 * JSON in PrefsStore and then calls AdStrategyManager.initAdStrategyConfig(). Every failure is
 * only logged, and nothing is returned to the caller.
 */
package ad.strategy

import app.core.Logger
import app.core.PrefsStore
import StringCrypto.StringDecryptor
import com.squareup.moshi.Types
import com.evlaLin.mediation.sdk.bean.AdStrategyConfig
import com.evlaLin.mediation.sdk.bean.AdStrategyConfigList
import com.evlaLin.mediation.sdk.bean.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdStrategyConfigFetchTask(
    private val token: String
) {
    suspend fun run() {
        try {
            // A null app id becomes an empty string, so the blank check below covers both null and
            // empty ids.
            val appId = AppConfigHolder.INSTANCE.appId ?: ""
            if (appId.isBlank()) {
                Logger.logE(StringDecryptor.decrypt("", ""))
                return
            }
            val currentTimeMillis = System.currentTimeMillis()
            // at most one request every 30 minutes
            if (currentTimeMillis - AdStrategyManager.lastRequestTime < 1800_000) {
                Logger.log(StringDecryptor.decrypt("", ""))
                return
            }

            // 更新全局请求时间戳
            AdStrategyManager.lastRequestTime = currentTimeMillis

            val params = mutableMapOf(
                StringDecryptor.decrypt("", "") to appId,
                StringDecryptor.decrypt("", "") to token
            )
            val result: ApiResult<AdStrategyConfigList> = withContext(Dispatchers.IO) {
                AdStrategyConfigRequestTask(params).run()
            }
            when (result) {
                is ApiResult.Success -> {
                    val strategyList = result.data.data
                    val responseCode = result.data.code
                    // The list is stored only when the body has code 200 and a non-null list. A
                    // Success with any other code is logged with its message.
                    if (responseCode == 200 && strategyList != null) {
                        // put strategy list
                        Logger.log(StringDecryptor.decrypt("", ""))
                        // Type erasure means List::class alone cannot tell Moshi the element type,
                        // so a parameterized List<AdStrategyConfig> type is built for the adapter.
                        val listType = Types.newParameterizedType(
                            List::class.java,
                            AdStrategyConfig::class.java
                        )
                        val adapter = ApiClient.moshi.adapter<List<AdStrategyConfig>>(listType)
                        val json = adapter.toJson(strategyList)
                        PrefsStore.putString(StringDecryptor.decrypt("", ""), json)

                        // This runs only after the new JSON has been written.
                        AdStrategyManager.initAdStrategyConfig()
                    } else {
                        Logger.logE(StringDecryptor.decrypt("", "") + result.data.message)
                    }
                }

                is ApiResult.Failure -> {
                    Logger.logE(StringDecryptor.decrypt("", "") + result.exception.message)
                }

            }

        } catch (e: Exception) {
            Logger.logE(StringDecryptor.decrypt("", "") + e.message)
        }
    }
}
