/*
 * Keeps per-scene ad strategy configs and picks one strategy for each scene by hashing the device
 * into a bucket. initAdStrategyConfig parses a saved JSON list into sceneConfigs. For each scene
 * it then calls getAdSceneConfig, collecting the chosen strategy ids for tracking and setting
 * AdManager's banner flags for one particular scene. getAdSceneConfig returns null until that load
 * has filled sceneConfigs, while getAdSceneDefaultConfig reads a fixed map built once in the init
 * block. Both maps are plain mutable maps with no synchronization.
 */
package ad.strategy

import app.ads.AdManager
import android.text.TextUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.evlaLin.mediation.sdk.bean.AdStrategyConfig
import com.evlaLin.mediation.sdk.bean.Strategy
import StringCrypto.StringDecryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.BucketSplitter
import app.core.Logger
import app.core.PrefsStore
import app.core.ThinkingTracker

/** 广告策略配置管理 */
object AdStrategyManager {

    //当前使用环境的策略数据
    private val sceneConfigs = mutableMapOf<String, AdStrategyConfig>()
    /**
     * Fixed fallback strategies keyed by scene, filled only by the init block and not changed
     * elsewhere in this object.
     */
    private val defaultStrategies = mutableMapOf<String, Strategy>()
    var lastRequestTime: Long = 0

    fun getAdSceneConfig(sceneCode: String): Strategy? {
        if (!sceneConfigs.containsKey(sceneCode)) {
            return null
        }
        // Rates are taken in list order, so a bucket index returned by split points straight back
        // to the same position in the strategy list.
        val hashRate = sceneConfigs[sceneCode]?.strategy?.map { it.rate }
        if (!hashRate.isNullOrEmpty()) {
            // 以设备 uuid 加场景 md5 分桶，按各策略的 rate 选出一个策略
            val bucketKey = UserInfoManager.getUuid() + CommonParamsHelper.md5(sceneCode)
            val index = BucketSplitter.split(bucketKey, hashRate)
            // Bounds check so a negative or too-large index falls through to null instead of
            // throwing; with rates [30, 70], only 0 or 1 returns a strategy.
            if (index >= 0 && index < hashRate.size) {
                return sceneConfigs[sceneCode]?.strategy?.get(index)
            }
        }
        // Reached for an empty or missing strategy list, or for an out-of-range bucket index.
        return null
    }

    /**
     * Returns the hard-coded fallback for sceneCode, or null for any scene the init block did not
     * add.
     */
    fun getAdSceneDefaultConfig(sceneCode: String): Strategy? {
        return defaultStrategies[sceneCode]
    }

    /**
     * Runs once, on first access to the object; if two decrypted keys are equal, the later
     * assignment replaces the earlier Strategy.
     */
    init {
        defaultStrategies.clear()
        defaultStrategies[StringDecryptor.decrypt("", "")] =
            Strategy(
                mutableMapOf(
                    StringDecryptor.decrypt("", "") to StringDecryptor.decrypt(
                        "", ""
                    ),
                    StringDecryptor.decrypt("", "") to false,
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 9999
                ), 1, 100, ""
            )
        defaultStrategies[StringDecryptor.decrypt(
            "", ""
        )] = Strategy(
            mutableMapOf(
                StringDecryptor.decrypt("", "") to 3,
                StringDecryptor.decrypt("", "") to StringDecryptor.decrypt(
                    "", ""
                ),
                StringDecryptor.decrypt("", "") to false,
                StringDecryptor.decrypt("", "") to 5,
                StringDecryptor.decrypt("", "") to 9999
            ), 1, 100, ""
        )
        defaultStrategies[StringDecryptor.decrypt("", "")] =
            Strategy(
                mutableMapOf(
                    StringDecryptor.decrypt("", "") to 4,
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 2,
                    StringDecryptor.decrypt("", "") to 30
                ), 1, 100, ""
            )
        defaultStrategies[StringDecryptor.decrypt("", "")] =
            Strategy(
                mutableMapOf(
                    StringDecryptor.decrypt("", "") to 6,
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 2,
                    StringDecryptor.decrypt("", "") to 30
                ), 1, 100, ""
            )
        defaultStrategies[StringDecryptor.decrypt("", "")] =
            Strategy(
                mutableMapOf(
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 3,
                    StringDecryptor.decrypt("", "") to 30
                ), 1, 100, ""
            )
        defaultStrategies[StringDecryptor.decrypt("", "")] =
            Strategy(
                mutableMapOf(
                    StringDecryptor.decrypt("", "") to 0,
                    StringDecryptor.decrypt("", "") to 30,
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 180,
                    StringDecryptor.decrypt("", "") to 30
                ), 1, 100, ""
            )
        defaultStrategies[StringDecryptor.decrypt("", "")] =
            Strategy(
                mutableMapOf(
                    StringDecryptor.decrypt("", "") to 300,
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 120,
                    StringDecryptor.decrypt("", "") to 30
                ), 1, 100, ""
            )
        defaultStrategies[StringDecryptor.decrypt("", "")] =
            Strategy(
                mutableMapOf(
                    StringDecryptor.decrypt("", "") to 3,
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 9999
                ), 1, 100, ""
            )
        defaultStrategies[StringDecryptor.decrypt("", "")] =
            Strategy(
                mutableMapOf(
                    StringDecryptor.decrypt("", "") to 3,
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 20
                ), 1, 100, ""
            )
        defaultStrategies[StringDecryptor.decrypt("", "")] =
            Strategy(
                mutableMapOf(
                    StringDecryptor.decrypt("", "") to 3,
                    StringDecryptor.decrypt("", "") to 5,
                    StringDecryptor.decrypt("", "") to 20
                ), 1, 100, ""
            )
    }

    /** 请求的入口 */
    fun requestAllAdStrategy(token: String) {
        // The scope is created here and not kept, so this returns before the fetch finishes and
        // the job cannot be cancelled through this object.
        CoroutineScope(Dispatchers.Main).launch { AdStrategyConfigFetchTask(token).run() }
    }

    fun initAdStrategyConfig() {
        // An absent or empty saved value returns early and leaves sceneConfigs as it was.
        val spConfig = PrefsStore.getString(StringDecryptor.decrypt("", ""), "")
        if (TextUtils.isEmpty(spConfig)) return
        // Moshi needs the full List<AdStrategyConfig> type, because List::class alone loses the
        // element type.
        val type = Types.newParameterizedType(List::class.java, AdStrategyConfig::class.java)
        val adapter: JsonAdapter<List<AdStrategyConfig>> = ApiClient.moshi.adapter(type)
        // fromJson can return null, which skips the loop; malformed JSON makes Moshi throw, and
        // nothing here catches it.
        val list = adapter.fromJson(spConfig)
        val strategyIds = ArrayList<String>()
        list?.forEach {
            // A repeated scene_name overwrites the earlier entry, and scenes missing from this
            // list keep any older value because the map is never cleared.
            sceneConfigs[it.scene_name] = it
            Logger.log(StringDecryptor.decrypt("", "") + it.scene_name + StringDecryptor.decrypt("", "") + it)
            // Must follow the put above, because getAdSceneConfig looks the scene up in
            // sceneConfigs.
            val strategy = getAdSceneConfig(it.scene_name)
            // Only a scene whose bucketed strategy exists and has a non-null id adds to the
            // tracked list.
            strategy?.strategy_id?.let { id -> strategyIds.add(id) }
            if (StringDecryptor.decrypt(
                    "", ""
                ) == it.scene_name
            ) {
                // The banner scene opens only when a strategy was chosen and its ad_status is
                // exactly 1; a null strategy gives false.
                val isUseConfig = strategy?.ad_status == 1
                AdManager.mIsInitBannerSceneOpen = isUseConfig
                // mIsSceneBannerInitStart is only ever set to true here and is not reset when the
                // config turns the scene off.
                if (AdManager.mIsInitBannerSceneOpen) AdManager.mIsSceneBannerInitStart = true
            }
        }
        // Tracked once after the loop, even when the list is empty.
        ThinkingTracker.trackStrategyListIds(strategyIds)
        Logger.log(StringDecryptor.decrypt("", ""))
    }
}
