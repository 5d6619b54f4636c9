/*
 * Drives the ad engine through EvlaLinSdk and AdManager. It covers banner, native, interstitial
 * and rewarded shows, the remove-ad and strategy refusals, engine ordering and the wait for a
 * fill. setUp empties the cache's per-type engine map and AdManager's business, config and banner
 * maps, starts MaxBusiness and registers it under h, so each test builds its own engines. A proxy
 * listener records each callback as name plus arguments, and tearDown restores the default scene
 * strategies.
 */
package engine

import StringCrypto.StringDecryptor
import ad.strategy.AdStrategyManager
import android.app.Activity
import android.view.ViewGroup
import app.ads.AdCacheManager
import app.ads.AdInitializer
import app.ads.AdManager
import app.ads.AdType
import app.ads2.Ad
import app.core.PrefsStore
import com.applovin.mediation.ads.MaxAdView
import com.evlaLin.mediation.ad.UserUsageManager
import com.evlaLin.mediation.ad.max.MaxBusiness
import com.evlaLin.mediation.sdk.EvlaLinSdk
import com.evlaLin.mediation.sdk.EvlaLinSdkListener
import com.evlaLin.mediation.sdk.bean.AdConfigBean
import com.evlaLin.mediation.sdk.bean.Strategy
import com.evlaLin.mediation.sdk.enums.AdBanType
import com.evlaLin.mediation.sdk.enums.AdErrorCode
import com.evlaLin.mediation.sdk.enums.BannerPosition
import com.evlaLin.mediation.sdk.enums.NativePosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.lang.ref.SoftReference
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EngineTest {
    // hidden form: business names, per-scene prefs keys and ad_cond keys
    private val h = StringDecryptor.decrypt("", "")
    private lateinit var activity: Activity
    private val calls = mutableListOf<String>()
    private var fullAdAtShow = false
    /**
     * The proxy answers every listener method, so a new callback needs no change here; calls keeps
     * them in the order they arrive.
     */
    private val listener = Proxy.newProxyInstance(
        EvlaLinSdkListener::class.java.classLoader, arrayOf(EvlaLinSdkListener::class.java)
    ) { _, m, a ->
        if (m.name == "onInterstitialShow") fullAdAtShow = AdManager.hasFullAdShowing
        // AdErrorCode arguments are written as their numeric code, so a refusal reads, for
        // example, onInterstitialShowFail(game,10000012).
        calls += m.name + a.orEmpty().joinToString(",", "(", ")") { (it as? AdErrorCode)?.code?.toString() ?: "$it" }; null
    } as EvlaLinSdkListener

    /**
     * The default scene strategies, reached by reflection so tests can add scenes; savedStrategies
     * is a copy taken at construction that tearDown puts back.
     */
    @Suppress("UNCHECKED_CAST")
    private val strategies = AdStrategyManager::class.java.getDeclaredField("defaultStrategies")
        .apply { isAccessible = true }.get(AdStrategyManager) as MutableMap<String, Strategy>
    private val savedStrategies = HashMap(strategies)

    /**
     * Runs what is queued on the main looper, where loads, shows and their callbacks are run in
     * these tests.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    @Before fun setUp() {
        AdInitializer.mApplication = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdInitializer.activityRef = SoftReference(activity)
        AdInitializer.mEvlaLinSdkListener = listener
        (AdCacheManager::class.java.getDeclaredField("adsByType").apply { isAccessible = true }
            .get(AdCacheManager) as MutableMap<*, *>).clear()
        AdManager.mBusinessMap.clear()
        AdManager.mConfigMap.clear()
        AdManager.activeBannerEngines.clear()
        AdManager.hasFullAdShowing = false
        // idle runs the work init queued before MaxBusiness is registered under h, the business
        // name each config below uses.
        MaxBusiness.init(activity, "max-key")
        idle()
        AdManager.mBusinessMap[h] = MaxBusiness
    }

    @After fun tearDown() {
        strategies.clear()
        strategies.putAll(savedStrategies)
    }

    /** One engine per unit on the MAX business, loaded; by unit id. */
    private fun engines(type: AdType, vararg units: String): Map<String, Ad> {
        // Each unit becomes a config on business h; checkAdEngine then builds engines for the
        // configs, and idle lets them load.
        units.forEach { AdManager.addAdConfig(AdConfigBean(h, type, h, it)) }
        AdCacheManager.checkAdEngine()
        idle()
        // Asks for up to 9 engines of the type, more than any test adds, keyed by unit id; engines
        // made earlier for the type are included.
        return AdCacheManager.getAdEngines(type, 9)!!.associateBy { it.adConfig.adPosition }
    }

    private fun content() = activity.findViewById<ViewGroup>(android.R.id.content)!!

    @Test fun bannerShowsAndHides() {
        engines(AdType.BANNER, "b1")
        EvlaLinSdk.showBannerAd("game", BannerPosition.Bottom)
        idle()
        assertEquals("game", AdManager.mBannerShowScene)
        // The banner view becomes the first child of the content frame, and hiding removes it
        // again.
        assertTrue(content().getChildAt(0) is MaxAdView)
        EvlaLinSdk.hideBannerAd("game")
        idle()
        assertEquals(0, content().childCount)
        assertEquals(listOf("onBannerShow(game)", "onBannerRemoved(game)"), calls)
    }

    @Test fun nativeShowsAndHides() {
        engines(AdType.NATIVE, "n1")
        EvlaLinSdk.showNative("game", NativePosition.TOP)
        idle()
        assertEquals(1, content().childCount)
        EvlaLinSdk.hideNative("game")
        idle()
        assertEquals(0, content().childCount)
        assertEquals(listOf("onNativeShow(game)", "onNativeRemoved(game)"), calls)
    }

    @Test fun interstitialShowsClosesAndCounts() {
        engines(AdType.INTER, "i1")
        EvlaLinSdk.showInterAd("game")
        idle()
        // The flag was set while the interstitial showed and cleared on close; the show also added
        // one to today's count under h + scene.
        assertTrue(fullAdAtShow)
        assertFalse(AdManager.hasFullAdShowing)
        assertEquals(listOf("onInterstitialShow(game)", "onInterstitialClose(game)"), calls)
        assertEquals(1, PrefsStore.getTimesByKey(h + "game", 0))
    }

    @Test fun rewardedRewardsAndHidesDialog() {
        engines(AdType.REWARD, "r1")
        EvlaLinSdk.showRewardAd("game")
        idle()
        assertEquals(listOf("onRewardVideoShow(game)", "onRewardVideoClose(game,true)"), calls)
        // Once the close with reward is reported, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun removeAdRefusesShow() {
        engines(AdType.INTER, "i1")
        // With interstitials removed, the show is refused with 10000012 and no show callback runs.
        EvlaLinSdk.setRemoveAd(AdBanType.INSERT, true)
        EvlaLinSdk.showInterAd("game")
        idle()
        assertEquals(listOf("onInterstitialShowFail(game,10000012)"), calls)
    }

    @Test fun sceneStrategyOffRefusesEveryFormat() {
        // Scene off gets a Strategy with no conditions and 0 as its second value; all three
        // formats are refused with 10000004.
        strategies["off"] = Strategy(mutableMapOf(), 0, 100, "")
        AdManager.showInterAd("off", true)
        AdManager.showNative("off", true)
        AdManager.showBannerAd("off", true)
        assertEquals(
            listOf("Interstitial", "Native", "Banner").map { "on${it}ShowFail(off,10000004)" }, calls
        )
    }

    @Test fun levelIntervalAndDailyLimitRefuse() {
        // Scene lv carries the condition h to 5; each show below passes the earlier rules and
        // trips the next, so the refusals come out in order.
        strategies["lv"] = Strategy(mutableMapOf(h to 5), 1, 100, "")
        UserUsageManager.mCurLevel = 2
        AdManager.showInterAd("lv", true) // level 2 < 5
        UserUsageManager.mCurLevel = 6
        PrefsStore.putInt(h + "lv", 3)
        AdManager.showInterAd("lv", true) // 3 levels since the last show < 5
        PrefsStore.putInt(h + "lv", 1)
        // The stored level is now 1, so 6 - 1 = 5 levels have passed, not below 5; the 6 shows
        // counted today are what refuse.
        PrefsStore.setTimesByKey(h + "lv", 6)
        AdManager.showInterAd("lv", true) // 6 shows today > 5
        // The scene named h uses h to 30 for the time interval; mUserLevelActionMills is zeroed
        // and the last-show time under h + h is set to now.
        strategies[h] = Strategy(mutableMapOf(h to 30), 1, 100, "")
        UserUsageManager.mUserLevelActionMills = 0
        PrefsStore.putLong(h + h, System.currentTimeMillis() / 1000)
        AdManager.showInterAd(h, true) // shown 0 s ago < 30 s
        assertEquals(
            listOf("lv,10000005", "lv,10000008", "lv,10000009", "$h,10000007").map { "onInterstitialShowFail($it)" },
            calls
        )
    }

    @Test fun readyEnginesFirstThenHighestRevenue() {
        val banners = engines(AdType.BANNER, "", "b1") // a blank unit never fills
        banners.getValue("").adObject!!.mAdRevenue = 9.0
        // b1 has filled and the blank unit has not, so b1 comes first despite the blank unit's
        // revenue of 9.0.
        assertEquals(listOf("b1", ""), AdCacheManager.getAdEngines(AdType.BANNER, 2)!!.map { it.adConfig.adPosition })
        val inters = engines(AdType.INTER, "i1", "i2")
        inters.getValue("i1").adObject!!.mAdRevenue = 0.1
        // Among filled interstitials the higher revenue wins: i2 at 0.5 over i1 at 0.1.
        inters.getValue("i2").adObject!!.mAdRevenue = 0.5
        var picked: Ad? = null
        AdCacheManager.getAvailableAd(AdType.INTER, 5, { picked = it; true })
        assertEquals("i2", picked?.adConfig?.adPosition)
    }

    @Test fun getAvailableAdWaitsForFillUntilTimeout() {
        val got = mutableListOf<Ad?>()
        AdManager.addAdConfig(AdConfigBean(h, AdType.INTER, h, "i1"))
        AdCacheManager.checkAdEngine()
        AdCacheManager.getAvailableAd(AdType.INTER, 5, { got += it; true }) // still loading: waits for the fill
        idle()
        assertEquals(listOf("i1"), got.map { it?.adConfig?.adPosition })
        got.clear()
        engines(AdType.CUSTOM, "c1") // MAX builds no custom ad: never fills
        AdCacheManager.getAvailableAd(AdType.CUSTOM, 2, { got += it; true })
        // A wait of 2 ends at 2000 ms: nothing has arrived after 1999 ms, and a single null
        // arrives one millisecond later.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS)
        assertTrue(got.isEmpty())
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf<Ad?>(null), got)
        got.clear()
        // The map also holds c1, built for the same type earlier, so both custom engines take part
        // in this wait.
        val custom = engines(AdType.CUSTOM, "c2") // one engine reports before the wait ends, one after: one answer
        AdCacheManager.getAvailableAd(AdType.CUSTOM, 2, { got += it; true })
        custom.getValue("c1").onFillFailed(0, "", 0f)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        custom.getValue("c2").onFillFailed(0, "", 0f)
        assertEquals(listOf<Ad?>(null), got)
        got.clear()
        engines(AdType.REWARD, "") // fails on every try: one answer, none after the wait
        AdCacheManager.getAvailableAd(AdType.REWARD, 5, { got += it; true })
        // 12 s of looper time covers the 5 s wait and the tries after it, yet only the one null is
        // delivered.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS)
        assertEquals(listOf<Ad?>(null), got)
    }
}
