/*
 * Robolectric tests of the SDK's server side: the login fallback, parsing and caching of ad and
 * game strategies, the per-scene pick, fetch throttling, and push messages and tokens. setUp
 * starts the SDK with a recording Rec listener and waits for init's own login and strategy
 * callbacks before clearing them, so each test sees only its own calls. Replies are stored with
 * cache() as Moshi JSON under the key the code reads, and appendedIds captures the ids sent to the
 * analytics stub's in-memory events. AnyDigest lets hashing code run; tearDown removes it and the
 * listener.
 */
package server

import ad.strategy.AdStrategyManager
import ad.strategy.ApiClient
import ad.strategy.GameStrategyManager
import ad.strategy.UserInfoManager
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import app.ads.AdInitializer
import app.core.PrefsStore
import app.core.ThinkingTracker
import com.evlaLin.mediation.firebase.MyFirebaseMessagingService
import com.evlaLin.mediation.sdk.EvlaLinSdk
import com.evlaLin.mediation.sdk.bean.AdStrategyConfig
import com.evlaLin.mediation.sdk.bean.AdStrategyConfigList
import com.evlaLin.mediation.sdk.bean.GameStrategy
import com.evlaLin.mediation.sdk.bean.GameStrategyConfig
import com.evlaLin.mediation.sdk.bean.GameStrategyConfigList
import com.evlaLin.mediation.sdk.bean.ThinkingConfig
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Types
import StringCrypto.StringDecryptor
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    private val rec = Rec()
    private val app = RuntimeEnvironment.getApplication()
    private val key = StringDecryptor.decrypt("", "") // the hidden prefs key / push-id key the code uses

    @Before
    fun setUp() {
        AdInitializer.mEvlaLinSdkListener = rec.listener
        // Zero means the strategy request made during init is not throttled.
        GameStrategyManager.lastFetchTime = 0
        EvlaLinSdk.init(app)
        // init's own login (GAID → login → fallback → strategy requests) runs to its end first
        rec.await("onSdkLogin")
        rec.await("onGameStrategyUpdate")
        rec.calls.clear()
    }

    @After
    fun tearDown() {
        AnyDigest.off()
        AdInitializer.mEvlaLinSdkListener = null
    }

    /**
     * The parameterized List type makes Moshi write each element with T's fields.
     */
    private fun <T> cache(list: List<T>?, type: Class<T>) = PrefsStore.putString(
        key, ApiClient.moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)
    )

    /** With analytics on, runs [job] and returns the ids that its user_uniqAppend sent. */
    private fun appendedIds(job: () -> Unit): JSONArray {
        ThinkingTracker.initThinkingAnalyticsSDK(app, ThinkingConfig("app", "app"))
        val events = ThinkingTracker.getInstance()!!.events
        // Events recorded before the job are skipped. last throws if the job sent no
        // user_uniq_append.
        val before = events.size
        try {
            job()
        } finally {
            // The finally block switches analytics back even when the job throws.
            ThinkingTracker.initThinkingAnalyticsSDK(app, ThinkingConfig("", ""))
        }
        return events.drop(before).last { it.getString("#type") == "user_uniq_append" }
            .getJSONObject("properties").getJSONArray(key)
    }

    @Test
    fun loginFailureFallsBackToStrategiesOnlyWithCachedUuid() {
        PrefsStore.putString(key, "u1")
        GameStrategyManager.lastFetchTime = 0
        UserInfoManager.login()
        // Login fails here, as the false first argument shows. With a cached uuid, the strategy
        // update still follows, carrying false and no strategies.
        assertEquals(false, rec.await("onSdkLogin")[0])
        assertEquals(listOf(false, emptyMap<String, GameStrategy>()), rec.await("onGameStrategyUpdate"))

        rec.calls.clear()
        PrefsStore.putString(key, "")
        GameStrategyManager.lastFetchTime = 0
        UserInfoManager.login()
        assertEquals(false, rec.await("onSdkLogin")[0])
        // Lets any request posted after the failed login run. The unchanged fetch time shows that
        // none was made without a uuid.
        ShadowLooper.idleMainLooper()
        assertEquals(0L, GameStrategyManager.lastFetchTime)
    }

    @Test
    fun adStrategyReplyParsedCachedAndPickedPerScene() {
        AnyDigest.on()
        val reply = ApiClient.moshi.adapter(AdStrategyConfigList::class.java).fromJson(
            """{"code":200,"message":"","data":[
              {"scene_name":"s1","strategy":[{"ad_cond":{"n":1},"ad_status":1,"rate":0,"strategy_id":"a"},
                                             {"ad_cond":{},"ad_status":1,"rate":100,"strategy_id":"b"}]},
              {"scene_name":"s2","strategy":[{"ad_cond":{},"ad_status":0,"rate":100,"strategy_id":"c"}]}]}"""
        )!!
        cache(reply.data, AdStrategyConfig::class.java)
        // In s1, "a" has rate 0 against 100 for "b", so "b" is picked. s2's only strategy "c" is
        // picked even with ad_status 0. The ids are appended in scene order.
        assertEquals("[\"b\",\"c\"]", appendedIds { AdStrategyManager.initAdStrategyConfig() }.toString())
        assertEquals("b", AdStrategyManager.getAdSceneConfig("s1")?.strategy_id)
        assertEquals("c", AdStrategyManager.getAdSceneConfig("s2")?.strategy_id)
        // A scene with no cached entry gives null.
        assertNull(AdStrategyManager.getAdSceneConfig("s3"))
    }

    @Test
    fun gameStrategyRequestFailsAndReportsCachedStrategyPerScene() {
        AnyDigest.on()
        val reply = ApiClient.moshi.adapter(GameStrategyConfigList::class.java).fromJson(
            """{"code":200,"message":"","data":[{"channels":[],"country":[],"scene_name":"s1","user_type":"",
              "strategy":[{"actions":{"x":1},"rate":0,"strategy_id":"a"},{"rate":100,"strategy_id":"b"}]}]}"""
        )!!
        cache(reply.data, GameStrategyConfig::class.java)
        GameStrategyManager.lastFetchTime = 0
        val ids = appendedIds {
            EvlaLinSdk.requestGameConfig()
            // Destructuring takes the update's two arguments: the success flag and the map from
            // scene to strategy.
            val (ok, map) = rec.await("onGameStrategyUpdate")
            assertEquals(true, ok)
            assertEquals(mapOf("s1" to "b"), (map as Map<*, *>).mapValues { (it.value as GameStrategy).strategy_id })
        }
        assertEquals("[\"b\"]", ids.toString())

        rec.calls.clear()
        PrefsStore.putString(key, "")
        // With the cache emptied, init reports false and an empty map.
        GameStrategyManager.initGameStrategyConfig()
        assertEquals(listOf(false, emptyMap<String, GameStrategy>()), rec.await("onGameStrategyUpdate"))
    }

    @Test
    fun gameStrategyRequestThrottledFor30Minutes() {
        // 29 minutes is inside the 30-minute window, so no request is made, the fetch time is kept
        // and no update is reported.
        val inside = System.currentTimeMillis() - 29 * 60_000
        GameStrategyManager.lastFetchTime = inside
        EvlaLinSdk.requestGameConfig()
        ShadowLooper.idleMainLooper()
        assertEquals(inside, GameStrategyManager.lastFetchTime)
        assertTrue(rec.all("onGameStrategyUpdate").isEmpty())

        // At 31 minutes the window has passed, so the request runs and moves lastFetchTime
        // forward.
        GameStrategyManager.lastFetchTime = System.currentTimeMillis() - 31 * 60_000
        EvlaLinSdk.requestGameConfig()
        rec.await("onGameStrategyUpdate")
        assertTrue(GameStrategyManager.lastFetchTime > inside)
    }

    @Test
    fun pushIdGoesOnTheClickIntentOnlyWithANotification() {
        val intent = Intent(app, Activity::class.java)
        EvlaLinSdk.initFirebaseMessage(null, intent)
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // A data-only message appends its id but leaves the registered click intent untouched.
        val ids = appendedIds { service.onMessageReceived(RemoteMessage.Builder("s").addData(key, "p1").build()) }
        assertEquals("[\"p1\"]", ids.toString())
        assertFalse(intent.hasExtra(key))

        val withNotification = RemoteMessage.Builder("s").addData(key, "p2").setNotification("t", "b").build()
        // runCatching lets the intent checks run whatever onMessageReceived throws after filling
        // the intent.
        runCatching { service.onMessageReceived(withNotification) }
        assertEquals("p2", intent.getStringExtra(key))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // FLAG_NO_CREATE returns the PendingIntent already made for this intent without creating
        // one.
        val pending = PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        assertTrue(shadowOf(pending).flags and PendingIntent.FLAG_UPDATE_CURRENT != 0)
    }

    @Test
    fun newTokenHandedToUploadTask() {
        // Logging must be on for the upload failure line to be written.
        EvlaLinSdk.setOpenLog(true)
        try {
            Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("tok-7")
            // Waits up to 10 seconds, since the upload runs off the main thread.
            until("upload") { ShadowLog.getLogs().any { it.msg.contains("tok-7 upload failed") } }
        } finally {
            EvlaLinSdk.setOpenLog(false)
        }
    }

    @Test
    fun pushClickReportedWithItsId() {
        EvlaLinSdk.onNewIntent(Intent())
        EvlaLinSdk.onNewIntent(Intent().putExtra(key, "p3"))
        // The intent without an id reports nothing, so only the p3 click is listed.
        assertEquals(listOf(listOf<Any?>("p3")), rec.all("onPushMessageClick"))
    }
}
