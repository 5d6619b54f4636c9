/*
 * Uses Robolectric to check that AdjustTrackUtils.trackEvent passes an event to Adjust only when
 * AdInitializer.mIsAdjustInitSuccess is true. With the flag false, the first event stays out of
 * Adjust.tracked; after the flag is set to true, a second event shows up there. The @After hook
 * sets the flag back to false so other tests start from the same state.
 */
package analytics

import app.ads.AdInitializer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.evlaLin.mediation.sdk.AdjustTrackUtils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Game calls AdjustTrackUtils.trackEvent: handed to Adjust only once Adjust has started. */
@RunWith(RobolectricTestRunner::class)
class AdjustTrackUtilsTest {

    @After
    fun reset() {
        AdInitializer.mIsAdjustInitSuccess = false
    }

    @Test
    fun trackEvent_onlyWhenStarted() {
        val track = { e: AdjustEvent? -> AdjustTrackUtils.trackEvent(e) }
        // Adjust is set up before either call, so the two calls differ only in the flag.
        Adjust.onCreate(AdjustConfig(RuntimeEnvironment.getApplication(), "t", AdjustConfig.ENVIRONMENT_SANDBOX))
        val early = AdjustEvent("early")
        AdInitializer.mIsAdjustInitSuccess = false
        track(early)
        assertFalse(Adjust.tracked.contains(early))

        AdInitializer.mIsAdjustInitSuccess = true
        val event = AdjustEvent("started")
        track(event)
        assertTrue(Adjust.tracked.contains(event))
    }
}
