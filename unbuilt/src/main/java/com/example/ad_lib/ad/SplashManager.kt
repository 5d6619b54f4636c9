/*
 * Decides when a splash ad is loaded and shown as the app process moves between background and
 * foreground. The object observes the process lifecycle: onPause marks the app as backgrounded,
 * and onStart uses that mark to tell a cold start from a return before calling triggerSplash.
 * triggerSplash preloads through loadSplashAd, but only once the SDK reports successful
 * initialisation, and loadSplashAd rotates through the configured splash ids using an index
 * persisted in PrefStore. loadSplashWithConfig applies the remote rule array and ends in
 * showAdIfAvailable. When that array is not yet available, a wait flag lets checkSplashWaitConfig
 * retry within 3000 ms.
 */
package com.example.ad_lib.ad

import StringCrypto.StringDecryptor

import ads.SplashAdListener
import ads.RemoveAdManager

import sdk.AdSdkInitializer
import sdk.SplashAd

import config.SplashConfigManager

import utils.AdTrackType
import utils.AdLogger
import utils.AdTracker
import utils.UiThreadRunner
import utils.PrefStore

import android.text.TextUtils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.gson.Gson

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

object SplashManager : DefaultLifecycleObserver {

    /**
     * Holds the latest SplashAd; each loadSplashAd call that passes its checks replaces it, and
     * isReady and showAdIfAvailable read it.
     */
    private var splashAd: SplashAd? = null
        private set

    // 是否处于后台
    var isBackground: Boolean = false

    var splashTimestamp: Long = 0

    // 是否强制加载
    var forceLoad = false

    // 是否有全屏广告展示中
    var hasFullAdShowing = false

    // 是否正在等待开屏配置
    private var splashWaiting: Boolean = false

    // 开始等待的时间
    private var splashWaitStartTime: Long = 0L

    // 当前开屏显示来源
    private var currentFromType = StringDecryptor.decrypt("", "")

    // 开屏广告屏蔽标记
    private var splashBlocked = false

    // 冷启动标识
    var isColdStart = true

    // 检查是否需要处理配置等待中的开屏广告
    fun checkSplashWaitConfig() {
        // 检查是否正在等待开屏配置且在3秒内
        if (splashWaiting) {
            // The retry window runs from the moment loadSplashWithConfig set the wait flag; for
            // example, waiting started at 10000 ms, so a call at 12500 ms retries and a call at
            // 13000 ms only logs.
            val currentTime = System.currentTimeMillis()
            if (currentTime - splashWaitStartTime < 3000) {
                AdLogger.log(StringDecryptor.decrypt("", ""))
                // loadSplashWithConfig clears the wait flag and sets it again, with a new start
                // time, if the config is still too short.
                loadSplashWithConfig()
            } else {
                AdLogger.log(StringDecryptor.decrypt("", ""))
            }
        }
    }

    /**
     * The elvis makes a null result from the ad count as not ready.
     */
    fun isReady() = splashAd != null && splashAd?.isReady() ?: false

    override fun onPause(owner: LifecycleOwner) {
        // onStart reads this flag to classify the next start, so it must be set here before any
        // return to the foreground.
        isBackground = true
        AdLogger.log(StringDecryptor.decrypt("", ""))
    }

    /**
     * A start with no preceding onPause, including the first launch since the flag starts false,
     * counts as cold; isColdStart is set before triggerSplash so later rule checks see the current
     * value.
     */
    override fun onStart(owner: LifecycleOwner) {
        // 判断是否为冷启动：从后台返回是false，否则是true
        isColdStart = if (isBackground) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            // 热启动
            false
        } else {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            // 冷启动
            true
        }

        // 触发开屏广告逻辑
        triggerSplash()
        // Cleared after triggering, so a later onStart with no onPause in between is treated as
        // cold again.
        isBackground = false
    }

    // 注册生命周期回调
    fun registerActivityLifecycleCallbacks() {
        // androidx Lifecycle requires addObserver on the main thread, hence the hop through the UI
        // runner.
        UiThreadRunner.runOnUIThread {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    /**
     * 展示广告
     * */
    fun showAdIfAvailable(
        fromType: String,
        isFromTimeOut: Boolean = false
    ) {
        // Stored before the checks so the removed-ad comparison below tests this call's source.
        currentFromType = fromType
        if (isFromTimeOut) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
        }
        // 检查展示来源且已经移除广告
        if (StringDecryptor.decrypt("", "") == currentFromType && RemoveAdManager.isRemoveAd()) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            AdTracker.trackAdSplash(
                AdTrackType.AD_REMOVED,
                errorCode = 999999,
                errorMsg = StringDecryptor.decrypt("", "")
            )
            return
        }
        // Nothing is shown on this call when no ad is ready; a forced load is started instead.
        if (isReady()) {
            splashAd?.show(fromType)
        } else {
            // 重试加载
            loadSplashAd(true)
        }
    }

    // 触发开屏广告展示逻辑
    fun triggerSplash() {
        // 只有SDK初始化成功后才预加载开屏广告
        if (AdSdkInitializer.isInitSuccess()) {
            // 上报开屏广告请求埋点
            AdTracker.trackAdSplash(AdTrackType.SPLASH_REQUEST)
            // 预加载开屏广告
            CoroutineScope(Dispatchers.Main).launch(Dispatchers.Main) {
                // Preload runs on the main dispatcher with force false.
                loadSplashAd(false)
            }
        }
    }

    // 加载开屏广告
    private fun loadSplashAd(force: Boolean) {
        // Recorded before every early return, so even a skipped load updates forceLoad.
        forceLoad = force
        // 检查是否已经移除广告
        if (RemoveAdManager.isRemoveAd()) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            AdTracker.trackAdSplash(
                AdTrackType.SPLASH_SKIPPED,
                errorCode = 999999,
                errorMsg = StringDecryptor.decrypt("", "")
            )
            return
        }
        // A ready ad is kept rather than replaced by a new request.
        if (splashAd != null && splashAd!!.isReady()) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            AdTracker.trackAdSplash(
                AdTrackType.SPLASH_SKIPPED,
                errorCode = 999999,
                errorMsg = StringDecryptor.decrypt("", "")
            )
            return
        }
        // 从轮询配置中获取开屏广告ID
        val splashIdList = SplashConfigManager.mSplashIdList
        if (null == splashIdList || splashIdList.isEmpty()) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            AdTracker.trackAdSplash(
                AdTrackType.SPLASH_SKIPPED,
                errorCode = 999999,
                errorMsg = StringDecryptor.decrypt("", "")
            )
            return
        }

        // 从本地缓存获取当前轮询索引，默认值为0
        val currentIndex = PrefStore.obtain().getInt(StringDecryptor.decrypt("", ""), 0)
        // 计算实际索引（避免索引越界）
        val actualIndex = currentIndex % splashIdList.size
        // 更新本地缓存的索引值，为下一次加载做准备
        PrefStore.obtain().save(StringDecryptor.decrypt("", ""), currentIndex + 1)

        val splashId = splashIdList[actualIndex].getSplashId()
        if (TextUtils.isEmpty(splashId)) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            AdTracker.trackAdSplash(
                AdTrackType.SPLASH_SKIPPED,
                errorCode = 999999,
                errorMsg = StringDecryptor.decrypt("", "")
            )
            return
        }
        AdLogger.log(StringDecryptor.decrypt("", "") + splashId)

        // 创建开屏广告并传入id
        splashAd = SplashAd()
        // The new SplashAd replaces the previous reference before its load finishes; results go to
        // the listener.
        splashAd?.load(splashId.trim(), SplashAdListener())
    }

    /**
     * 基于配置的开屏广告加载逻辑
     */
    fun loadSplashWithConfig() {
        // 检查是否已移除广告
        if (RemoveAdManager.isRemoveAd()) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            AdTracker.trackAdSplash(
                AdTrackType.SPLASH_SKIPPED,
                errorCode = 999999,
                errorMsg = StringDecryptor.decrypt("", "")
            )
            return
        }

        // 检查开屏广告是否被屏蔽
        if (splashBlocked) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            AdTracker.trackAdSplash(
                AdTrackType.SPLASH_SKIPPED,
                errorCode = 999999,
                errorMsg = StringDecryptor.decrypt("", "")
            )
            return
        }

        // 检查全屏广告是否正在显示
        if (hasFullAdShowing) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            AdTracker.trackAdSplash(
                AdTrackType.SPLASH_SKIPPED,
                errorCode = 999999,
                errorMsg = StringDecryptor.decrypt("", "")
            )
            return
        }

        // 获取当前展示次数
        val currentShowCount = PrefStore.obtain().getInt(StringDecryptor.decrypt("", ""), 0)

        // 获取开屏广告配置
        val splashConfig = SplashConfigManager.mSplashConfig

        // 清除等待标记
        splashWaiting = false

        // 检查配置数组是否有效
        if (splashConfig.size < 4) {
            // 如果配置无效，开始等待
            splashWaiting = true
            // Starting the wait here is what makes checkSplashWaitConfig's 3000 ms window
            // meaningful.
            splashWaitStartTime = System.currentTimeMillis()
            AdLogger.log(StringDecryptor.decrypt("", ""))
            return
        }
        AdLogger.log(StringDecryptor.decrypt("", "") + Gson().toJson(splashConfig))

        // The first four entries are required; a shorter array has already returned above.
        val startCount = splashConfig[0]      // 起播规则
        val intervalCount = splashConfig[1]   // 间隔规则
        val periodCount = splashConfig[2]     // 周期规则
        val remainCount = splashConfig[3]     // 剩余规则

        // 解析冷启动开关：第5项缺失或为0时为true
        val coldStart = if (splashConfig.size >= 5 && splashConfig[4] != 0) {
            false
        } else {
            true
        }

        // 解析随机开关：第6项存在且为0时开启随机规则
        val randomEnabled = if (splashConfig.size >= 6 && splashConfig[5] == 0) {
            true
        } else {
            false
        }

        // 解析随机百分比
        val randomPercent = if (splashConfig.size >= 7) {
            splashConfig[6]
        } else {
            100 // 默认100，当配置数组长度不足时使用
        }

        // 处理随机规则判断
        if (randomEnabled) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            
            // 从 Preferences 中读取当前分组标记
            var currentGroup = PrefStore.obtain().getString(StringDecryptor.decrypt("", ""), "")
            
            // 缓存中没有分组标记时生成分组
            if (TextUtils.isEmpty(currentGroup)) {
                // 生成随机数
                val random = Random.nextInt(0, 100 + 1)
                AdLogger.log(StringDecryptor.decrypt("", "") + random)
                
                // 判断随机数的范围
                currentGroup = if (random <= randomPercent) {
                    StringDecryptor.decrypt("", "")
                } else {
                    StringDecryptor.decrypt("", "")
                }
                
                // 将分组信息存入缓存
                PrefStore.obtain().save(StringDecryptor.decrypt("", ""), currentGroup)
                
                // 上报用户属性埋点
                val properties = JSONObject()
                properties.put(StringDecryptor.decrypt("", ""), currentGroup)
                AdTracker.instance?.user_set(properties)
            }
            
            AdLogger.log(StringDecryptor.decrypt("", "") + currentGroup)
            
            // 命中该分组时停止展示并退出方法
            if (StringDecryptor.decrypt("", "") == currentGroup) {
                AdLogger.log(StringDecryptor.decrypt("", ""))
                AdTracker.trackAdSplash(
                    AdTrackType.SPLASH_SKIPPED,
                    errorCode = 999999,
                    errorMsg = StringDecryptor.decrypt("", "")
                )
                return
            }
        } else {
            AdLogger.log(StringDecryptor.decrypt("", ""))
        }

        // 检查起播规则：为0时不展示
        if (startCount == 0) {
            AdLogger.log(StringDecryptor.decrypt("", ""))
            AdTracker.trackAdSplash(
                AdTrackType.SPLASH_SKIPPED,
                errorCode = 999999,
                errorMsg = StringDecryptor.decrypt("", "")
            )
            return
        }

        // 检查首次启动标记
        val isFirstAppStart = PrefStore.obtain().getBoolean(
            PrefStore.KEY_FIRST_APP_START,
            true
        )
        // Skips only when the first-start flag is still set, the config's cold-start switch is
        // off, and this is a cold start. The flag is cleared, so later cold starts pass this
        // check; no preload happens here.
        if (isFirstAppStart && coldStart == false && isColdStart) {
            // 本次冷启动不展示，设置 FirstAppStart 为 false
            PrefStore.obtain().save(PrefStore.KEY_FIRST_APP_START, false)
            AdLogger.log(StringDecryptor.decrypt("", ""))
            return
        }

        // 检查间隔规则
        if (intervalCount != 0 && currentShowCount < intervalCount + 1) {
            // 间隔期内，不展示，但加载
            AdLogger.log(
                StringDecryptor.decrypt("", "") + intervalCount +
                    StringDecryptor.decrypt("", "") + currentShowCount
            )
            loadSplashAd(false)
            return
        }

        // 检查周期规则
        if (periodCount != 0) {
            // Example: with interval 2 and period 3, count 3 is the cycle start and shows; count 4
            // gives (4-3)%3=1 and only preloads; count 6 gives 0 and shows.
            val cycleStartPoint = intervalCount + 1 // 周期开始点
            if (currentShowCount != cycleStartPoint) {
                val countInCurrentCycle =
                    (currentShowCount - intervalCount - 1) % periodCount
                if (countInCurrentCycle != 0) {
                    // 不在展示点，不展示，进行加载
                    AdLogger.log(
                        StringDecryptor.decrypt("", "") + periodCount +
                            StringDecryptor.decrypt("", "") + countInCurrentCycle
                    )
                    loadSplashAd(false)
                    return
                }
            }
        }

        // 检查剩余规则（最大展示次数）
        if (remainCount != 0) {
            // This uses a separate stored counter, not the show count read above.
            val maxShowTimes = PrefStore.obtain().getInt(
                PrefStore.KEY_APP_SHOW_COUNT,
                0
            )

            // Example: with remainCount 5, a stored 5 still shows and a stored 6 stops, without a
            // preload.
            if (maxShowTimes > remainCount) {
                AdLogger.log(
                    StringDecryptor.decrypt("", "") + remainCount +
                        StringDecryptor.decrypt("", "") + maxShowTimes
                )
                return
            }
        }

        // 所有规则都不阻塞，进行展示
        AdLogger.log(StringDecryptor.decrypt("", ""))
        // Shows with a fixed source value; if no ad is ready, showAdIfAvailable falls back to a
        // forced load.
        showAdIfAvailable(StringDecryptor.decrypt("", ""))
    }
}
