/*
 * Decides whether an ad may be shown for a named scene and, if so, fetches a cached engine from
 * AdCacheManager and shows it with a callback that carries the scene. It covers splash,
 * interstitial, reward, banner, native and audio ads. Each show method runs gates in a fixed
 * order: the remove-ad switch, a full ad already on screen, the scene strategy from
 * AdStrategyManager with its level, interval and count limits, and counters kept in PrefsStore.
 * init must run first: it starts each ad business's factory and fills mConfigMap with one
 * AdConfigBean per configured placement, grouped by ad type name. The object's fields tie show and
 * hide calls together, and nothing here synchronises access to them. Each rejection is reported to
 * ThinkingTracker with an AdErrorCode, and on many paths also to the SDK listener.
 */
package app.ads

import android.app.Activity
import app.ads2.Ad
import app.ads2.AdBusinessProvider
import app.ads2.AdFactory
import app.ads2.BaseBannerAd
import app.ads2.NativeAdObject
import app.core.AdKind
import app.core.Logger
import app.core.PrefsStore
import app.core.ScreenUtils
import app.core.ThinkingTracker
import ad.strategy.AdStrategyManager
import com.evlaLin.mediation.ad.UserUsageManager
import com.evlaLin.mediation.ad.odeeo.OdeeoBusiness
import com.evlaLin.mediation.sdk.bean.AdConfigBean
import com.evlaLin.mediation.sdk.bean.BusinessBean
import com.evlaLin.mediation.sdk.bean.SDKConfig
import com.evlaLin.mediation.sdk.enums.AdBanType
import com.evlaLin.mediation.sdk.enums.AdErrorCode
import com.evlaLin.mediation.sdk.enums.BannerPosition
import com.evlaLin.mediation.sdk.enums.NativePosition
import io.odeeo.sdk.AdPosition
import io.odeeo.sdk.AdUnit
import io.odeeo.sdk.OdeeoSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * A Kotlin object, so there is one instance per process. Every field below is shared by all
 * callers and outlives any single activity.
 */
object AdManager {
    /**
     * Banner engines currently on screen, in the order they were shown. showBannerAd appends one
     * or two per call without clearing the list first, so engines from earlier calls stay until
     * hideBannerAd hides each one and empties the list.
     */
    @JvmField
    val activeBannerEngines: ArrayList<Ad> = ArrayList<Ad>()

    /**
     * Screen anchor for each audio ad type, keyed by the type's typeName. showAudioAd writes it
     * just before showing, so the latest call for a type replaces the earlier value.
     */
    var audioPosMap: HashMap<String, AdPosition> = HashMap<String, AdPosition>()

    /**
     * Audio ad size. showAudioAd overwrites it with the caller's size clamped to 70..120, so 84
     * only holds until the first audio show.
     */
    var audioSize: Int = 84

    /**
     * Horizontal audio offset. It holds the raw caller value when no activity is available,
     * otherwise the value scaled to the window and converted to dp.
     */
    var audioXOffset: Int = 0

    var audioYOffset: Int = 0

    /**
     * Set only by showBannerAd, when a scene strategy exists. A call without a strategy keeps the
     * value left by the previous call, and that value then decides whether a collapsible banner is
     * tried.
     */
    @JvmField
    var collapsibleBannerEnabled: Boolean = false

    /**
     * Read here only to refuse a new audio show while one is playing; nothing in this object sets
     * it.
     */
    var hasAudioPlaying: Boolean = false

    /**
     * Checked by showInterAd, showRewardAd and showSplashAd, so only one full-screen ad is started
     * at a time; nothing in this object sets it.
     */
    var hasFullAdShowing: Boolean = false

    /**
     * Time in milliseconds of the last collapsible banner, compared with the clock for a cooldown.
     * While it is 0 the elapsed time is the whole epoch, so the first collapsible banner is never
     * held back.
     */
    var lastShowCollapsibleBannerMills: Long = 0L

    /**
     * Scene of the latest banner request. showBannerAd sets it even when the request is later
     * rejected, and hideBannerAd resets it to empty. checkBannerInitScene only acts while it is
     * blank.
     */
    var mBannerShowScene: String = ""

    /**
     * Ad business name to initialised factory. Only names the provider resolved are present, and
     * LinkedHashMap keeps them in init's order.
     */
    val mBusinessMap: MutableMap<String, AdFactory> = LinkedHashMap<String, AdFactory>()

    /**
     * Ad type name to every placement configured for that type, in config order. init clears and
     * rebuilds it, and addAdConfig appends to it.
     */
    val mConfigMap: MutableMap<String, MutableList<AdConfigBean>> =
        LinkedHashMap<String, MutableList<AdConfigBean>>()

    var mInterPlayTimeSceneEnable: Boolean = true

    /**
     * Together with mIsSceneBannerInitStart, this must be true for checkBannerInitScene to show
     * its startup banner.
     */
    var mIsInitBannerSceneOpen: Boolean = true

    var mIsSceneBannerInitStart: Boolean = true

    /**
     * Scene of the latest native request. showNative sets it before any gate runs, and hideNative
     * clears it.
     */
    var mNativeShowScene: String? = null

    /**
     * Engine whose native view hideNative hides. This object only ever clears it.
     */
    @JvmField
    var nativeAdEngine: Ad? = null

    /**
     * The single banner refresh coroutine. restartRefreshJob cancels it before launching a
     * replacement, so this object keeps at most one live handle.
     */
    @JvmField
    var refreshJob: Job? = null

    /**
     * Shows a banner for one fixed scene, but only while no banner scene is recorded and both init
     * flags are on. Because isShowToast is false, a rejection is tracked but the listener is not
     * told.
     */
    fun checkBannerInitScene() {
        if (mIsInitBannerSceneOpen && mBannerShowScene.isBlank() && mIsSceneBannerInitStart) {
            Logger.log(StringCrypto.StringDecryptor.decrypt("", ""))
            showBannerAd(StringCrypto.StringDecryptor.decrypt("", ""), false)
        }
    }

    /**
     * Hides every active banner, whatever scene it was shown for. It clears each ad's mAdScene,
     * forgets all engines and the banner scene, then calls the optional callback with true.
     */
    fun hideBannerAd(scene: String, function: ((Boolean) -> Boolean)? = null) {
        for (ad in activeBannerEngines) {
            val bannerAd = ad.adObject
            if (bannerAd is BaseBannerAd) {
                bannerAd.mAdScene = ""
                bannerAd.hideBanner()
            }
        }
        // The list is cleared after the loop, not during it. Removing items while iterating an
        // ArrayList would throw ConcurrentModificationException.
        activeBannerEngines.clear()
        mBannerShowScene = ""
        function?.invoke(true)
    }

    /**
     * Hides the current native view if the engine holds a NativeAdObject. The engine and scene are
     * forgotten either way, so a later showNative starts from nothing.
     */
    fun hideNative(scene: String?) {
        val nativeAd = nativeAdEngine?.adObject
        if (nativeAd is NativeAdObject) {
            nativeAd.hideNative(true, AlwaysTrueFunction())
        }
        nativeAdEngine = null
        mNativeShowScene = null
    }

    /**
     * Sets up ad businesses first, then rebuilds the placement table. The list starts with three
     * fixed businesses: two use app keys from the config with whitespace trimmed, and one uses an
     * empty key.
     */
    fun init(activity: Activity, sdkConfig: SDKConfig, businessProvider: AdBusinessProvider) {
        val businesses: ArrayList<BusinessBean> =
            ArrayList(
                listOf(
                    BusinessBean(
                        StringCrypto.StringDecryptor.decrypt("", ""),
                        sdkConfig.ad_config.max_appKey.trim()
                    ),
                    BusinessBean(
                        StringCrypto.StringDecryptor.decrypt("", ""),
                        sdkConfig.ad_config.is_appKey.trim()
                    ),
                    BusinessBean(StringCrypto.StringDecryptor.decrypt("", ""), "")
                )
            )
        // The audio business is added only when the config has a non-blank app id. Without it, no
        // factory is created for audio.
        sdkConfig.ad_config.odeeoConfig?.app_id?.takeIf { obj -> obj.isNotBlank() }
            ?.let { appId ->
                businesses.add(BusinessBean(StringCrypto.StringDecryptor.decrypt("", ""), appId))
            }
        // Each business is resolved through the provider. A name the provider does not know gives
        // null and is skipped silently, so it gets no entry in mBusinessMap.
        for (business in businesses) {
            val factory = businessProvider.getAdBusiness(business.name)
            // init runs on the factory before it is registered, so every factory in mBusinessMap
            // has already received its activity and app key. Calling init again overwrites entries
            // by name without removing old ones.
            factory?.init(activity, business.appKey)
            if (factory != null) {
                mBusinessMap[business.name] = factory
            }
        }
        // The placement table is emptied before it is refilled, so a second init does not
        // duplicate placements through addAdConfig's append.
        mConfigMap.clear()
        val adConfig = sdkConfig.ad_config
        // Each splash entry becomes an AdConfigBean with a fixed business name, the SPLASH type,
        // and the entry's own ad_type and ad_pos. A null list adds nothing.
        adConfig.splashIds?.forEach { adPos ->
            addAdConfig(
                AdConfigBean(
                    StringCrypto.StringDecryptor.decrypt("", ""),
                    AdType.SPLASH,
                    adPos.ad_type,
                    adPos.ad_pos
                )
            )
        }
        // Collapsible and regular banners share bannerIds. An entry whose ad_type equals one
        // decrypted constant is filed under COLLAPSIBLE_BANNER, and every other entry under
        // BANNER.
        adConfig.bannerIds?.forEach { adPos ->
            addAdConfig(
                AdConfigBean(
                    StringCrypto.StringDecryptor.decrypt("", ""),
                    if (adPos.ad_type == StringCrypto.StringDecryptor.decrypt("", "")) AdType.COLLAPSIBLE_BANNER else AdType.BANNER,
                    adPos.ad_type,
                    adPos.ad_pos
                )
            )
        }
        // Reward placements are grouped under the REWARD type name, in config order.
        adConfig.rewardIds?.forEach { adPos ->
            addAdConfig(
                AdConfigBean(
                    StringCrypto.StringDecryptor.decrypt("", ""),
                    AdType.REWARD,
                    adPos.ad_type,
                    adPos.ad_pos
                )
            )
        }
        // Interstitial placements are grouped under the INTER type name, in config order.
        adConfig.interIds?.forEach { adPos ->
            addAdConfig(
                AdConfigBean(
                    StringCrypto.StringDecryptor.decrypt("", ""),
                    AdType.INTER,
                    adPos.ad_type,
                    adPos.ad_pos
                )
            )
        }
        // Native placements are grouped under the NATIVE type name, in config order.
        adConfig.nativeIds?.forEach { adPos ->
            addAdConfig(
                AdConfigBean(
                    StringCrypto.StringDecryptor.decrypt("", ""),
                    AdType.NATIVE,
                    adPos.ad_type,
                    adPos.ad_pos
                )
            )
        }
        // The four audio placement ids are each optional; a null or blank id adds nothing. Each
        // one kept is registered with a fixed business and ad_type string, and the placement id
        // takes the position slot.
        adConfig.odeeoConfig?.let { odeeoConfig ->
            odeeoConfig.audio_icon_placement_id?.takeIf { obj -> obj.isNotBlank() }
                ?.let { placementId ->
                    addAdConfig(
                        AdConfigBean(
                            StringCrypto.StringDecryptor.decrypt("", ""), AdType.AUDIO_ICON,
                            StringCrypto.StringDecryptor.decrypt("", ""), placementId
                        )
                    )
                }
            odeeoConfig.audio_banner_placement_id?.takeIf { obj -> obj.isNotBlank() }
                ?.let { placementId ->
                    addAdConfig(
                        AdConfigBean(
                            StringCrypto.StringDecryptor.decrypt("", ""), AdType.AUDIO_BANNER,
                            StringCrypto.StringDecryptor.decrypt("", ""), placementId
                        )
                    )
                }
            odeeoConfig.audio_rewarded_icon_placement_id?.takeIf { obj -> obj.isNotBlank() }
                ?.let { placementId ->
                    addAdConfig(
                        AdConfigBean(
                            StringCrypto.StringDecryptor.decrypt("", ""),
                            AdType.AUDIO_REWARDED_ICON,
                            StringCrypto.StringDecryptor.decrypt("", ""),
                            placementId
                        )
                    )
                }
            odeeoConfig.audio_rewarded_banner_placement_id?.takeIf { obj -> obj.isNotBlank() }
                ?.let { placementId ->
                    addAdConfig(
                        AdConfigBean(
                            StringCrypto.StringDecryptor.decrypt("", ""),
                            AdType.AUDIO_REWARDED_BANNER,
                            StringCrypto.StringDecryptor.decrypt("", ""),
                            placementId
                        )
                    )
                }
        }
    }

    /**
     * True only for INTER, REWARD and SPLASH. Banner, native and every audio type count as not
     * full-screen.
     */
    fun isFullAdType(adType: AdType): Boolean {
        return adType == AdType.INTER || adType == AdType.REWARD || adType == AdType.SPLASH
    }

    /**
     * Tracks the attempt, then rejects when ads are removed, the device is muted (for non-rewarded
     * audio), or audio is already playing. Otherwise it records size, offsets and position, and
     * shows the first cached engine of that audio type if it is ready.
     */
    fun showAudioAd(
        scene: String,
        placementType: AdUnit.PlacementType,
        position: AdPosition,
        size: Int,
        xOffset: Int,
        yOffset: Int
    ) {
        // The placement type is mapped to an AdType. That type's typeName keys both the tracking
        // events and audioPosMap.
        val adType = OdeeoBusiness.getAdType(placementType)
        // SHOW is tracked before any gate, so every attempt is counted, including those that then
        // fail.
        ThinkingTracker.trackAudioAd(scene, AdKind.SHOW, adType.typeName)
        // On this path the listener is not called, unlike the volume, busy and not-ready failures
        // below.
        if (AdInitializer.isRemoveAd(AdBanType.AUDIO)) {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_REMOVE_AD)
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "") + errorCode.message
            )
            ThinkingTracker.trackAudioAd(
                scene,
                AdKind.FAIL,
                adType.typeName,
                null,
                null,
                errorCode.code,
                errorCode.message
            )
            return
        }
        // A volume of zero or less blocks only AUDIO_ICON and AUDIO_BANNER. The rewarded audio
        // types still go on to show while muted.
        if (OdeeoSDK.getDeviceVolumeLevel() <= 0f
            && (AdType.AUDIO_ICON == adType || AdType.AUDIO_BANNER == adType)
        ) {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_VOLUME_NONE)
            Logger.log(errorCode.message)
            ThinkingTracker.trackAudioAd(
                scene,
                AdKind.FAIL,
                adType.typeName,
                null,
                null,
                errorCode.code,
                errorCode.message
            )
            AdInitializer.mEvlaLinSdkListener?.onAudioShowFail(scene, placementType, errorCode)
            return
        }
        // A busy audio slot is reported with the full-ad-showing error code, since there is no
        // separate audio code here.
        if (hasAudioPlaying) {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_FULL_AD_SHOWING)
            ThinkingTracker.trackAudioAd(
                scene,
                AdKind.FAIL,
                adType.typeName,
                null,
                null,
                errorCode.code,
                errorCode.message
            )
            AdInitializer.mEvlaLinSdkListener?.onAudioShowFail(scene, placementType, errorCode)
            return
        }
        // Example: a size of 60 becomes 70, 150 becomes 120, and 100 is kept.
        audioSize = size.coerceIn(70, 120)
        // Raw offsets are stored first, so they stay in place when no activity is available for
        // scaling.
        audioXOffset = xOffset
        audioYOffset = yOffset
        // The activity is held through a reference that can return null. In that case the raw
        // offsets are kept and nothing is logged.
        val activity = AdInitializer.activityRef.get()
        if (activity != null) {
            val windowWidth: Int = ScreenUtils.getWindowWidth(activity)
            val windowHeight: Int = ScreenUtils.getWindowHeight(activity)
            // Offsets are given against a 750x1334 design canvas
            if (ScreenUtils.isLandscapeMode(activity)) {
                // In landscape the design canvas is rotated, so width is scaled against 1334 and
                // height against 750. Multiplying before dividing keeps integer division from
                // truncating small offsets to zero.
                audioXOffset = xOffset * windowWidth / 1334
                audioYOffset = yOffset * windowHeight / 750
            } else {
                // Example, in portrait on a 1080-pixel-wide window: an xOffset of 375 gives 375 *
                // 1080 / 750 = 540 pixels, which px2dp then converts.
                audioXOffset = xOffset * windowWidth / 750
                audioYOffset = yOffset * windowHeight / 1334
            }
            // After this step both offsets are in dp.
            audioXOffset = ScreenUtils.px2dp(audioXOffset, activity)
            audioYOffset = ScreenUtils.px2dp(audioYOffset, activity)
            Logger.log(
                StringCrypto.StringDecryptor.decrypt("", "") + windowWidth +
                        StringCrypto.StringDecryptor.decrypt("", "") + windowHeight +
                        StringCrypto.StringDecryptor.decrypt("", "") + audioXOffset +
                        StringCrypto.StringDecryptor.decrypt("", "") + audioYOffset
            )
        }
        // The anchor is recorded before showAd, so it is already in place when the show starts.
        audioPosMap[adType.typeName] = position
        // Only one engine is requested, and only the first is checked. A missing or unready engine
        // goes to the not-ready failure below and is not retried.
        val engines = AdCacheManager.getAdEngines(adType, 1)
        if (engines != null && !engines.isEmpty() && engines[0].isReady) {
            // AudioAdCallback gets the placement type and the resolved AdType so it can report the
            // outcome for the right audio kind.
            engines[0].showAd(scene, AudioAdCallback(placementType, adType))
            return
        }
        // Reached when there is no cached engine or the first engine is not ready.
        val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_AD_NOT_READY)
        ThinkingTracker.trackAudioAd(
            scene,
            AdKind.FAIL,
            adType.typeName,
            null,
            null,
            errorCode.code,
            errorCode.message
        )
        AdInitializer.mEvlaLinSdkListener?.onAudioShowFail(scene, placementType, errorCode)
    }

    /**
     * Gates a banner request, resolves its layout and shows one or two banner engines. With a
     * strategy, the layout comes from the strategy's style rather than the position argument. The
     * refresh job restarts whenever the gates pass, even if no engine is available.
     */
    fun showBannerAd(
        scene: String,
        isShowToast: Boolean,
        position: BannerPosition = BannerPosition.Bottom
    ) {
        if (AdInitializer.isRemoveAd(AdBanType.BANNER)) {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_REMOVE_AD)
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "") + errorCode.message
            )
            if (isShowToast) {
                AdInitializer.mEvlaLinSdkListener?.onBannerShowFail(scene, errorCode)
            }
            ThinkingTracker.trackBannerAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        // The scene is recorded before the strategy gates. A request rejected below still leaves
        // it set, which keeps checkBannerInitScene from acting.
        mBannerShowScene = scene
        val userLevel = UserUsageManager.mCurLevel
        // The position argument is turned into a style string so that both it and the strategy's
        // style value go through the same mapping back to an enum later.
        var pos = when (position) {
            BannerPosition.Bottom -> StringCrypto.StringDecryptor.decrypt("", "")

            BannerPosition.Top -> StringCrypto.StringDecryptor.decrypt("", "")

            else -> StringCrypto.StringDecryptor.decrypt("", "")
        }

        // The scene's own config is used first, and the scene's default config is the fallback.
        var adStrategy = AdStrategyManager.getAdSceneConfig(scene)
        if (adStrategy == null) {
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "")
            )
            adStrategy = AdStrategyManager.getAdSceneDefaultConfig(scene)
        }
        Logger.log(
            StringCrypto.StringDecryptor.decrypt("", "") + scene +
                    StringCrypto.StringDecryptor.decrypt("", "") + adStrategy
        )
        // Only scenes SceneRegistry reports as inside are rejected for missing config. Other
        // scenes with no strategy go on with no limits and use the caller's position.
        if (SceneRegistry.isInsideScene(scene) && adStrategy == null) {
            LogHelper.logDecrypted(
                "", "",
                StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
            )
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_NO_CONFIG)
            ThinkingTracker.trackBannerAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        adStrategy?.let {
            // A strategy whose ad_status is 0 switches the scene off before any numeric limit is
            // read.
            if (it.ad_status == 0) {
                LogHelper.logDecrypted(
                    "", "",
                    StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
                )
                val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_SWITCH_OFF)
                if (isShowToast) {
                    AdInitializer.mEvlaLinSdkListener?.onBannerShowFail(scene, errorCode)
                }
                ThinkingTracker.trackBannerAdShow(
                    scene,
                    false,
                    errorCode.code,
                    errorCode.message
                )
                return
            }

            // ad_cond values may come as numbers or strings; unusable values fall back to the default
            val startMinLevelKey = StringCrypto.StringDecryptor.decrypt("", "")
            // With no start level in ad_cond, 0 is used, so no user is held back by level.
            var startMinLevel = 0
            if (it.ad_cond.containsKey(startMinLevelKey)) {
                try {
                    val value = it.ad_cond[startMinLevelKey]
                    startMinLevel = when (value) {
                        is Number -> value.toInt()
                        is String -> value.toIntOrNull() ?: 0
                        else -> 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // One fixed scene is exempt from the level gate. Example: user level 3 against a start
            // level of 5 is rejected.
            if (scene != StringCrypto.StringDecryptor.decrypt("", "") && userLevel < startMinLevel) {
                Logger.log(
                    StringCrypto.StringDecryptor.decrypt("", "") + scene +
                            StringCrypto.StringDecryptor.decrypt("", "") + userLevel +
                            StringCrypto.StringDecryptor.decrypt("", "") + startMinLevel
                )
                val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_LEVEL)
                if (isShowToast) {
                    AdInitializer.mEvlaLinSdkListener?.onBannerShowFail(scene, errorCode)
                }
                ThinkingTracker.trackBannerAdShow(
                    scene,
                    false,
                    errorCode.code,
                    errorCode.message
                )
                return
            }

            // Distance in levels between the current level and the level stored for this scene,
            // where a missing entry reads as 0. Example: level 12 with 10 stored gives 2.
            val lastPlayLevel = abs(
                userLevel - PrefsStore.getInt(
                    StringCrypto.StringDecryptor.decrypt("", "") + scene, 0
                )
            )
            val playLevelIntervalKey = StringCrypto.StringDecryptor.decrypt("", "")
            var playLevelMaxInterval = 0
            if (it.ad_cond.containsKey(playLevelIntervalKey)) {
                try {
                    val value = it.ad_cond[playLevelIntervalKey]
                    playLevelMaxInterval = when (value) {
                        is Number -> value.toInt()
                        is String -> value.toIntOrNull() ?: 0
                        else -> 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A distance of 0 always passes here. Example: with an interval of 3, a distance of 2
            // is rejected and a distance of 3 passes.
            if (scene != StringCrypto.StringDecryptor.decrypt("", "") &&
                lastPlayLevel != 0 && lastPlayLevel < playLevelMaxInterval
            ) {
                Logger.log(
                    StringCrypto.StringDecryptor.decrypt("", "") + scene +
                            StringCrypto.StringDecryptor.decrypt("", "") + lastPlayLevel +
                            StringCrypto.StringDecryptor.decrypt("", "") + playLevelMaxInterval
                )
                val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_LEVEL_INTERVAL)
                if (isShowToast) {
                    AdInitializer.mEvlaLinSdkListener?.onBannerShowFail(scene, errorCode)
                }
                ThinkingTracker.trackBannerAdShow(
                    scene,
                    false,
                    errorCode.code,
                    errorCode.message
                )
                return
            }

            // Stored show count for this scene, checked against the max-times value from ad_cond.
            val times = PrefsStore.getTimesByKey(
                StringCrypto.StringDecryptor.decrypt("", "") + scene, 0
            )
            val maxTimesKey = StringCrypto.StringDecryptor.decrypt("", "")
            // 9999 is used when ad_cond has no usable limit.
            var maxTimes = 9999
            if (it.ad_cond.containsKey(maxTimesKey)) {
                try {
                    val value = it.ad_cond[maxTimesKey]
                    maxTimes = when (value) {
                        is Number -> value.toInt()
                        is String -> value.toIntOrNull() ?: 9999
                        else -> 9999
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The comparison is strictly greater. Example: with a limit of 5, a count of 5 still
            // passes and 6 is rejected.
            if (times > maxTimes) {
                Logger.log(
                    StringCrypto.StringDecryptor.decrypt("", "") + scene +
                            StringCrypto.StringDecryptor.decrypt("", "") + times +
                            StringCrypto.StringDecryptor.decrypt("", "") + maxTimes
                )
                val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_DAILY_LIMIT)
                if (isShowToast) {
                    AdInitializer.mEvlaLinSdkListener?.onBannerShowFail(scene, errorCode)
                }
                ThinkingTracker.trackBannerAdShow(
                    scene,
                    false,
                    errorCode.code,
                    errorCode.message
                )
                return
            }

            val maxPriorityKey = StringCrypto.StringDecryptor.decrypt("", "")
            var maxPriority = 5
            if (it.ad_cond.containsKey(maxPriorityKey)) {
                try {
                    val value = it.ad_cond[maxPriorityKey]
                    maxPriority = when (value) {
                        is Number -> value.toInt()
                        is String -> value.toIntOrNull() ?: 5
                        else -> 5
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val collapsibleKey = StringCrypto.StringDecryptor.decrypt("", "")
            // The parsed flag is copied into the shared collapsibleBannerEnabled, so the branch
            // below and later calls without a strategy both see it.
            var collapsible = false
            if (it.ad_cond.containsKey(collapsibleKey)) {
                try {
                    val value = it.ad_cond[collapsibleKey]
                    collapsible = when (value) {
                        is Boolean -> value
                        is String -> value.toBooleanStrictOrNull() ?: false
                        else -> false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            collapsibleBannerEnabled = collapsible

            val bannerStyleKey = StringCrypto.StringDecryptor.decrypt("", "")
            // The style value is turned into text with toString, so any type is accepted; a null
            // value becomes the text null. A value equal to one decrypted constant is ignored, and
            // the default is kept.
            var bannerStyle = StringCrypto.StringDecryptor.decrypt("", "")
            if (it.ad_cond.containsKey(bannerStyleKey)) {
                try {
                    val text = it.ad_cond[bannerStyleKey].toString()
                    if (text != StringCrypto.StringDecryptor.decrypt("", "")) {
                        bannerStyle = text
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The strategy's style replaces the caller's position for every request that has a
            // strategy.
            pos = bannerStyle
        } ?: run {
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "")
            )
        }

        // The refresh loop is restarted before any engine is looked up.
        restartRefreshJob()
        // Two style strings map to Bottom and Top. Any other text, including unexpected config
        // values, selects the Bottom_Top layout below.
        val positionEnum = when (pos) {
            StringCrypto.StringDecryptor.decrypt("", "") -> BannerPosition.Bottom

            StringCrypto.StringDecryptor.decrypt("", "") -> BannerPosition.Top

            else -> BannerPosition.Bottom_Top
        }

        if (BannerPosition.Bottom_Top == positionEnum) {
            // 双条
            var isShowCollapsible = false
            if (collapsibleBannerEnabled) {
                Logger.log(
                    StringCrypto.StringDecryptor.decrypt("", "") + scene +
                            StringCrypto.StringDecryptor.decrypt("", "")
                )
                // Example of the 180000 ms cooldown: a collapsible banner shown 120000 ms ago
                // gives 120000, which is not over 180000, so no collapsible banner is tried.
                val nowTime = System.currentTimeMillis()
                val cooldownMillis = 3 * 60 * 1000 // 3分钟间隔
                if (nowTime - lastShowCollapsibleBannerMills > cooldownMillis) {
                    // In the dual layout the collapsible banner goes at the bottom. A regular
                    // banner is then placed on top if one is cached.
                    val findEngines = AdCacheManager.getAdEngines(AdType.COLLAPSIBLE_BANNER, 1)
                    if (!findEngines.isNullOrEmpty()) {
                        val adEngine = findEngines[0]
                        if (adEngine.isReady) {
                            (adEngine.adObject as BaseBannerAd).mBannerPosition = BannerPosition.Bottom
                            // Each engine is added to the active list before showAd, so
                            // hideBannerAd can reach it even if the show callback never fires.
                            activeBannerEngines.add(adEngine)
                            adEngine.showAd(scene, BannerAdCallback(isShowToast))
                            // This is set only when the collapsible engine was ready. A missing
                            // top banner does not undo it, so the regular fallback below is
                            // skipped.
                            isShowCollapsible = true

                            val engines = AdCacheManager.getAdEngines(AdType.BANNER, 1)
                            if (!engines.isNullOrEmpty()) {
                                val topAdEngine = engines[0]
                                (topAdEngine.adObject as BaseBannerAd).mBannerPosition = BannerPosition.Top
                                activeBannerEngines.add(topAdEngine)
                                topAdEngine.showAd(scene, BannerAdCallback(isShowToast))
                            }
                        } else {
                            LogHelper.logDecrypted(
                                "", "",
                                StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
                            )
                        }
                    }
                } else {
                    LogHelper.logDecrypted(
                        "", "",
                        StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
                    )
                }
            }
            // Fallback when collapsible banners are off, or were held back by cooldown, a missing
            // engine or an unready engine.
            if (!collapsibleBannerEnabled || !isShowCollapsible) {
                if (!collapsibleBannerEnabled) {
                    LogHelper.logDecrypted(
                        "", "",
                        StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
                    )
                }
                // Up to two regular engines are requested. Two fill bottom then top, one fills
                // only the bottom, and none shows nothing.
                val findEngines = AdCacheManager.getAdEngines(AdType.BANNER, 2)
                if (!findEngines.isNullOrEmpty()) {
                    if (findEngines.size == 2) {
                        val adEngine = findEngines[0]
                        (adEngine.adObject as BaseBannerAd).mBannerPosition = BannerPosition.Bottom
                        activeBannerEngines.add(adEngine)
                        adEngine.showAd(scene, BannerAdCallback(isShowToast))

                        val topAdEngine = findEngines[1]
                        (topAdEngine.adObject as BaseBannerAd).mBannerPosition = BannerPosition.Top
                        activeBannerEngines.add(topAdEngine)
                        topAdEngine.showAd(scene, BannerAdCallback(isShowToast))
                    } else if (findEngines.size == 1) {
                        val adEngine = findEngines[0]
                        (adEngine.adObject as BaseBannerAd).mBannerPosition = BannerPosition.Bottom
                        activeBannerEngines.add(adEngine)
                        adEngine.showAd(scene, BannerAdCallback(isShowToast))
                    }
                }
            }
        } else {
            // 单条
            var isShowCollapsible = false
            // In the single layout the collapsible banner takes the resolved position instead of
            // always going to the bottom.
            if (collapsibleBannerEnabled) {
                Logger.log(
                    StringCrypto.StringDecryptor.decrypt("", "") + scene +
                            StringCrypto.StringDecryptor.decrypt("", "")
                )
                val nowTime = System.currentTimeMillis()
                val cooldownMillis = 3 * 60 * 1000 // 3分钟间隔
                if (nowTime - lastShowCollapsibleBannerMills > cooldownMillis) {
                    val findEngines = AdCacheManager.getAdEngines(AdType.COLLAPSIBLE_BANNER, 1)
                    if (!findEngines.isNullOrEmpty()) {
                        val adEngine = findEngines[0]
                        if (adEngine.isReady) {
                            // 展示可折叠横幅
                            (adEngine.adObject as BaseBannerAd).mBannerPosition = positionEnum
                            activeBannerEngines.add(adEngine)
                            adEngine.showAd(scene, BannerAdCallback(isShowToast))
                            isShowCollapsible = true
                        } else {
                            LogHelper.logDecrypted(
                                "", "",
                                StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
                            )
                        }
                    }
                } else {
                    LogHelper.logDecrypted(
                        "", "",
                        StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
                    )
                }
            }

            // The same fallback as in the dual layout, but only one regular banner, at the
            // resolved position.
            if (!collapsibleBannerEnabled || !isShowCollapsible) {
                if (!collapsibleBannerEnabled) {
                    LogHelper.logDecrypted(
                        "", "",
                        StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
                    )
                }
                val findEngines = AdCacheManager.getAdEngines(AdType.BANNER, 1)
                // Exactly one engine is required; any other count shows nothing.
                if (!findEngines.isNullOrEmpty() && findEngines.size == 1) {
                    val adEngine = findEngines[0]
                    (adEngine.adObject as BaseBannerAd).mBannerPosition = positionEnum
                    activeBannerEngines.add(adEngine)
                    adEngine.showAd(scene, BannerAdCallback(isShowToast))
                }
            }
        }
    }

    /**
     * Gates run in this order: remove-ad, full ad showing, config, switch, minimum level, time
     * since an action (for two scenes), impression interval (for two scenes), level distance, and
     * daily count. It then asks AdCacheManager for an interstitial within the priority from
     * ad_cond.
     */
    fun showInterAd(scene: String, isShowToast: Boolean = false) {
        if (AdInitializer.isRemoveAd(AdBanType.INSERT)) {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_REMOVE_AD)
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "") + errorCode.message
            )
            if (isShowToast) {
                AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
            }
            ThinkingTracker.trackInterAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        // This check runs before the strategy is read, so a busy screen is reported no matter how
        // the scene is configured.
        if (hasFullAdShowing) {
            Logger.logE(StringCrypto.StringDecryptor.decrypt("", ""))
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_FULL_AD_SHOWING)
            if (isShowToast) {
                AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
            }
            ThinkingTracker.trackInterAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        var adStrategy = AdStrategyManager.getAdSceneConfig(scene)
        val userLevel = UserUsageManager.mCurLevel
        if (adStrategy == null) {
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "")
            )
            // The default config is tried only when the scene has no config of its own.
            adStrategy = AdStrategyManager.getAdSceneDefaultConfig(scene)
        }
        Logger.log(
            StringCrypto.StringDecryptor.decrypt("", "") + scene +
                    StringCrypto.StringDecryptor.decrypt("", "") + adStrategy
        )
        // The missing-config rejection never reaches the listener, even when isShowToast is true.
        if (SceneRegistry.isInsideScene(scene) && adStrategy == null) {
            LogHelper.logDecrypted(
                "", "",
                StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
            )
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_NO_CONFIG)
            ThinkingTracker.trackInterAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        // 5 is the priority used when there is no strategy or ad_cond has no usable value.
        var maxPriority = 5
        if (adStrategy != null) {
            if (adStrategy.ad_status == 0) {
                LogHelper.logDecrypted(
                    "", "",
                    StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
                )
                val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_SWITCH_OFF)
                if (isShowToast) {
                    AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
                }
                ThinkingTracker.trackInterAdShow(
                    scene,
                    false,
                    errorCode.code,
                    errorCode.message
                )
                return
            } else {
                val adCond = adStrategy.ad_cond

                val startMinLevelKey = StringCrypto.StringDecryptor.decrypt("", "")
                var startMinLevel = 0
                if (adCond.containsKey(startMinLevelKey)) {
                    try {
                        val value = adCond[startMinLevelKey]
                        startMinLevel = when (value) {
                            is Number -> value.toInt()
                            is String -> value.toIntOrNull() ?: 0
                            else -> 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // As with banners, one fixed scene skips the minimum-level gate.
                if (scene != StringCrypto.StringDecryptor.decrypt("", "") && userLevel < startMinLevel) {
                    Logger.log(
                        StringCrypto.StringDecryptor.decrypt("", "") + scene +
                                StringCrypto.StringDecryptor.decrypt("", "") + userLevel +
                                StringCrypto.StringDecryptor.decrypt("", "") + startMinLevel
                    )
                    val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_LEVEL)
                    if (isShowToast) {
                        AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
                    }
                    ThinkingTracker.trackInterAdShow(
                        scene,
                        false,
                        errorCode.code,
                        errorCode.message
                    )
                    return
                }

                val closeIntervalKey = StringCrypto.StringDecryptor.decrypt("", "")
                var closeIntervalTime = 0
                if (adCond.containsKey(closeIntervalKey)) {
                    try {
                        val value = adCond[closeIntervalKey]
                        closeIntervalTime = when (value) {
                            is Number -> value.toInt()
                            is String -> value.toIntOrNull() ?: 0
                            else -> 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // For one fixed scene, the close interval is compared with seconds since
                // UserUsageManager's last level action. Example: an action 40 s ago against an
                // interval of 60 is rejected.
                if (scene == StringCrypto.StringDecryptor.decrypt("", "")) {
                    val elapsedSeconds: Long =
                        (System.currentTimeMillis() - UserUsageManager.mUserLevelActionMills) / 1000
                    if (elapsedSeconds < closeIntervalTime) {
                        Logger.log(
                            StringCrypto.StringDecryptor.decrypt("", "") + scene +
                                    StringCrypto.StringDecryptor.decrypt("", "") + elapsedSeconds +
                                    StringCrypto.StringDecryptor.decrypt("", "") + closeIntervalTime
                        )
                        val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_PLAY_TIME)
                        if (isShowToast) {
                            AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
                        }
                        ThinkingTracker.trackInterAdShow(
                            scene,
                            false,
                            errorCode.code,
                            errorCode.message
                        )
                        return
                    }
                } else if (scene == StringCrypto.StringDecryptor.decrypt("", "")) {
                    // For a second fixed scene, the same interval is compared with
                    // UserUsageManager.playTime. Other scenes skip this gate.
                    val playTime: Long = UserUsageManager.playTime
                    if (playTime < closeIntervalTime) {
                        Logger.log(
                            StringCrypto.StringDecryptor.decrypt("", "") + scene +
                                    StringCrypto.StringDecryptor.decrypt("", "") + playTime +
                                    StringCrypto.StringDecryptor.decrypt("", "") + closeIntervalTime
                        )
                        val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_PLAY_TIME)
                        if (isShowToast) {
                            AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
                        }
                        ThinkingTracker.trackInterAdShow(
                            scene,
                            false,
                            errorCode.code,
                            errorCode.message
                        )
                        return
                    }
                }

                // Seconds, to match the stored last-show time and the interval from config.
                val nowSeconds = System.currentTimeMillis() / 1000
                // A missing last-show time reads as 0, so the elapsed time is the whole epoch and
                // the first show passes.
                val lastShowSeconds: Long = PrefsStore.getLong(
                    StringCrypto.StringDecryptor.decrypt("", "") + scene, 0L
                )
                val showIntervalKey = StringCrypto.StringDecryptor.decrypt("", "")
                var showInterval = 0
                if (adCond.containsKey(showIntervalKey)) {
                    try {
                        val value = adCond[showIntervalKey]
                        showInterval = when (value) {
                            is Number -> value.toInt()
                            is String -> value.toIntOrNull() ?: 0
                            else -> 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The impression interval applies only to two fixed scenes. Example: last shown at
                // 1000 s, now 1030 s, interval 60 gives 30, which is rejected.
                if (scene == StringCrypto.StringDecryptor.decrypt("", "") ||
                    scene == StringCrypto.StringDecryptor.decrypt("", "")
                ) {
                    val elapsedSinceShow = nowSeconds - lastShowSeconds
                    if (elapsedSinceShow < showInterval) {
                        Logger.log(
                            StringCrypto.StringDecryptor.decrypt("", "") + scene +
                                    StringCrypto.StringDecryptor.decrypt("", "") + elapsedSinceShow +
                                    StringCrypto.StringDecryptor.decrypt("", "") + showInterval
                        )
                        val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_IMPRESSION_INTERVAL)
                        if (isShowToast) {
                            AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
                        }
                        ThinkingTracker.trackInterAdShow(
                            scene,
                            false,
                            errorCode.code,
                            errorCode.message
                        )
                        return
                    }
                }

                // Distance in levels from the stored level for this scene, computed as in
                // showBannerAd.
                val lastPlayLevel = abs(
                    userLevel - PrefsStore.getInt(
                        StringCrypto.StringDecryptor.decrypt("", "") + scene, 0
                    )
                )
                val playLevelIntervalKey = StringCrypto.StringDecryptor.decrypt("", "")
                var playLevelMaxInterval = 0
                if (adCond.containsKey(playLevelIntervalKey)) {
                    try {
                        val value = adCond[playLevelIntervalKey]
                        playLevelMaxInterval = when (value) {
                            is Number -> value.toInt()
                            is String -> value.toIntOrNull() ?: 0
                            else -> 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Unlike the banner gate, a distance of 0 is not exempt here. Example: with an
                // interval of 2 and the stored level equal to the current level, 0 < 2 is
                // rejected.
                if (scene != StringCrypto.StringDecryptor.decrypt("", "") && lastPlayLevel < playLevelMaxInterval) {
                    Logger.log(
                        StringCrypto.StringDecryptor.decrypt("", "") + scene +
                                StringCrypto.StringDecryptor.decrypt("", "") + lastPlayLevel +
                                StringCrypto.StringDecryptor.decrypt("", "") + playLevelMaxInterval
                    )
                    val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_LEVEL_INTERVAL)
                    if (isShowToast) {
                        AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
                    }
                    ThinkingTracker.trackInterAdShow(
                        scene,
                        false,
                        errorCode.code,
                        errorCode.message
                    )
                    return
                }

                val times = PrefsStore.getTimesByKey(
                    StringCrypto.StringDecryptor.decrypt("", "") + scene, 0
                )
                val maxTimesKey = StringCrypto.StringDecryptor.decrypt("", "")
                var maxTimes = 9999
                if (adCond.containsKey(maxTimesKey)) {
                    try {
                        val value = adCond[maxTimesKey]
                        maxTimes = when (value) {
                            is Number -> value.toInt()
                            is String -> value.toIntOrNull() ?: 9999
                            else -> 9999
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Strictly greater, as for banners, so a count equal to the limit still shows.
                if (times > maxTimes) {
                    Logger.log(
                        StringCrypto.StringDecryptor.decrypt("", "") + scene +
                                StringCrypto.StringDecryptor.decrypt("", "") + times +
                                StringCrypto.StringDecryptor.decrypt("", "") + maxTimes
                    )
                    val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_DAILY_LIMIT)
                    if (isShowToast) {
                        AdInitializer.mEvlaLinSdkListener?.onInterstitialShowFail(scene, errorCode)
                    }
                    ThinkingTracker.trackInterAdShow(
                        scene,
                        false,
                        errorCode.code,
                        errorCode.message
                    )
                    return
                }

                val maxPriorityKey = StringCrypto.StringDecryptor.decrypt("", "")
                var priority = 5
                if (adCond.containsKey(maxPriorityKey)) {
                    try {
                        val value = adCond[maxPriorityKey]
                        priority = when (value) {
                            is Number -> value.toInt()
                            is String -> value.toIntOrNull() ?: 5
                            else -> 5
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                maxPriority = priority
            }
        } else {
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "")
            )
        }

        // The priority is passed as the second argument. InterShowCallback receives the ad that is
        // found, along with the scene and toast flag.
        AdCacheManager.getAvailableAd(
            AdType.INTER,
            maxPriority,
            InterShowCallback(scene, isShowToast)
        )
    }

    /**
     * Any native view already shown is hidden, and the new scene recorded, before any gate runs. A
     * rejected request therefore still removes the old native view and leaves mNativeShowScene
     * set.
     */
    fun showNative(
        scene: String,
        isShowToast: Boolean = false,
        position: NativePosition = NativePosition.Bottom
    ) {
        hideNative(scene)
        mNativeShowScene = scene
        if (AdInitializer.isRemoveAd(AdBanType.NATIVE)) {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_REMOVE_AD)
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "") + errorCode.message
            )
            if (isShowToast) {
                AdInitializer.mEvlaLinSdkListener?.onNativeShowFail(scene, errorCode)
            }
            ThinkingTracker.trackNativeAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }
        var nativePosition = position
        var adStrategy = AdStrategyManager.getAdSceneConfig(scene)
        if (adStrategy == null) {
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "")
            )
            adStrategy = AdStrategyManager.getAdSceneDefaultConfig(scene)
        }
        if (SceneRegistry.isInsideScene(scene) && adStrategy == null) {
            LogHelper.logDecrypted(
                "", "",
                StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
            )
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_NO_CONFIG)
            ThinkingTracker.trackNativeAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }
        var maxPriority = 5
        if (adStrategy != null) {
            if (adStrategy.ad_status == 0) {
                LogHelper.logDecrypted(
                    "", "",
                    StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
                )
                val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_SWITCH_OFF)
                if (isShowToast) {
                    AdInitializer.mEvlaLinSdkListener?.onNativeShowFail(scene, errorCode)
                }
                ThinkingTracker.trackNativeAdShow(
                    scene,
                    false,
                    errorCode.code,
                    errorCode.message
                )
                return
            } else {
                val adCond = adStrategy.ad_cond
                // Native requests check only the switch and the daily count; there are no level or
                // time gates.
                val times = PrefsStore.getTimesByKey(
                    StringCrypto.StringDecryptor.decrypt("", "") + scene, 0
                )
                val maxTimesKey = StringCrypto.StringDecryptor.decrypt("", "")
                var maxTimes = 9999
                if (adCond.containsKey(maxTimesKey)) {
                    try {
                        val value = adCond[maxTimesKey]
                        maxTimes = when (value) {
                            is Number -> value.toInt()
                            is String -> value.toIntOrNull() ?: 9999
                            else -> 9999
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (times > maxTimes) {
                    Logger.log(
                        StringCrypto.StringDecryptor.decrypt("", "") + scene +
                                StringCrypto.StringDecryptor.decrypt("", "") + times +
                                StringCrypto.StringDecryptor.decrypt("", "") + maxTimes
                    )
                    val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_DAILY_LIMIT)
                    if (isShowToast) {
                        AdInitializer.mEvlaLinSdkListener?.onNativeShowFail(scene, errorCode)
                    }
                    ThinkingTracker.trackNativeAdShow(
                        scene,
                        false,
                        errorCode.code,
                        errorCode.message
                    )
                    return
                }

                // Native style is read the same way as banner style: the value as text, with one
                // decrypted constant ignored and the default kept.
                val nativeStyleKey = StringCrypto.StringDecryptor.decrypt("", "")
                var nativeStyle = StringCrypto.StringDecryptor.decrypt("", "")
                if (adCond.containsKey(nativeStyleKey)) {
                    try {
                        val text = adCond[nativeStyleKey].toString()
                        if (text != StringCrypto.StringDecryptor.decrypt("", "")) {
                            nativeStyle = text
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // One style string gives Bottom and any other text gives TOP. Without a strategy,
                // the caller's position is kept.
                nativePosition =
                    if (nativeStyle == StringCrypto.StringDecryptor.decrypt("", ""))
                        NativePosition.Bottom
                    else
                        NativePosition.TOP

                val maxPriorityKey = StringCrypto.StringDecryptor.decrypt("", "")
                var priority = 5
                if (adCond.containsKey(maxPriorityKey)) {
                    try {
                        val value = adCond[maxPriorityKey]
                        priority = when (value) {
                            is Number -> value.toInt()
                            is String -> value.toIntOrNull() ?: 5
                            else -> 5
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                maxPriority = priority
            }
        } else {
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "")
            )
        }

        // NativeShowCallback gets the resolved position, so the view is placed by the strategy's
        // style rather than the argument.
        AdCacheManager.getAvailableAd(
            AdType.NATIVE,
            maxPriority,
            NativeShowCallback(nativePosition, scene, isShowToast)
        )
    }

    /**
     * Reward ads skip scene strategy and use a fixed priority of 5. Both early exits hide the
     * loading dialog, since a reward request may have opened one.
     */
    fun showRewardAd(scene: String) {
        if (AdInitializer.isRemoveAd(AdBanType.REWARD)) {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_REMOVE_AD)
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "") + errorCode.message
            )
            ThinkingTracker.trackRVAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            // When ads are removed, the listener gets a close event with true instead of a show
            // failure.
            AdInitializer.mEvlaLinSdkListener?.onRewardVideoClose(scene, true)
            AdInitializer.hideLoadingDialog()
            return
        }

        if (hasFullAdShowing) {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_FULL_AD_SHOWING)
            // A busy full-screen slot always notifies the listener; reward has no toast flag.
            AdInitializer.mEvlaLinSdkListener?.onRewardVideoShowFail(scene, errorCode)
            ThinkingTracker.trackRVAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            AdInitializer.hideLoadingDialog()
            return
        }

        AdCacheManager.getAvailableAd(AdType.REWARD, 5, RewardAdShowAction(scene))
    }

    /**
     * Increments the scene's launch count, then gates on full ad showing, config, switch, minimum
     * launches and daily count before asking for a splash ad within the configured priority.
     */
    fun showSplashAd(scene: String, isColdBoot: Boolean = false) {
        if (AdInitializer.isRemoveAd(AdBanType.SPLASH)) {
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_REMOVE_AD)
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "") + errorCode.message
            )
            ThinkingTracker.trackSplashAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        val key = StringCrypto.StringDecryptor.decrypt("", "") + scene
        // A cold boot adds 0 and any other launch adds 1. Example: 2 stored and a warm launch
        // saves 3.
        val beenShowCount = PrefsStore.getTimesByKey(key, 0) + if (isColdBoot) 0 else 1
        // The count is saved before any gate, so launches count even when the splash is then
        // rejected.
        PrefsStore.setTimesByKey(key, beenShowCount)
        Logger.log(
            StringCrypto.StringDecryptor.decrypt("", "") + scene +
                    StringCrypto.StringDecryptor.decrypt("", "") + beenShowCount
        )
        if (hasFullAdShowing) {
            Logger.logE(StringCrypto.StringDecryptor.decrypt("", ""))
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_FULL_AD_SHOWING)
            ThinkingTracker.trackSplashAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        val adSceneConfig = AdStrategyManager.getAdSceneConfig(scene)
        // A warm launch with no scene config hands off to splashAdCoroutine on the main dispatcher
        // and returns. A cold boot goes on to try the default config.
        if (adSceneConfig == null && !isColdBoot) {
            CoroutineScope(Dispatchers.Main).launch {
                splashAdCoroutine(scene)
            }
            return
        }

        var adStrategy = adSceneConfig
        if (adSceneConfig == null) {
            Logger.logE(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "")
            )
            adStrategy = AdStrategyManager.getAdSceneDefaultConfig(scene)
        }

        // If the default config is also missing, the request ends with a no-config error.
        if (adStrategy == null) {
            Logger.log(StringCrypto.StringDecryptor.decrypt("", ""))
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_NO_CONFIG)
            ThinkingTracker.trackSplashAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        if (adStrategy.ad_status == 0) {
            LogHelper.logDecrypted(
                "", "",
                StringBuilder(StringCrypto.StringDecryptor.decrypt("", "")).append(scene)
            )
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_SWITCH_OFF)
            ThinkingTracker.trackSplashAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        val adCond = adStrategy.ad_cond
        val splashMinNumKey = StringCrypto.StringDecryptor.decrypt("", "")
        var splashAdMinNum = 0
        if (adCond.containsKey(splashMinNumKey)) {
            try {
                val value = adCond[splashMinNumKey]
                splashAdMinNum = when (value) {
                    is Number -> value.toInt()
                    is String -> value.toIntOrNull() ?: 0
                    else -> 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Example: with a minimum of 3, a launch count of 2 is rejected and 3 passes.
        if (beenShowCount < splashAdMinNum) {
            Logger.log(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "") + beenShowCount +
                        StringCrypto.StringDecryptor.decrypt("", "") + splashAdMinNum
            )
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_LAUNCH_TIMES)
            ThinkingTracker.trackSplashAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        // This count is read from a different key than the launch count above. It is the one
        // checked against the daily limit.
        val shownTimes = PrefsStore.getTimesByKey(
            StringCrypto.StringDecryptor.decrypt("", "") + scene, 0
        )
        val maxTimesKey = StringCrypto.StringDecryptor.decrypt("", "")
        var maxTimes = 9999
        if (adCond.containsKey(maxTimesKey)) {
            try {
                val value = adCond[maxTimesKey]
                maxTimes = when (value) {
                    is Number -> value.toInt()
                    is String -> value.toIntOrNull() ?: 9999
                    else -> 9999
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Strictly greater, so a count equal to the limit still shows.
        if (shownTimes > maxTimes) {
            Logger.log(
                StringCrypto.StringDecryptor.decrypt("", "") + scene +
                        StringCrypto.StringDecryptor.decrypt("", "") + shownTimes +
                        StringCrypto.StringDecryptor.decrypt("", "") + maxTimes
            )
            val errorCode = AdErrorCode.fromCode(AdErrorCode.CODE_SHOW_FAILED_CONFIG_DAILY_LIMIT)
            ThinkingTracker.trackSplashAdShow(
                scene,
                false,
                errorCode.code,
                errorCode.message
            )
            return
        }

        Logger.log(
            StringCrypto.StringDecryptor.decrypt("", "") + scene +
                    StringCrypto.StringDecryptor.decrypt("", "") + beenShowCount +
                    StringCrypto.StringDecryptor.decrypt("", "") + shownTimes
        )
        val maxPriorityKey = StringCrypto.StringDecryptor.decrypt("", "")
        var maxPriority = 5
        if (adCond.containsKey(maxPriorityKey)) {
            try {
                val value = adCond[maxPriorityKey]
                maxPriority = when (value) {
                    is Number -> value.toInt()
                    is String -> value.toIntOrNull() ?: 5
                    else -> 5
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // SplashAdShower receives the ad that is found, along with the scene.
        AdCacheManager.getAvailableAd(
            AdType.SPLASH,
            maxPriority,
            SplashAdShower(scene)
        )
    }

    /**
     * Cancelling first keeps two refresh loops from running at once from this object. A fresh
     * main-thread scope is created for each launch, and bannerRefreshLoop receives that
     * coroutine's scope.
     */
    @JvmStatic
    fun restartRefreshJob() {
        refreshJob?.cancel()
        refreshJob = CoroutineScope(Dispatchers.Main).launch {
            bannerRefreshLoop(this)
        }
    }

    /**
     * Appends a placement to the list for its type name and creates the list on first use.
     * Placements are not checked for duplicates, so only init's earlier clear keeps a second init
     * from adding copies.
     */
    @JvmStatic
    fun addAdConfig(config: AdConfigBean) {
        if (!mConfigMap.containsKey(config.type.typeName)) {
            mConfigMap[config.type.typeName] = ArrayList<AdConfigBean>()
        }
        val configList = mConfigMap[config.type.typeName]
        if (configList != null) {
            configList.add(config)
        }
    }
}
