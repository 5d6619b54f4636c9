/*
 * Wraps one private SharedPreferences file with typed getters and apply writes, plus a per-day
 * counter stored as JSON.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import app.ads.AdInitializer
import com.evlaLin.mediation.sdk.bean.DailyData

/** 本地存储 / the SDK's own SharedPreferences file. Getters return def for a value of another type. */
object PrefsStore {
    @JvmField
    val instance = this

    /**
     * Fetched on each access, so AdInitializer.mApplication must be set before any call.
     */
    private val sp: SharedPreferences get() = AdInitializer.mApplication.getSharedPreferences("evlalin_sdk", Context.MODE_PRIVATE)

    /**
     * Falls back to def when the value is missing or of another type, e.g. getString on an Int
     * entry gives def.
     */
    private inline fun <reified T> read(key: String, def: T): T = sp.all[key] as? T ?: def

    fun getString(key: String, def: String = ""): String = read(key, def)
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()
    fun getInt(key: String, def: Int): Int = read(key, def)
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()
    fun getLong(key: String, def: Long): Long = read(key, def)
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()
    fun getFloat(key: String, def: Float): Float = read(key, def)
    fun putFloat(key: String, value: Float) = sp.edit().putFloat(key, value).apply()
    fun getBoolean(key: String, def: Boolean): Boolean = read(key, def)
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    /** 当天次数 / today's count; another day or unreadable → def */
    fun getTimesByKey(key: String, def: Int): Int = try {
        // A count stored under an earlier date, or unreadable JSON, yields def.
        val data = GsonUtil.fromJson(getString(key), DailyData::class.java)
        if (data?.date == DateTimeUtils.getDateFormatString()) data.timesMap[key] ?: def else def
    } catch (e: Exception) {
        def
    }

    /**
     * Overwrites with a one-entry map dated today, which is how a new day restarts from def.
     */
    fun setTimesByKey(key: String, n: Int) =
        putString(key, GsonUtil.toJson(DailyData(DateTimeUtils.getDateFormatString(), mutableMapOf(key to n))))
}
