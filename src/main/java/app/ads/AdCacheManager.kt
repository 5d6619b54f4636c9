/*
 * Keeps an insertion-ordered cache of Ad engines per ad type and answers requests for ads from it.
 * checkAdEngine fills the cache from AdManager's configs and starts each new engine loading.
 * getAdEngines and getAvailableAd read from the cache. getAvailableAd hands its callback the first
 * ready ad after sorting, or waits for fill reports or a timeout and then tries once more without
 * waiting. A Main-dispatcher loop asks every cached engine to check its expiry every 30 seconds
 * while the app is not in the background.
 */
package app.ads

import StringCrypto.StringDecryptor
import android.text.TextUtils
import app.ads2.Ad
import app.core.Logger
import com.evlaLin.mediation.ad.UserUsageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object AdCacheManager {

    /**
     * Maps AdType.typeName to that type's engines, and only checkAdEngine adds to it.
     */
    private val adsByType = LinkedHashMap<String, MutableList<Ad>>()

    init {
        // Periodically lets every cached ad check whether it has expired
        CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                delay(30 * 1000L)
                checkExpiration()
            }
        }
    }

    private fun checkExpiration() {
        // The whole tick is skipped in the background, and the next tick after returning runs the
        // check.
        if (!UserUsageManager.isBackground) {
            for ((_, adList) in adsByType.entries) {
                adList.forEach { it.onExpirationCheck() }
            }
        }
    }

    fun checkAdEngine() {
        val allConfigs = AdManager.mConfigMap
        for (entry in allConfigs.entries) {
            val adType = entry.key

            val configs = entry.value
            for (config in configs) {
                // Configs with no factory, or whose factory has not initialised, are skipped and
                // not recorded, so a later checkAdEngine call can still add them.
                val factory = AdManager.mBusinessMap[config.business] ?: continue
                if (!factory.isInitSuccess()) {
                    continue
                }
                val adEngine = Ad(config)
                if (!adsByType.containsKey(adType)) {
                    adsByType[adType] = ArrayList()
                }
                val adSet = adsByType[adType] ?: continue
                // Skip engines that are already cached for this type
                if (adSet.any { it == adEngine }) {
                    continue
                }
                adsByType[adType]?.add(adEngine)
                Logger.log(
                    StringDecryptor.decrypt("", "") + config.type + "-" + config.adPosition +
                            StringDecryptor.decrypt("", "")
                )
                adEngine.loadAd()
            }
        }
    }

    fun getAdEngines(adSpace: AdType, count: Int): List<Ad>? {
        if (count <= 0) {
            return emptyList()
        }
        // TextUtils.isEmpty is true for null, so engines with no adObject or an empty mAdScene
        // both qualify.
        val matchingAds = adsByType[adSpace.typeName]?.filter {
            TextUtils.isEmpty(it.adObject?.mAdScene)
        }

        if (null != matchingAds && matchingAds.isNotEmpty()) {
            val sortedAds = matchingAds.sortedWith(RevenueTiebreakComparator(ReadyComparator()))
            // For example, with 5 matches and count 3 the first 3 come back as a subList view, and
            // with 2 matches both come back.
            return if (sortedAds.size >= count) sortedAds.subList(0, count) else sortedAds
        }
        // Callers must handle both null (unknown type or no match) and an empty list (count <= 0).
        return null
    }

    fun getAvailableAd(
        adSpace: AdType,
        timeoutSeconds: Int,
        callback: (Ad?) -> Boolean,
        needWait: Boolean = true
    ) {
        val list = adsByType[adSpace.typeName]
        val readyList = list?.filterTo(ArrayList()) { it.isReady }
        // An unknown type gives a null list and does not return here; with no engines to report,
        // it waits out the timeout and then gets null.
        if (list != null && list.isEmpty()) {
            callback(null)
            return
        }
        val sortedAds = readyList?.sortedWith(RevenueComparator())
        sortedAds?.map {
            Logger.log(
                StringDecryptor.decrypt("", "") + it.adConfig.adPosition +
                        StringDecryptor.decrypt("", "") + it.adObject?.mAdRevenue
            )
        }
        if (null != sortedAds && sortedAds.isNotEmpty()) {
            callback(sortedAds[0])
            return
        }

        // Set once the callback has been answered, so late fills are ignored
        var loadFinished = false
        // Retries pass false here, so each request re-enters getAvailableAd at most once.
        if (!needWait) {
            loadFinished = true
            callback(null)
            return
        }
        val completedMap = LinkedHashMap<Any, Boolean>()
        // With timeoutSeconds 5 this fires after 5000 ms and retries if at least one engine
        // reported a fill, otherwise it answers null.
        val timeoutJob = CoroutineScope(Dispatchers.Main).launch {
            delay(timeoutSeconds * 1000L)
            Logger.log(
                StringDecryptor.decrypt("", "") + timeoutSeconds +
                        StringDecryptor.decrypt("", "") + completedMap.entries.size
            )
            loadFinished = true
            if (completedMap.entries.size > 0) {
                getAvailableAd(adSpace, timeoutSeconds, callback, false)
            } else {
                callback(null)
            }
        }

        // Overwrites any fill callback left by an earlier request, so only the latest request
        // hears fills.
        list?.forEach { ad ->
            ad.mFillCallback = {
                if (!loadFinished) {
                    // Keyed by adPosition, so two engines sharing a position count once, and the
                    // wait then ends only by timeout.
                    completedMap[ad.adConfig.adPosition] = true
                    // Every engine of this type has reported, so stop waiting for the timeout
                    if (list.size == completedMap.entries.size) {
                        timeoutJob.cancel()
                        getAvailableAd(adSpace, timeoutSeconds, callback, false)
                    }
                }
                true
            }
        }
    }

    fun reloadByType(type: AdType?) {
        val list = adsByType[type?.typeName]
        list?.map {
            // Clearing the callback first keeps fills from this reload from counting toward a
            // pending wait, and that wait's timeout still answers.
            it.mFillCallback = null
            it.reLoadAd()
        }
    }
}
