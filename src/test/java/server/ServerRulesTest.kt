/*
 * Robolectric tests of two rules: the request signer sorts custom params by key and adds common
 * params, and network tracking reports offline only after the last network is lost. AnyDigest is
 * installed around each test to capture the signed text.
 */
package server

import ad.strategy.CommonParamsHelper
import ad.strategy.NetworkMonitor
import ad.strategy.NetworkStateCallback
import app.ads.AdInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork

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
        // "b" was put in first, yet "a=1" must come before "b=2". A missing "a=1" gives -1, which
        // also fails the range check.
        assertTrue(signed, signed.indexOf("a=1") in 0 until signed.indexOf("b=2"))
        assertTrue(out.keys.containsAll(listOf("a", "b")) && out.size > 2)
    }

    @Test
    fun offlineOnlyWhenTheLastNetworkIsLost() {
        val callback = NetworkStateCallback()
        // Ids 1 and 2 make two distinct networks.
        val (wifi, cellular) = ShadowNetwork.newInstance(1) to ShadowNetwork.newInstance(2)
        callback.onAvailable(wifi)
        callback.onAvailable(cellular)
        callback.onLost(wifi)
        ShadowLooper.idleMainLooper()
        assertEquals(true, NetworkMonitor.isNetAvailable.value)
        callback.onLost(cellular)
        ShadowLooper.idleMainLooper()
        assertEquals(false, NetworkMonitor.isNetAvailable.value)
        // Restores the shared value for later tests.
        NetworkMonitor.isNetAvailable.value = true
    }
}
