/*
 * Wraps the ThinkingData instance from ThinkingTracker and buffers events that arrive before that
 * instance exists. Both trackEvent(event, data) and trackUserEvent first replay the buffer through
 * processUserEvent and then send the new event. processUserEvent maps the USER_* names to
 * user-profile operations and sends any other name as a plain event. When no instance is
 * available, the event goes into the buffer, which is emptied only by a later call to one of those
 * two methods that finds an instance.
 */
package com.evlaLin.mediation.sdk

import StringCrypto.StringDecryptor

import app.core.ThinkingTracker

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK

import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * @see ThinkingTracker
 */
object StatisticsUtils {
    /**
     * 对应 ThinkingAnalyticsSDK.user_add
     */
    @JvmField
    val USER_ADD =
        StringDecryptor.decrypt("", "")

    /**
     * 对应 ThinkingAnalyticsSDK.user_append
     */
    @JvmField
    val USER_APPEND =
        StringDecryptor.decrypt("", "")

    /**
     * 对应 ThinkingAnalyticsSDK.user_uniqAppend
     */
    @JvmField
    val USER_UNIQ_APPEND =
        StringDecryptor.decrypt("", "")

    /**
     * 对应 ThinkingAnalyticsSDK.user_setOnce
     */
    @JvmField
    val USER_SET_ONCE =
        StringDecryptor.decrypt("", "")

    /**
     * 对应 ThinkingAnalyticsSDK.user_set
     */
    @JvmField
    val USER_SET =
        StringDecryptor.decrypt("", "")

    /**
     * 对应 ThinkingAnalyticsSDK.user_unset
     */
    @JvmField
    val USER_UNSET =
        StringDecryptor.decrypt("", "")

    private val mStatistCacheList = mutableListOf<HashMap<String, String>>()

    /**
     * Each entry is a two-key map with the event name under CACHE_TYPE and the JSON text under
     * CACHE.
     */
    private val eventCache = mutableListOf<HashMap<String, String>>()
    private val CACHE = StringDecryptor.decrypt("", "")
    private val CACHE_TYPE = StringDecryptor.decrypt("", "")

    private fun cacheEvent(event: Pair<String, String>) {
        eventCache.add(hashMapOf(CACHE_TYPE to event.first, CACHE to event.second))
    }

    /**
     * Entries with a blank name or value are skipped and the rest are replayed in insertion order;
     * the whole list is then cleared, including entries whose JSON failed to parse.
     */
    private fun checkStatistCache(statistic: ThinkingAnalyticsSDK) {
        val filterList = eventCache.filter {
            val eventName = it[CACHE_TYPE]
            val eventValue = it[CACHE]
            eventName.isNullOrBlank().not() && eventValue.isNullOrBlank().not()
        }

        filterList.forEach {
            val eventName = it[CACHE_TYPE]
            val eventValue = it[CACHE]
            if (eventName.isNullOrBlank().not() && eventValue.isNullOrBlank().not()) {
                processUserEvent(statistic, eventName!!, eventValue!!)
            }
        }
        eventCache.clear()
    }


    /**
     * Names are matched by string equality against the decrypted constants, so a name equal to one
     * of them becomes a profile operation; user_unset is the only call given a timestamp, the
     * current time. Malformed JSON is printed and the event is lost.
     */
    private fun processUserEvent(
        statistic: ThinkingAnalyticsSDK,
        event: String,
        data: String
    ) {
        try {
            val jsonObject = JSONObject(data)
            when (event) {
                USER_SET_ONCE -> statistic.user_setOnce(jsonObject)
                USER_SET -> statistic.user_set(jsonObject)
                USER_UNIQ_APPEND -> statistic.user_uniqAppend(jsonObject)
                USER_ADD -> statistic.user_add(jsonObject)
                USER_APPEND -> statistic.user_append(jsonObject)
                USER_UNSET -> statistic.user_unset(jsonObject, Date())
                else -> statistic.track(event, jsonObject)
            }
        } catch (e: JSONException) {
            e.printStackTrace()

        }
    }

    fun getThinkingAnalyticsSDK(): ThinkingAnalyticsSDK? {
        return ThinkingTracker.getInstance()
    }

    fun getTimeByDate(date: Date): String {
        return ThinkingTracker.getTimeByDate(date)
    }

    fun getTimeByTimeMillis(timeMillis: Long): String {
        return ThinkingTracker.getTimeByTimeMillis(timeMillis)
    }

    /**
     * 事件遥测
     * @param event String 事件名称
     * @param data String 事件内容
     */
    fun trackEvent(event: String, data: String) {
        // Blank data returns at once, so an event without properties cannot go through this
        // overload; the one-argument trackEvent covers that case.
        if (data.isNullOrBlank()) {
            return
        }
        val statistic = getThinkingAnalyticsSDK()
        if (statistic != null) {
            checkStatistCache(statistic)
            // 上报失败（实例为空）时仍缓存该事件
            val tracked = try {
                // If data is not valid JSON, the catch yields Unit, which is non-null, so the
                // event is neither sent nor cached; only a null result from this second instance
                // lookup leads to caching.
                ThinkingTracker.getInstance()?.track(event, JSONObject(data))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (tracked != null) {
                return
            }
        }
        cacheEvent(event to data)

    }

    /**
     * Unlike trackEvent, this routes through processUserEvent, so USER_* names become profile
     * updates, and it caches only when no instance exists.
     */
    fun trackUserEvent(event: String, data: String) {
        if (data.isNullOrBlank()) {
            return
        }
        val statistic = getThinkingAnalyticsSDK()
        if (statistic != null) {
            checkStatistCache(statistic)
            processUserEvent(statistic, event, data)
        } else {
            cacheEvent(event to data)
        }
    }

    /**
     * Sends an empty property object and bypasses the cache, so the event is lost if no instance
     * exists yet.
     */
    fun trackEvent(event: String) {
        val jsonObject = JSONObject()
        ThinkingTracker.getInstance()?.track(event, jsonObject)
    }
}
