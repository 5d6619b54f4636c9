/*
 * Sends analytics events and user properties to ThinkingData and links its ids to Adjust. Setup is
 * lazy: getInstance builds the SDK from the SDK config's ta_config on first use.
 * initThinkingAnalyticsSDK sets the enabled flag, starts Adjust, logs the user in and registers
 * dynamic super properties. Each track method builds a JSONObject with decrypted property names
 * and sends it through getInstance, so without a usable config nothing is sent. Some user
 * properties go out only once or only on change, judged by flags and last values kept in
 * PrefsStore.
 */
package app.core

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import app.billing.PriceStore
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import cn.thinkingdata.analytics.TDAnalytics
import cn.thinkingdata.analytics.TDConfig
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import com.adjust.sdk.Adjust
import com.google.gson.Gson
import com.evlaLin.mediation.sdk.bean.ThinkingConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.TimeZone

object ThinkingTracker {

    /**
     * Set only in initThinkingAnalyticsSDK; most track methods return at once while it is false.
     * The show, level and push methods skip that check and still call getInstance, which may
     * initialize the SDK first.
     */
    private var enabled = false
    /**
     * Stays null until an initialization with a valid config succeeds; getInstance retries while
     * it is null.
     */
    private var sdk: ThinkingAnalyticsSDK? = null

    /**
     * Registered as dynamic super properties, so the default zone's short standard-time name is
     * read again for each event.
     */
    fun getTimeZoneProperties(): JSONObject {
        val properties = JSONObject()
        try {
            properties.put(
                StringDecryptor.decrypt("", ""), TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return properties
    }

    /**
     * Both failure kinds share one event with placement, ad type and the optional error fields;
     * shows send placement and type; clicks add revenue and count. The defaults of 0 and an empty
     * message mean those keys are sent unless the caller passes null.
     */
    fun trackAudioAd(
        placement: String,
        kind: AdKind,
        adType: String,
        revenue: Double? = 0.0,
        count: Int? = 0,
        errorCode: Int? = 0,
        errorMessage: String? = ""
    ) {
        if (!enabled) return

        val properties = JSONObject()
        try {
            when (kind) {
                AdKind.FAIL, AdKind.SHOW_FAIL -> {
                    properties.put(StringDecryptor.decrypt("", ""), placement)
                    properties.put(StringDecryptor.decrypt("", ""), adType)
                    errorCode?.let { properties.put(StringDecryptor.decrypt("", ""), errorCode) }
                    errorMessage?.let { properties.put(StringDecryptor.decrypt("", ""), errorMessage) }
                    getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
                }
                AdKind.SHOW -> {
                    properties.put(StringDecryptor.decrypt("", ""), placement)
                    properties.put(StringDecryptor.decrypt("", ""), adType)
                    getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
                }
                AdKind.AUDIO_AD_CLICK -> {
                    properties.put(StringDecryptor.decrypt("", ""), placement)
                    properties.put(StringDecryptor.decrypt("", ""), adType)
                    revenue?.let { properties.put(StringDecryptor.decrypt("", ""), revenue) }
                    count?.let { properties.put(StringDecryptor.decrypt("", ""), count) }
                    getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * ThinkingData console logging follows the SDK's own log switch.
     */
    fun checkTaLog() {
        if (!enabled) return
        TDAnalytics.enableLog(AdInitializer.isOpenLog())
    }

    fun enableAutoTrack() {
        if (!enabled) return
        //自定义需要自动采集的选项
        val autoTrackEvents = arrayOf(
            1,
            2,
            16,
            32
        )
        // -1 marks that no flag is taken yet, so the first value is used as is and the rest are
        // OR-ed in: 1, 2, 16 and 32 give 51.
        var eventType = -1
        autoTrackEvents.forEach {
            eventType = if (eventType == -1) {
                it
            } else {
                eventType or it
            }
        }
        // Logs the flag array, not the combined mask.
        Logger.log(StringDecryptor.decrypt("", "") + Gson().toJson(autoTrackEvents))
        TDAnalytics.enableAutoTrack(eventType)
    }

    /**
     * Initializes on the first call that finds an SDK config with a ta_config. It uses the held
     * activity if there is one, and the application otherwise. Exceptions are printed and leave
     * sdk null, so the next call tries again.
     */
    fun getInstance(): ThinkingAnalyticsSDK? {
        if (sdk == null) {
            try {
                val sdkConfig = AdInitializer.getSdkConfig() ?: return null
                val taConfig = sdkConfig.ta_config ?: return null

                val activity: Activity? = AdInitializer.activityRef.get()
                if (activity != null) {
                    initThinkingAnalyticsSDK(activity, taConfig)
                } else {
                    initThinkingAnalyticsSDK(AdInitializer.mApplication, taConfig)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Even after initialization, a disabled tracker hands out nothing.
        if (!enabled) {
            return null
        }
        return sdk
    }

    /**
     * Returns an empty string when getInstance returns null.
     */
    fun getTimeByDate(date: Date): String {
        return getInstance()?.getTimeString(date) ?: ""
    }

    fun getTimeByTimeMillis(timeMillis: Long): String {
        return getTimeByDate(Date(timeMillis))
    }

    /**
     * A config missing the app id or server URL disables tracking. Otherwise the trimmed values
     * build the config, and the distinct id is added as an Adjust global callback parameter before
     * AdInitializer.initAdjust runs. The advertising-id login comes last.
     */
    fun initThinkingAnalyticsSDK(context: Context, config: ThinkingConfig?) {
        if (config == null || TextUtils.isEmpty(config.app_id) || TextUtils.isEmpty(
                config.server_url
            )
        ) {
            // Clearing the flag makes later track calls stop early; Adjust is still started on
            // this path, so it starts whether or not analytics are configured.
            this.enabled = false
            Logger.log(StringDecryptor.decrypt("", ""))
            AdInitializer.initAdjust()
            return
        }

        this.enabled = true
        val taConfig = TDConfig.getInstance(
            context,
            config.app_id.trim(),
            config.server_url.trim()
        )
        // The default time zone comes from a decrypted zone id, not from the device zone.
        taConfig.setDefaultTimeZone(TimeZone.getTimeZone(StringDecryptor.decrypt("", "")))
        taConfig.setMode(TDConfig.ModeEnum.NORMAL)
        TDAnalytics.init(taConfig)
        // The instance is looked up by the config's name in the SDK's instance map.
        sdk = TDAnalytics.sInstances.get(taConfig.name)
        Logger.log(StringDecryptor.decrypt("", ""))

        // Applied right after init so the console log switch matches the SDK setting at once.
        checkTaLog()
        TDAnalytics.calibrateTime(System.currentTimeMillis())
        Adjust.addGlobalCallbackParameter(
            StringDecryptor.decrypt("", ""),
            TDAnalytics.getDistinctId()
        )
        AdInitializer.initAdjust()
        // Runs after enabled is set to true, since login returns at once while it is false.
        login()
        TDAnalytics.setDynamicSuperProperties { getTimeZoneProperties() }
    }

    /**
     * Uses the advertising id as the account id and also as an Adjust parameter; skipped while
     * that id is empty.
     */
    fun login() {
        if (!enabled) return

        val userId = DeviceIdentifier.gaId
        if (!TextUtils.isEmpty(userId)) {
            TDAnalytics.login(userId)
            Adjust.addGlobalCallbackParameter(
                StringDecryptor.decrypt("", ""),
                userId
            )
        }
    }

    /**
     * A failed put is printed, and the event is still sent with the properties added before it.
     */
    fun trackAdRevenue(
        adPlatform: Int,
        adUnit: String,
        revenue: Double,
        currency: String,
        precision: Int
    ) {
        if (!enabled) return
        val jsonObject = JSONObject()
        try {
            jsonObject.put(
                StringDecryptor.decrypt("", ""),
                adPlatform
            )
            jsonObject.put(StringDecryptor.decrypt("", ""), adUnit)
            jsonObject.put(StringDecryptor.decrypt("", ""), revenue)
            jsonObject.put(StringDecryptor.decrypt("", ""), currency)
            jsonObject.put(StringDecryptor.decrypt("", ""), precision)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), jsonObject)
    }

    /**
     * The PrefsStore flag is written after every property is put but before sending. Once it is
     * set, the property is never sent again, even if getInstance returned null; a put error before
     * it leaves the flag unset, so a later call retries.
     */
    fun trackAdjustProperty(eventName: String, name: String, gaId: String, gameId: String) {
        if (!enabled) return

        val isTracked = PrefsStore.getBoolean(StringDecryptor.decrypt("", ""), false)
        if (isTracked) return

        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), eventName)
            properties.put(StringDecryptor.decrypt("", ""), name)
            properties.put(
                StringDecryptor.decrypt("", ""),
                gaId
            )
            if (!TextUtils.isEmpty(gameId)) {
                properties.put(StringDecryptor.decrypt("", ""), gameId)
            }
            // A fixed decrypted value is added under one more key next to the caller's data.
            properties.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            PrefsStore.putBoolean(StringDecryptor.decrypt("", ""), true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.user_setOnce(properties)
    }

    /**
     * Sent without checking enabled; the type and provider keys are added only when not null.
     */
    fun trackBannerAdShow(
        placement: String,
        isSuccess: Boolean,
        type: Int? = null,
        provider: String? = null
    ) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), placement)
            properties.put(StringDecryptor.decrypt("", ""), isSuccess)
            type?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
            provider?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Billing events return at once while tracking is disabled, unlike the show and level events.
     */
    fun trackBillingPurchaseFailed(eventName: String, adId: String, gaId: String) {
        //埋点
        if (!enabled) return

        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), eventName)
            properties.put(StringDecryptor.decrypt("", ""), adId)
            properties.put(StringDecryptor.decrypt("", ""), gaId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    fun trackBillingPurchaseRequest(name: String) {
        if (!enabled) return

        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * The configured dollar price for gameId is parsed as a float, e.g. "1.99" gives 1.99. A
     * non-numeric price throws, and the broad catch still sends the event without that key, which
     * is added last.
     */
    fun trackBillingPurchaseRevenue(
        name: String,
        gameId: String,
        gaId: String,
        quantity: Int,
        revenue: Double,
        currency: String
    ) {
        if (!enabled) return

        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), name)
            properties.put(StringDecryptor.decrypt("", ""), gameId)
            properties.put(StringDecryptor.decrypt("", ""), gaId)
            properties.put(StringDecryptor.decrypt("", ""), quantity)
            properties.put(StringDecryptor.decrypt("", ""), revenue)
            properties.put(StringDecryptor.decrypt("", ""), currency)

            val prices = PriceStore.mPriceHashMap
            if (prices.containsKey(gameId)) {
                val gamePrice = prices[gameId]?.toFloat()
                properties.put(StringDecryptor.decrypt("", ""), gamePrice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    fun trackBillingPurchaseSuccess(eventName: String) {
        if (!enabled) return

        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), eventName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Sorting first means the same ids in another order match the stored JSON, e.g. [b, a] after
     * [a, b] sends nothing.
     */
    fun trackGameStrategyListIds(list: List<String>) {
        val newList = list.sorted()

        try {
            val json = Gson().toJson(newList)
            val lastJson = PrefsStore.getString(StringDecryptor.decrypt("", ""))
            if (json == lastJson) return

            val properties = JSONObject()
            properties.put(StringDecryptor.decrypt("", ""), JSONArray(newList))
            getInstance()?.user_uniqAppend(properties)
            // Stored only after the append call, so a thrown put keeps the old value and the next
            // call tries again.
            PrefsStore.putString(StringDecryptor.decrypt("", ""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same property set and missing enabled check as trackBannerAdShow.
     */
    fun trackInterAdShow(
        placement: String,
        isSuccess: Boolean,
        type: Int? = null,
        provider: String? = null
    ) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), placement)
            properties.put(StringDecryptor.decrypt("", ""), isSuccess)
            type?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
            provider?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * The last sent value is stored as 1 or 0, with -1 for never sent. The property goes out the
     * first time and whenever the value flips, e.g. true, true, false sends twice.
     */
    fun trackIsUploadPostPermission(granted: Boolean) {
        val properties = JSONObject()
        val isUpload = PrefsStore.getInt(StringDecryptor.decrypt("", ""), -1)
        if (isUpload == -1) {
            PrefsStore.putInt(StringDecryptor.decrypt("", ""), if (granted) 1 else 0)
            properties.put(StringDecryptor.decrypt("", ""), granted)
            getInstance()?.user_set(properties)
        } else if (isUpload == 1 && granted) {
            return
        } else if (isUpload == 0 && !granted) {
            return
        } else {
            PrefsStore.putInt(StringDecryptor.decrypt("", ""), if (granted) 1 else 0)
            properties.put(StringDecryptor.decrypt("", ""), granted)
            getInstance()?.user_set(properties)
        }
    }

    /**
     * Caller JSON keys are copied after index and time, so a caller key with either of those names
     * replaces it. Inside apply, keys and get refer to the parsed caller object.
     */
    fun trackLevelExit(index: Int, time: Long, json: String?) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), index)
            properties.put(StringDecryptor.decrypt("", ""), time)
            if (!json.isNullOrBlank()) {
                // The inner catch keeps a bad caller string from dropping the event; it goes out
                // with index and time only.
                try {
                    JSONObject(json).apply {
                        val iterator = keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            properties.put(key, get(key))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger.logE(StringDecryptor.decrypt("", ""))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Dropped only when getInstance returns null, since level events never check enabled.
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Same shape as trackLevelExit: index, time, then the caller's JSON keys.
     */
    fun trackLevelLose(index: Int, time: Long, json: String?) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), index)
            properties.put(StringDecryptor.decrypt("", ""), time)
            if (!json.isNullOrBlank()) {
                try {
                    JSONObject(json).apply {
                        val iterator = keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            properties.put(key, get(key))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger.logE(StringDecryptor.decrypt("", ""))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Same merge and error handling as trackLevelExit.
     */
    fun trackLevelRetry(index: Int, time: Long, json: String?) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), index)
            properties.put(StringDecryptor.decrypt("", ""), time)
            if (!json.isNullOrBlank()) {
                try {
                    JSONObject(json).apply {
                        val iterator = keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            properties.put(key, get(key))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger.logE(StringDecryptor.decrypt("", ""))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Same merge and error handling as trackLevelExit.
     */
    fun trackLevelReturn(index: Int, time: Long, json: String?) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), index)
            properties.put(StringDecryptor.decrypt("", ""), time)
            if (!json.isNullOrBlank()) {
                try {
                    JSONObject(json).apply {
                        val iterator = keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            properties.put(key, get(key))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger.logE(StringDecryptor.decrypt("", ""))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Same merge and error handling as trackLevelExit.
     */
    fun trackLevelSkip(index: Int, time: Long, json: String?) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), index)
            properties.put(StringDecryptor.decrypt("", ""), time)
            if (!json.isNullOrBlank()) {
                try {
                    JSONObject(json).apply {
                        val iterator = keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            properties.put(key, get(key))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger.logE(StringDecryptor.decrypt("", ""))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Like the other level events, but without a time value.
     */
    fun trackLevelStart(index: Int, json: String?) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), index)
            if (!json.isNullOrBlank()) {
                try {
                    JSONObject(json).apply {
                        val iterator = keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            properties.put(key, get(key))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger.logE(StringDecryptor.decrypt("", ""))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Same merge and error handling as trackLevelExit.
     */
    fun trackLevelTips(index: Int, time: Long, json: String?) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), index)
            properties.put(StringDecryptor.decrypt("", ""), time)
            if (!json.isNullOrBlank()) {
                try {
                    JSONObject(json).apply {
                        val iterator = keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            properties.put(key, get(key))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger.logE(StringDecryptor.decrypt("", ""))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Same merge and error handling as trackLevelExit.
     */
    fun trackLevelWin(index: Int, time: Long, json: String?) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), index)
            properties.put(StringDecryptor.decrypt("", ""), time)
            if (!json.isNullOrBlank()) {
                try {
                    JSONObject(json).apply {
                        val iterator = keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            properties.put(key, get(key))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger.logE(StringDecryptor.decrypt("", ""))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Same property set as trackBannerAdShow, also without an enabled check.
     */
    fun trackNativeAdShow(
        placement: String,
        isSuccess: Boolean,
        type: Int? = null,
        provider: String? = null
    ) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), placement)
            properties.put(StringDecryptor.decrypt("", ""), isSuccess)
            type?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
            provider?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Sent on every call, with no enabled check and no comparison with ids sent before.
     */
    fun trackPushIds(list: List<String>) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecryptor.decrypt("", ""), JSONArray(list))
            getInstance()?.user_uniqAppend(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same property set as trackBannerAdShow, also without an enabled check.
     */
    fun trackRVAdShow(
        placement: String,
        isSuccess: Boolean,
        type: Int? = null,
        provider: String? = null
    ) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), placement)
            properties.put(StringDecryptor.decrypt("", ""), isSuccess)
            type?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
            provider?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * The JSON goes in as one string value and is not merged into the properties.
     */
    fun trackSDKPushClick(json: String) {
        try {
            val properties = JSONObject()
            properties.put(StringDecryptor.decrypt("", ""), json)
            getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * As in trackSDKPushClick, the raw JSON string is sent as one value.
     */
    fun trackSDKPushReceive(json: String) {
        try {
            val properties = JSONObject()
            properties.put(StringDecryptor.decrypt("", ""), json)
            getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Share events, unlike the push events, return early while tracking is disabled.
     */
    fun trackSDKShareFail(code: Int, json: String) {
        if (!enabled) return

        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), code)
            properties.put(StringDecryptor.decrypt("", ""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    fun trackSDKShareRequest(code: Int) {
        if (!enabled) return

        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    fun trackSDKShareSuccess(code: Int) {
        if (!enabled) return

        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Same property set as the other show events, also without an enabled check.
     */
    fun trackSplashAdShow(
        placement: String,
        isSuccess: Boolean,
        type: Int? = null,
        provider: String? = null
    ) {
        val properties = JSONObject()
        try {
            properties.put(StringDecryptor.decrypt("", ""), placement)
            properties.put(StringDecryptor.decrypt("", ""), isSuccess)
            type?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
            provider?.let { properties.put(StringDecryptor.decrypt("", ""), it) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        getInstance()?.track(StringDecryptor.decrypt("", ""), properties)
    }

    /**
     * Unlike trackGameStrategyListIds, the list is not sorted, so the same ids in a new order
     * count as a change and are sent again.
     */
    fun trackStrategyListIds(list: List<String>) {
        try {
            val json = Gson().toJson(list)
            val lastJson = PrefsStore.getString(StringDecryptor.decrypt("", ""))
            if (json == lastJson) return

            val properties = JSONObject()
            properties.put(StringDecryptor.decrypt("", ""), JSONArray(list))
            getInstance()?.user_uniqAppend(properties)
            // Stored after the append call, as in trackGameStrategyListIds.
            PrefsStore.putString(StringDecryptor.decrypt("", ""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
