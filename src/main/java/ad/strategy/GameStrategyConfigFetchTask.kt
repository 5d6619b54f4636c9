/*
 * Fetches the game strategy list for the app id and a token, at most once per 30 minutes, and
 * caches it as JSON in PrefsStore. After any server answer or request failure it calls
 * GameStrategyManager.initGameStrategyConfig, which rebuilds from the cache, so a failed fetch
 * falls back to the last stored list. A blank app id, a throttled call or a thrown exception
 * returns without rebuilding.
 */
package ad.strategy

import app.core.Logger
import app.core.PrefsStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.evlaLin.mediation.sdk.bean.ApiResult
import com.evlaLin.mediation.sdk.bean.GameStrategyConfig
import com.evlaLin.mediation.sdk.bean.GameStrategyConfigList
import StringCrypto.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameStrategyConfigFetchTask(private val token: String) {

    suspend fun run() {
        try {
            val appId = AppConfigHolder.INSTANCE.appId
            if (appId.isNullOrBlank()) {
                Logger.logE(StringDecryptor.decrypt("", ""))
                return
            }

            // 30分钟内只能获取1次游戏广告策略配置
            val now = System.currentTimeMillis()
            // 1800000 ms is 30 minutes; a call made 10 minutes after the last stamp logs and
            // returns.
            if (now - GameStrategyManager.lastFetchTime < 1800000L) {
               Logger.log(
                    StringDecryptor.decrypt("", "")
                )
                return
            }
            // The stamp is set before the request, so a failed request also blocks retries for 30
            // minutes.
            GameStrategyManager.lastFetchTime = now

            val params = mutableMapOf(
                StringDecryptor.decrypt("", "") to appId,
                StringDecryptor.decrypt("", "") to token
            )

            // The signed POST runs on the IO dispatcher; the rest continues on the caller's
            // dispatcher, which is Main when the fetch was started from requestAllGameStrategy.
            val result = withContext(Dispatchers.IO) {
                ApiClient.postWithSignature(
                    StringDecryptor.decrypt("", ""),
                    params,
                    GameStrategyConfigList::class.java
                )
            }

            when (result) {
                is ApiResult.Success -> {
                    val body = result.data
                    val strategyConfigList = body.data
                    // Only code 200 with a list replaces the cache; otherwise the previously
                    // stored JSON stays.
                    if (body.code == 200 && strategyConfigList != null) {
                        Logger.log(StringDecryptor.decrypt("", "") + strategyConfigList)
                        val type = Types.newParameterizedType(
                            List::class.java,
                            GameStrategyConfig::class.java
                        )
                        val adapter: JsonAdapter<List<GameStrategyConfig>> = ApiClient.moshi.adapter(type)
                        // Written with the same Moshi list type that initGameStrategyConfig reads
                        // back.
                        val json = adapter.toJson(strategyConfigList)
                        PrefsStore.putString(StringDecryptor.decrypt("", ""), json)
                        GameStrategyManager.initGameStrategyConfig()
                    } else {
                        Logger.logE(StringDecryptor.decrypt("", "") + body.message)
                        GameStrategyManager.initGameStrategyConfig()
                    }
                }
                is ApiResult.Failure -> {
                    Logger.logE(StringDecryptor.decrypt("", "") + result.exception.message)
                    GameStrategyManager.initGameStrategyConfig()
                }
            }
        } catch (e: Exception) {
            Logger.logE(StringDecryptor.decrypt("", "") + e.message)
        }
    }
}
