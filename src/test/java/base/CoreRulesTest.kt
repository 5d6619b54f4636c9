/*
 * Checks helper rules the rest of the code builds on: percentage bucket splitting, the start of a
 * day, typed preference reads, the per-day counter and a pausable timer. Each test runs under
 * Robolectric with the application set on AdInitializer. AnyDigest is switched on before each test
 * and off after it.
 */
package base

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import app.core.BucketSplitter
import app.core.DateTimeUtils
import app.core.GsonUtil
import app.core.PausableTimer
import app.core.PrefsStore
import com.evlaLin.mediation.sdk.bean.DailyData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AnyDigest
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    @Before fun setUp() {
        AdInitializer.mApplication = RuntimeEnvironment.getApplication()
        AnyDigest.on()
    }

    @After fun tearDown() = AnyDigest.off()

    @Test fun splitRoutesByRateAndRefusesBadRates() {
        // With rates 0, 100, 0 the whole range belongs to bucket 1 whatever the id; with 100, 0 it
        // belongs to bucket 0.
        assertEquals(1, BucketSplitter.split("user-1", listOf(0, 100, 0)))
        assertEquals(0, BucketSplitter.split("user-2", listOf(100, 0)))
        // At 50/50, 200 ids must reach both buckets, and a second pass must give the identical
        // list, so the bucket depends only on the id.
        val ids = (1..200).map { BucketSplitter.split("u$it", listOf(50, 50)) }
        assertEquals(setOf(0, 1), ids.toSet())
        assertEquals(ids, (1..200).map { BucketSplitter.split("u$it", listOf(50, 50)) })
        // A total of 90 throws, and so does a negative rate even when the rates add up to 100.
        assertThrows(IllegalArgumentException::class.java) { BucketSplitter.split("u", listOf(50, 40)) }
        assertThrows(IllegalArgumentException::class.java) { BucketSplitter.split("u", listOf(120, -20)) }
    }

    @Test fun startOfDayIsLocalMidnight() {
        val tz = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // 1699920000 is 19675 × 86400, so in UTC it is a midnight; 1700000000 lies 80000 s
            // after it and maps back to it, and a time already at midnight maps to itself.
            assertEquals(1699920000L, DateTimeUtils.startOfDay(1700000000L))
            assertEquals(1699920000L, DateTimeUtils.startOfDay(1699920000L))
        } finally {
            TimeZone.setDefault(tz)
        }
    }

    @Test fun gettersReturnDefaultForOtherType() {
        PrefsStore.putString("k", "text")
        // A key holding a string yields the caller's default for int, long and boolean reads;
        // after putInt the same key gives the string read its default instead.
        assertEquals(7, PrefsStore.getInt("k", 7))
        assertEquals(7L, PrefsStore.getLong("k", 7L))
        assertEquals(true, PrefsStore.getBoolean("k", true))
        PrefsStore.putInt("k", 3)
        assertEquals("d", PrefsStore.getString("k", "d"))
        assertEquals(3, PrefsStore.getInt("k", 7))
    }

    @Test fun dailyCounterRollsOverOnOtherDate() {
        PrefsStore.setTimesByKey("scene", 4)
        assertEquals(4, PrefsStore.getTimesByKey("scene", 0))
        // A DailyData stamped for another day makes the count read as 0 instead of its stored 4,
        // and text that is not JSON also reads as 0.
        PrefsStore.putString("scene", GsonUtil.toJson(DailyData("1999-01-01|other", mutableMapOf("scene" to 4))))
        assertEquals(0, PrefsStore.getTimesByKey("scene", 0))
        PrefsStore.putString("scene", "not json")
        assertEquals(0, PrefsStore.getTimesByKey("scene", 0))
    }

    @Test fun pausedTimerKeepsItsProgress() {
        var fired = 0
        val timer = PausableTimer(1000) { fired++ }
        timer.start()
        Thread.sleep(700)
        timer.pause()
        // The restart runs only the rest of the interval, so it fires once inside the 600 ms
        // sleep; a restart from a full 1000 ms would not have fired at all.
        timer.start() // about 300 ms of the interval are left
        Thread.sleep(600)
        // Stopped before the check so no further firing can change the count.
        timer.stop()
        assertEquals(1, fired)
    }
}
