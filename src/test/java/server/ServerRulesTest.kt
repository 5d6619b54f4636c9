package server

import ad.strategy.CommonParamsHelper
import app.ads.AdInitializer
import app.core.BucketSplitter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {
    @Before
    fun setUp() {
        AdInitializer.mApplication = RuntimeEnvironment.getApplication()
        AnyDigest.on()
    }

    @After
    fun tearDown() {
        AnyDigest.off()
    }

    @Test
    fun signingAddsCommonParamsAndSignsCustomParamsInKeyOrder() {
        val out = CommonParamsHelper.addSignatureAndCommonParams(mutableMapOf("b" to "2", "a" to "1"))
        val signed = AnyDigest.last
        assertTrue(signed, signed.indexOf("a=1") in 0 until signed.indexOf("b=2"))
        assertTrue(out.keys.containsAll(listOf("a", "b")) && out.size > 2)
    }

    @Test
    fun bucketSplitterPicksByRateStablyAndNeedsRatesSummingTo100() {
        assertEquals(1, BucketSplitter.split("u", listOf(0, 100, 0)))
        val picks = (1..200).map { BucketSplitter.split("u$it", listOf(50, 50)) }
        assertEquals(setOf(0, 1), picks.toSet())
        assertEquals(picks, (1..200).map { BucketSplitter.split("u$it", listOf(50, 50)) })
        assertThrows(IllegalArgumentException::class.java) { BucketSplitter.split("u", listOf(50, 40)) }
    }
}
