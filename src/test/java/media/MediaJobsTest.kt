/*
 * Robolectric tests that drive the SDK facade and lifecycle hooks against the real ad objects, and
 * check the callbacks that a proxy listener records in calls. setUp installs the application, an
 * activity and that listener, resets the global showing, audio and background flags, sets volume
 * 5, and takes the scene's condition map from the strategy manager. Tests write into that map and
 * expect the rules to see the change, so tearDown restores its entries in place. Each test first
 * registers units through units(), which puts the business in AdManager's map, adds one config per
 * type, runs init and idles. Looper time moves only through idle().
 */
package media

import StringCrypto.StringDecryptor
import ad.strategy.AdStrategyManager
import android.app.Activity
import android.media.AudioManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdCacheManager
import app.ads.AdInitializer
import app.ads.AdManager
import app.ads.AdType
import app.ads.loader.AdMobBusiness
import app.ads.loader.AppOpenAdPlacement
import app.ads2.AdFactory
import app.core.PrefsStore
import com.evlaLin.mediation.ad.UserUsageManager
import com.evlaLin.mediation.ad.ironSource.IronSourceBusiness
import com.evlaLin.mediation.ad.max.MaxBusiness
import com.evlaLin.mediation.ad.odeeo.OdeeoBusiness
import com.evlaLin.mediation.sdk.EvlaLinSdk
import com.evlaLin.mediation.sdk.EvlaLinSdkListener
import com.evlaLin.mediation.sdk.bean.AdConfigBean
import com.evlaLin.mediation.sdk.enums.AdBanType
import com.evlaLin.mediation.sdk.enums.AdErrorCode
import com.evlaLin.mediation.sdk.enums.BannerPosition
import io.odeeo.sdk.AdPosition
import io.odeeo.sdk.AdUnit.PlacementType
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.lang.ref.SoftReference
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** Splash, collapsible banner, audio ads and the user's scene, from the facade through the SDK's own objects. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["media.sandbox"]) // a sandbox of its own: the SDK's objects keep state between tests
class MediaJobsTest {
    // the one scene the rules know; its conditions all share one key
    private val scene = StringDecryptor.decrypt("", "")
    /**
     * Each listener call, stored as its method name followed by its arguments, in call order.
     * Tests compare whole entries against it.
     */
    private val calls = mutableListOf<List<Any?>>()
    /**
     * Runs inside the listener's onAudioShow, so a test can act while an audio ad is showing. The
     * default does nothing.
     */
    private var onAudioShow: () -> Unit = {}
    private val owner get() = ProcessLifecycleOwner.get()
    private lateinit var activity: Activity
    private lateinit var cond: MutableMap<String, Any>
    /**
     * A copy taken before any test writes into cond, so tearDown can put back the original
     * entries.
     */
    private lateinit var savedCond: Map<String, Any>

    /**
     * linkedMapOf keeps insertion order, so placements are shown in this order. Icon types get an
     * icon position and banner types a banner position.
     */
    private val audio = linkedMapOf<PlacementType, AdPosition>(
        PlacementType.AudioIconAd to AdPosition.IconPosition.BottomRight,
        PlacementType.AudioBannerAd to AdPosition.BannerPosition.BottomCenter,
        PlacementType.RewardedAudioIconAd to AdPosition.IconPosition.BottomRight,
        PlacementType.RewardedAudioBannerAd to AdPosition.BannerPosition.BottomCenter
    )

    @Before
    fun setUp() {
        AdInitializer.mApplication = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdInitializer.activityRef = SoftReference(activity)
        // Every call through the listener, whatever the method, is recorded here and answered with
        // null.
        AdInitializer.mEvlaLinSdkListener = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(EvlaLinSdkListener::class.java)
        ) { _, m, args ->
            calls += listOf(m.name) + args.orEmpty()
            // The call is recorded before the hook runs, so any call the hook triggers is listed
            // after onAudioShow.
            if (m.name == "onAudioShow") onAudioShow()
            null
        } as EvlaLinSdkListener
        AdManager.hasFullAdShowing = false
        AdManager.hasAudioPlaying = false
        UserUsageManager.isBackground = false
        // Level 5 is above zero, the level at which the audio test expects a refusal.
        volume(5)
        // The !! fails setUp if the scene has no default config.
        cond = AdStrategyManager.getAdSceneDefaultConfig(scene)!!.ad_cond
        savedCond = cond.toMap()
    }

    @After
    fun tearDown() {
        // Ends any foreground session a test started with onStart, then clears the background flag
        // so the next test starts in the foreground.
        UserUsageManager.onStop(owner)
        UserUsageManager.isBackground = false
        // clear plus putAll refills the same map object instead of replacing cond, because the
        // rules read that object.
        cond.clear()
        cond.putAll(savedCond)
    }

    private fun volume(level: Int) =
        activity.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0)

    /** Runs what is due, then [seconds] more, one second at a time (delays start when their post runs). */
    private fun idle(seconds: Int = 0) {
        // Runs every task already due. Each one-second step then runs whatever a task posted with
        // a delay of up to a second during the step before.
        ShadowLooper.idleMainLooper()
        repeat(seconds) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
    }

    /** One new unit per type on [business]; the business's init builds and loads the engines. */
    private fun units(business: AdFactory, vararg types: AdType) {
        val key = business.javaClass.simpleName
        AdManager.mBusinessMap[key] = business
        // System.nanoTime makes each unit id new, so units added by earlier tests do not clash
        // with these.
        types.forEach { AdManager.addAdConfig(AdConfigBean("", it, key, "$key-$it-${System.nanoTime()}")) }
        business.init(activity, "key")
        // Runs the load work that init posted.
        idle()
    }

    private fun audioUnits() = units(
        OdeeoBusiness, AdType.AUDIO_ICON, AdType.AUDIO_BANNER, AdType.AUDIO_REWARDED_ICON, AdType.AUDIO_REWARDED_BANNER
    )

    @Test
    fun splashShownOnReturnToForegroundUnlessRefused() {
        units(AdMobBusiness, AdType.SPLASH)
        // Gets the first splash engine's current app-open ad, so shownOnStart can compare objects
        // by identity.
        val splashAd = { (AdCacheManager.getAdEngines(AdType.SPLASH, 1)!![0].adObject as AppOpenAdPlacement).appOpenAd }
        // back from the background; a shown splash is closed and replaced by a new load
        fun shownOnStart(): Boolean {
            val before = splashAd()
            UserUsageManager.onStop(owner)
            UserUsageManager.onStart(owner)
            idle(4)
            // before must be non-null, or a first load would pass as a show. The !== identity
            // check tells a new load apart from the same object left by a refused show.
            return before != null && splashAd() != null && splashAd() !== before
        }
        // With the condition at 0, each refusal below comes only from the flag being tested, not
        // from the launch count.
        cond[scene] = 0
        EvlaLinSdk.setRemoveAd(AdBanType.SPLASH, true)
        assertFalse(shownOnStart())
        EvlaLinSdk.setRemoveAd(AdBanType.SPLASH, false)
        AdManager.hasFullAdShowing = true
        assertFalse(shownOnStart())
        AdManager.hasFullAdShowing = false
        cond[scene] = 5 // more launches needed than made
        assertFalse(shownOnStart())
        cond[scene] = 0
        // This is the only pass where every check allows the show. Once the splash closes,
        // hasFullAdShowing is false again.
        assertTrue(shownOnStart())
        assertFalse(AdManager.hasFullAdShowing)
    }

    @Test
    fun collapsibleBannerShownThenRestsThreeMinutes() {
        units(AdMobBusiness, AdType.COLLAPSIBLE_BANNER)
        AdManager.collapsibleBannerEnabled = true
        // A last show at 0 puts the first show well outside the rest period.
        AdManager.lastShowCollapsibleBannerMills = 0L
        val shows = { calls.count { it[0] == "onBannerShow" } }
        EvlaLinSdk.showBannerAd("level", BannerPosition.Bottom)
        idle()
        // single() also asserts that exactly one callback came, carrying the placement name.
        assertEquals(listOf("onBannerShow", "level"), calls.single())
        assertTrue(System.currentTimeMillis() - AdManager.lastShowCollapsibleBannerMills < 60_000L)
        EvlaLinSdk.hideBannerAd("level")
        idle()
        assertEquals("onBannerRemoved", calls.last()[0])
        EvlaLinSdk.showBannerAd("level", BannerPosition.Bottom)
        idle()
        // A show requested within the rest period is refused, so the count stays at 1.
        assertEquals(1, shows())
        // Moving the last show back 3 × 60 × 1000 = 180000 ms ends the rest period without waiting
        // for it.
        AdManager.lastShowCollapsibleBannerMills -= 3 * 60 * 1000L
        EvlaLinSdk.showBannerAd("level", BannerPosition.Bottom)
        idle()
        assertEquals(2, shows())
    }

    @Test
    fun eachAudioPlacementShownAndClosedWithItsReward() {
        audioUnits()
        audio.forEach { (type, position) ->
            calls.clear()
            EvlaLinSdk.showAudioAd("s", type, position)
            idle()
            // RewardedAudioIconAd gives true and AudioIconAd gives false. That value is the fourth
            // item expected on onAudioClose.
            val rewarded = type.name.startsWith("Rewarded")
            assertEquals(listOf(listOf("onAudioShow", "s", type), listOf("onAudioClose", "s", type, rewarded)), calls)
            // The flag is cleared on close, which lets the next placement play.
            assertFalse(AdManager.hasAudioPlaying)
        }
    }

    @Test
    fun audioRefusedAtZeroVolumeAndWhileAnotherPlays() {
        audioUnits()
        volume(0)
        EvlaLinSdk.showAudioAd("s", PlacementType.AudioIconAd, AdPosition.IconPosition.BottomRight)
        // No idle is needed because the refusal arrives at once. Index 3 follows the method name,
        // placement and type.
        assertEquals(20000001, (calls.single()[3] as AdErrorCode).code)
        calls.clear()
        // a rewarded ad plays at zero volume; a second audio ad asked for meanwhile is refused
        onAudioShow = {
            EvlaLinSdk.showAudioAd("s", PlacementType.RewardedAudioBannerAd, AdPosition.BannerPosition.BottomCenter)
        }
        EvlaLinSdk.showAudioAd("s", PlacementType.RewardedAudioIconAd, AdPosition.IconPosition.BottomRight)
        idle()
        assertEquals(listOf("onAudioShow", "onAudioShowFail", "onAudioClose"), calls.map { it[0] })
        // calls[1] is the onAudioShowFail raised by the hook while the rewarded ad plays.
        assertEquals(10000002, (calls[1][3] as AdErrorCode).code)
    }

    @Test
    fun setUserSceneRaisesTheLevelTheSceneInterstitialRuleReads() {
        MaxBusiness.init(activity, "key")
        IronSourceBusiness.init(activity, "key")
        idle()
        cond[scene] = 1 // minimum level (and every other condition) 1
        // Reset so that only the setUserScene calls below can set the flag.
        UserUsageManager.isCheckingSceneInterPlayTime = false
        UserUsageManager.onStart(owner)
        idle()
        EvlaLinSdk.setUserScene(scene, 0, null)
        UserUsageManager.mUserLevelActionMills = 0L // the level has been played long enough
        idle(1)
        // Level 0 is below the minimum of 1, so the rule does not start.
        assertFalse(UserUsageManager.isCheckingSceneInterPlayTime)
        EvlaLinSdk.setUserScene(scene, 2, null)
        UserUsageManager.mUserLevelActionMills = 0L
        idle(1)
        assertTrue(UserUsageManager.isCheckingSceneInterPlayTime)
        // The stored value is playTime times 1000. For example, a playTime of 30 is stored as
        // 30000 under the scene key.
        assertEquals(UserUsageManager.playTime * 1000, PrefsStore.getLong(scene, 0L)) // play time kept for the next launch
    }
}
