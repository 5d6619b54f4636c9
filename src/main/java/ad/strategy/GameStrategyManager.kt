/*
 * Keeps the fetch throttle stamp, starts fetches on the main dispatcher, and rebuilds the strategy
 * map from the cached JSON. For each scene, BucketSplitter picks one strategy by its rates, keyed
 * by the user's uuid joined with the md5 of the scene name. Every rebuild ends with
 * onGameStrategyUpdate.
 */
package ad.strategy

import app.ads.AdInitializer
import app.core.BucketSplitter
import app.core.Logger
import app.core.PrefsStore
import app.core.ThinkingTracker
import com.evlaLin.mediation.sdk.bean.GameStrategy
import com.evlaLin.mediation.sdk.bean.GameStrategyConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import StringCrypto.StringDecryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 游戏策略配置管理 / cached game strategies, one per scene by rate */
object GameStrategyManager {
    /**
     * Millis of the last fetch start, held in memory only; the initial 0 lets the first fetch
     * through.
     */
    var lastFetchTime = 0L

    fun requestAllGameStrategy(token: String) {
        CoroutineScope(Dispatchers.Main).launch { GameStrategyConfigFetchTask(token).run() }
    }

    fun initGameStrategyConfig() {
        val strategyMap = mutableMapOf<String, GameStrategy>()
        try {
            val spConfig = PrefsStore.getString(StringDecryptor.decrypt("", ""), "")
            val type = Types.newParameterizedType(List::class.java, GameStrategyConfig::class.java)
            val adapter: JsonAdapter<List<GameStrategyConfig>> = ApiClient.moshi.adapter(type)
            val list = if (spConfig.isEmpty()) null else adapter.fromJson(spConfig)
            list?.forEach {
                val rates = it.strategy.map { s -> s.rate }
                // A scene with no strategies gets no entry.
                if (rates.isNotEmpty()) {
                    // 同广告策略：以 uuid 加场景 md5 分桶
                    val index = BucketSplitter.split(UserInfoManager.getUuid() + CommonParamsHelper.md5(it.scene_name), rates)
                    strategyMap[it.scene_name] = it.strategy[index]
                }
            }
            ThinkingTracker.trackGameStrategyListIds(strategyMap.values.map { it.strategy_id })
        } catch (e: Exception) {
            Logger.logE("game strategy: " + e.message)
            // Any error clears the map, so the listener gets false and an empty map, never a
            // partial one.
            strategyMap.clear()
        }
        // isSuccess only means that some scene got a strategy; an empty cache reports false.
        AdInitializer.mEvlaLinSdkListener?.onGameStrategyUpdate(strategyMap.isNotEmpty(), strategyMap)
    }
}
