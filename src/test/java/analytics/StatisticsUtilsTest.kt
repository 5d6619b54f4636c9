/*
 * Checks that StatisticsUtils holds tracked events in a cache while no analytics SDK is built,
 * then sends them ahead of the next event once one is. The @Before step builds analytics with a
 * blank app id and asserts that this leaves no SDK. Both tests then run the shared cachedThenSent
 * script with trackEvent or trackUserEvent and read the properties of what ThinkingTracker
 * recorded.
 */
package analytics

import app.ads.AdInitializer
import app.core.ThinkingTracker
import com.evlaLin.mediation.sdk.StatisticsUtils
import com.evlaLin.mediation.sdk.bean.ThinkingConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Game calls StatisticsUtils: while analytics is off events wait in the cache; once on, the cache goes out first. */
@RunWith(RobolectricTestRunner::class)
class StatisticsUtilsTest {

    /**
     * Builds the analytics SDK with the same value in both config fields; a blank id leaves
     * analytics off and "app" turns it on.
     */
    private fun analytics(appId: String) =
        ThinkingTracker.initThinkingAnalyticsSDK(RuntimeEnvironment.getApplication(), ThinkingConfig(appId, appId))

    /**
     * Returns the properties object of each event recorded from index from onward, so a caller
     * counts only what went out after its snapshot.
     */
    private fun sentProperties(from: Int): List<JSONObject> =
        ThinkingTracker.getInstance()!!.events.drop(from).map { it.getJSONObject("properties") }

    @Before
    fun off() {
        AdInitializer.mApplication = RuntimeEnvironment.getApplication()
        analytics("")
        assertNull(StatisticsUtils.getThinkingAnalyticsSDK())
    }

    private fun cachedThenSent(track: (String) -> Unit) {
        track("""{"first":1}""")
        track("") // blank data: dropped
        analytics("app")
        // Snapshot taken after analytics starts, so anything recorded by start-up itself is left
        // out of the counts below.
        val before = ThinkingTracker.getInstance()!!.events.size
        track("""{"second":2}""")
        val sent = sentProperties(before)
        // Exactly two events go out with the first live one: the cached first, then second, so the
        // blank call was never cached.
        assertEquals(2, sent.size)
        assertTrue(sent[0].has("first"))
        assertTrue(sent[1].has("second"))
        track("""{"third":3}""") // cache was emptied: only this one goes out
        assertEquals(1, sentProperties(before + 2).size)
    }

    @Test
    fun trackEvent_cachedWhileOff_sentWhenOn() = cachedThenSent { StatisticsUtils.trackEvent("level", it) }

    @Test
    fun trackUserEvent_cachedWhileOff_sentWhenOn() =
        cachedThenSent { StatisticsUtils.trackUserEvent(StatisticsUtils.USER_SET, it) }
}
