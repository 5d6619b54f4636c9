/*
 * Tracks how long the app has been in the foreground and which game scene and level the player is
 * in, and uses both to decide when to request interstitial, native, banner and splash ads. The
 * process lifecycle drives it: onStart starts a one-second coroutine timer that adds to the saved
 * play time and calls checkSceneInterPlayTime for the current scene, and onStop cancels that
 * timer. setUserScene, called from outside, updates the shared scene, level and params that the
 * timer reads. It also shows or hides ads for some scenes and reports level events to
 * ThinkingTracker. registerActivityLifecycleCallbacks must run once before any of the lifecycle
 * behaviour takes effect.
 */
package com.evlaLin.mediation.ad

import StringCrypto.StringDecryptor

import app.ads.AdManager
import app.ads.DefaultBannerCallback
import app.ads.BannerInitAction

import ad.strategy.AdStrategyManager

import app.core.Logger
import app.core.PrefsStore
import app.core.ThinkingTracker

import com.evlaLin.mediation.ad.max.MaxBusiness
import com.evlaLin.mediation.ad.ironSource.IronSourceBusiness

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.evlaLin.mediation.sdk.bean.Strategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object UserUsageManager : DefaultLifecycleObserver {

    /**
     * mUserLevelEnterMills is set in one setUserScene branch only. mUserLevelActionMills is set in
     * two branches and read by the wait-time check in checkSceneInterPlayTime.
     */
    var mUserLevelEnterMills = 0L
    var mUserLevelActionMills = 0L


    /**
     * Set true just before an interstitial is requested from the scene check; while it is true,
     * every later check returns at once.
     */
    var isCheckingSceneInterPlayTime = false


    /**
     * Milliseconds of foreground time across launches: restored in init, raised by 1000 per timer
     * tick and saved after each tick.
     */
    private var playTimeMillis: Long = 0
    /**
     * Truncates to whole seconds, e.g. 65500 ms gives 65.
     */
    val playTime: Long
        get() = playTimeMillis / 1000


    /**
     * Becomes true in onStop; onStart reads it to tell a return from background apart from the
     * first start.
     */
    var isBackground = false

    var mUserScene = ""
    var mCurLevel = 0

    private var paramsJson: String? = null

    /**
     * At most one timer is meant to run; onStart cancels any previous job before launching a new
     * one.
     */
    private var playTimeJob: Job? = null

    init {

        // Defaults to 0 when nothing has been saved yet.
        playTimeMillis = PrefsStore.getLong(StringDecryptor.decrypt("", ""), 0L)

        Logger.log(
            StringDecryptor.decrypt(
                "",
                ""
            ) + playTimeMillis / 1000 + ""
        )

    }

    /**
     * 检查当前场景是否满足展示插屏的条件
     */
    private fun checkSceneInterPlayTime(scene: String) {
        if (!AdManager.mInterPlayTimeSceneEnable) {
            Logger.logE(
                StringDecryptor.decrypt("", "") + scene + StringDecryptor.decrypt("", "")
            )
            return
        }

        // Skips the check while an earlier check is pending, until both mediation SDKs report init
        // success, or while a full-screen ad is on screen.
        if (isCheckingSceneInterPlayTime || !MaxBusiness.isInitSuccess()
            || !IronSourceBusiness.isInitSuccess() || AdManager.hasFullAdShowing
        ) {
            return
        }

        // A scene with no specific config falls back to its default config; with neither, or with
        // ad_status 0, no ad is requested.
        val adSceneConfig = AdStrategyManager.getAdSceneConfig(scene)
            ?: AdStrategyManager.getAdSceneDefaultConfig(scene)
        if (adSceneConfig == null || adSceneConfig.ad_status == 0) {
            return
        }

        val minLevel = getAdCondInt(adSceneConfig, StringDecryptor.decrypt("", ""), 0)
        if (scene == StringDecryptor.decrypt("", "") && mCurLevel < minLevel) {
            return
        }

        val minPlayTime = getAdCondInt(adSceneConfig, StringDecryptor.decrypt("", ""), 0)
        // For the scene matched here, the wait counts seconds since the last action timestamp,
        // e.g. 30500 ms ago gives 30. Every other scene compares against total foreground playTime
        // instead.
        if (scene == StringDecryptor.decrypt("", "")) {
            if ((System.currentTimeMillis() - mUserLevelActionMills) / 1000 < minPlayTime) {
                return
            }
        } else {
            val currentPlayTime = playTime
            if (currentPlayTime < minPlayTime) {
                Logger.log(
                    StringDecryptor.decrypt("", "") + currentPlayTime
                            + StringDecryptor.decrypt("", "") + minPlayTime
                )
                return
            }
        }

        // Cooldown per scene: the last show time is stored in seconds under a key that ends in the
        // scene name. When nothing is saved it reads 0, so the elapsed value is huge and the
        // cooldown passes.
        val nowSeconds = System.currentTimeMillis() / 1000
        val lastShowSeconds = PrefsStore.getLong(StringDecryptor.decrypt("", "") + scene, 0L)
        val showInterval = getAdCondInt(adSceneConfig, StringDecryptor.decrypt("", ""), 0)
        val elapsedSeconds = nowSeconds - lastShowSeconds
        Logger.log(
            StringDecryptor.decrypt("", "") + elapsedSeconds
                    + StringDecryptor.decrypt("", "")
                    + showInterval
        )
        if (elapsedSeconds < showInterval) {
            return
        }

        val lastShowLevel = PrefsStore.getInt(StringDecryptor.decrypt("", "") + scene, 0)
        // The gap is absolute, so moving back levels counts too. With current level 7, last level
        // 4 and an interval of 5, the gap is 3 and the check returns.
        val levelGap = Math.abs(mCurLevel - lastShowLevel)
        val levelInterval = getAdCondInt(adSceneConfig, StringDecryptor.decrypt("", ""), 0)
        if (scene == StringDecryptor.decrypt("", "") && levelGap < levelInterval) {
            return
        }

        val timesKey = StringDecryptor.decrypt("", "") + scene
        val showTimes = PrefsStore.getTimesByKey(timesKey, 0)
        // The cap defaults to 9999 when the config lacks it. The comparison is inclusive, so with
        // a cap of 3 a count of 3 still shows.
        val maxShowTimes = getAdCondInt(adSceneConfig, StringDecryptor.decrypt("", ""), 9999)
        if (showTimes <= maxShowTimes) {
            // Setting the flag before the request keeps the following ticks from asking again.
            isCheckingSceneInterPlayTime = true
            AdManager.showInterAd(scene)
        }
    }

    /**
     * 读取场景配置中的整数条件，缺失或无法解析时返回默认值
     */
    private fun getAdCondInt(config: Strategy, key: String, defaultValue: Int): Int {
        // Numbers are truncated (3.9 gives 3), strings are parsed ("12" gives 12, "abc" gives the
        // default), and other types or a missing key give the default. If anything throws, the
        // stack trace is printed and the default is kept.
        val adCond = config.ad_cond
        var value = defaultValue
        if (adCond.containsKey(key)) {
            try {
                val raw = adCond[key]
                value = when (raw) {
                    is Number -> raw.toInt()
                    is String -> raw.toIntOrNull() ?: defaultValue
                    else -> defaultValue
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return value
    }

    /**
     * Cancelling the timer here means play time only grows while the process is in the foreground.
     */
    override fun onStop(owner: LifecycleOwner) {

        Logger.log(StringDecryptor.decrypt("", ""))

        isBackground = true

        playTimeJob?.cancel()
        playTimeJob = null
    }

    override fun onStart(owner: LifecycleOwner) {

        Logger.log(StringDecryptor.decrypt("", ""))

        // No splash on the first start, because isBackground is still false then; only a return
        // from background requests one.
        if (isBackground) {
            AdManager.showSplashAd(StringDecryptor.decrypt("", ""))
        }

        isBackground = false

        playTimeJob?.cancel()
        // Runs on the main dispatcher. Each second it adds 1000 ms, saves the total and re-checks
        // whatever scene is current at that moment.
        playTimeJob = CoroutineScope(Dispatchers.Main).launch {

            //前台时累计游玩时长，并检查当前场景的插屏条件
            while (isActive) {
                delay(1000)

                playTimeMillis += 1000
                PrefsStore.putLong(StringDecryptor.decrypt("", ""), playTimeMillis)

                checkSceneInterPlayTime(mUserScene)
            }

        }

    }

    /**
     * Stores the scene, params and level before branching, so the tracker calls below report the
     * new level. The first branch whose decrypted key equals the scene runs; a scene matching no
     * branch is only recorded.
     */
    fun setUserScene(scene: String, level: Int, paramsJsonStr: String?) {

        //记录当前的场景

        mUserScene = scene
        paramsJson = paramsJsonStr

        Logger.log(
            StringDecryptor.decrypt(
                "",
                ""
            ) + scene + StringDecryptor.decrypt("", "") + level + StringDecryptor.decrypt(
                "",
                ""
            ) + paramsJsonStr
        )

        mCurLevel = level
        when (mUserScene) {

            //进入关卡，记录进入的时间
            StringDecryptor.decrypt("", "") -> {
                mUserLevelEnterMills = System.currentTimeMillis()

                mUserLevelActionMills = System.currentTimeMillis()

                // The flag is cleared before the banner is hidden.
                AdManager.mIsSceneBannerInitStart = false

                //去隐藏Banner
                AdManager.hideBannerAd(AdManager.mBannerShowScene, DefaultBannerCallback())

                ThinkingTracker.trackLevelStart(mCurLevel, paramsJson)
            }

            //返回关卡
            StringDecryptor.decrypt("", "") -> {
                ThinkingTracker.trackLevelReturn(
                    mCurLevel,
                    System.currentTimeMillis() / 1000,
                    paramsJson
                )
            }

            // Only refreshes the action time, which restarts the wait measured in
            // checkSceneInterPlayTime for its matching scene.
            StringDecryptor.decrypt("", "") -> {
                mUserLevelActionMills = System.currentTimeMillis()
            }

            //退出关卡
            StringDecryptor.decrypt("", "") -> {

                AdManager.hideNative(StringDecryptor.decrypt("", ""))

                AdManager.hideBannerAd(AdManager.mBannerShowScene, BannerInitAction())

                ThinkingTracker.trackLevelExit(
                    mCurLevel,
                    System.currentTimeMillis() / 1000,
                    paramsJson
                )

            }

            //输掉游戏
            StringDecryptor.decrypt("", "") -> {

                /**
                 * 输掉游戏的插屏
                 */
                AdManager.showNative(StringDecryptor.decrypt("", ""))
                // Requested directly, without the cooldown, level and cap checks in
                // checkSceneInterPlayTime.
                AdManager.showInterAd(StringDecryptor.decrypt("", ""))
                AdManager.hideBannerAd(StringDecryptor.decrypt("", ""))

                ThinkingTracker.trackLevelLose(
                    mCurLevel,
                    System.currentTimeMillis() / 1000,
                    paramsJson
                )
            }

            //胜利游戏
            StringDecryptor.decrypt("", "") -> {

                AdManager.showNative(StringDecryptor.decrypt("", ""))
                AdManager.showInterAd(StringDecryptor.decrypt("", ""))
                AdManager.hideBannerAd(StringDecryptor.decrypt("", ""))

                ThinkingTracker.trackLevelWin(
                    mCurLevel,
                    System.currentTimeMillis() / 1000,
                    paramsJson
                )
            }

            //跳过游戏
            StringDecryptor.decrypt("", "") -> {
                ThinkingTracker.trackLevelSkip(
                    mCurLevel,
                    System.currentTimeMillis() / 1000,
                    paramsJson
                )
            }


            //重试游戏
            StringDecryptor.decrypt("", "") -> {
                // Also requested directly, outside the scene checks.
                AdManager.showInterAd(StringDecryptor.decrypt("", ""))

                ThinkingTracker.trackLevelRetry(
                    mCurLevel,
                    System.currentTimeMillis() / 1000,
                    paramsJson
                )
            }

            //提示游戏
            StringDecryptor.decrypt("", "") -> {

                ThinkingTracker.trackLevelTips(
                    mCurLevel,
                    System.currentTimeMillis() / 1000,
                    paramsJson
                )
            }
        }

    }

    /**
     * 注册需要观察的activity
     */
    fun registerActivityLifecycleCallbacks() {
        // Launched on the main dispatcher because LifecycleRegistry requires addObserver to be
        // called on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(UserUsageManager)
        }
    }


}
