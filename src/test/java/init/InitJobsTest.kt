/*
 * Drives the start-up and account jobs the game calls on EvlaLinSdk. These are init and listener
 * registration, the privacy dialog, stored-value getters, sharing, review, Facebook login and the
 * log listener. setUp clears AdInitializer's init flag and ThinkingTracker's sdk by reflection,
 * empties the business map and resets the Adjust flag, so init runs its full path again. A proxy
 * listener records each callback's name with its argument list, and called returns the argument
 * lists of one callback in order.
 */
package init

import StringCrypto.StringDecryptor
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import app.ads.AdInitializer
import app.ads.AdManager
import app.ads.PrivacyConsentCallback
import app.core.DeviceIdentifier
import app.core.GsonUtil
import app.core.Logger
import app.core.PrefsStore
import app.core.ThinkingTracker
import com.adjust.sdk.AdjustAttribution
import com.evlaLin.mediation.sdk.EvlaLinSdk
import com.evlaLin.mediation.sdk.EvlaLinSdkListener
import com.evlaLin.mediation.sdk.WLogListener
import com.evlaLin.mediation.sdk.bean.FaceBookInfo
import com.evlaLin.mediation.sdk.enums.AdBanType
import com.evlaLin.mediation.sdk.enums.ShareMethod
import com.facebook.login.LoginManager
import com.google.android.play.core.review.ReviewManager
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import server.until
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class InitJobsTest {
    /**
     * Used as the preference key for each stored value these tests write and read back.
     */
    private val h = StringDecryptor.decrypt("", "")
    private lateinit var app: Application
    private lateinit var activity: Activity
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val listener = Proxy.newProxyInstance(
        EvlaLinSdkListener::class.java.classLoader, arrayOf(EvlaLinSdkListener::class.java)
    ) { _, m, args -> calls += m.name to (args?.toList() ?: emptyList()); null } as EvlaLinSdkListener

    @Before fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AdInitializer.mApplication = app
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // isAdInit is cleared so init runs its whole path again in this test.
        AdInitializer::class.java.getDeclaredField("isAdInit").apply { isAccessible = true }.setBoolean(AdInitializer, false)
        // a fresh start: init's analytics step starts analytics, and Adjust with it, only when none was made
        ThinkingTracker::class.java.getDeclaredField("sdk").apply { isAccessible = true }.set(ThinkingTracker, null)
        AdManager.mBusinessMap.clear()
        AdInitializer.mIsAdjustInitSuccess = false
        AdInitializer.mEvlaLinSdkListener = listener
        AdInitializer.activityRef = java.lang.ref.SoftReference(activity)
    }

    private fun called(name: String) = calls.filter { it.first == name }.map { it.second }

    @Test fun initThenRegisterReachesInitAdWithoutDialog() {
        EvlaLinSdk.init(app)
        assertTrue(AdInitializer.getSdkConfig() != null)
        EvlaLinSdk.registerSdkListener(activity, listener)
        // Waits, under the label initAd, until a business has been registered.
        until("initAd") { AdManager.mBusinessMap.isNotEmpty() }
        // No alert dialog was shown on the way to initAd.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS)
        // After 16 s of main-looper time, onAdjustCallBack has been called once, with false.
        assertEquals(listOf(listOf(false)), called("onAdjustCallBack"))
    }

    @Test fun privacyDialogAnswerReachesInitAd() {
        EvlaLinSdk.init(app)
        // A true answer to the consent callback puts up an alert dialog, and until its button is
        // pressed no business is set up.
        PrivacyConsentCallback(Ref.BooleanRef(), activity).onCall(true)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(AdManager.mBusinessMap.isEmpty())
        // Pressing the negative button lets init carry on to initAd and stores true under h.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        until("initAd") { AdManager.mBusinessMap.isNotEmpty() }
        assertTrue(PrefsStore.getBoolean(h, false))
    }

    @Test fun gettersReadStoredValues() {
        EvlaLinSdk.setRemoveAd(AdBanType.BANNER, true)
        // setRemoveAd sets only the type given, so INSERT stays off.
        assertTrue(EvlaLinSdk.isRemoveAd(AdBanType.BANNER))
        assertFalse(EvlaLinSdk.isRemoveAd(AdBanType.INSERT))
        val info = FaceBookInfo("7", "n", "u")
        PrefsStore.putString(h, GsonUtil.toJson(info))
        // Stored JSON reads back as an equal FaceBookInfo, and text that is not JSON gives null.
        assertEquals(info, EvlaLinSdk.getFaceBookInfo())
        PrefsStore.putString(h, "not json")
        assertNull(EvlaLinSdk.getFaceBookInfo())
        PrefsStore.putFloat(h, 2.5f)
        assertEquals(2.5f, EvlaLinSdk.getPayTotalDollars())
        // An install time 3 × 86400 s in the past gives 3 install days.
        PrefsStore.putLong(h, System.currentTimeMillis() / 1000 - 3 * 86400)
        assertEquals(3, EvlaLinSdk.getInstallDays())
        // With no gaId held in memory, the getter falls back to the stored one.
        DeviceIdentifier.gaId = null
        PrefsStore.putString(h, "gaid-1")
        assertEquals("gaid-1", EvlaLinSdk.getGaId())
        // Campaign and creative come from the Adjust attribution; with none set, the campaign is
        // an empty string.
        AdInitializer.adjustResult = AdjustAttribution().apply { campaign = "camp"; creative = "crea" }
        assertEquals("camp", EvlaLinSdk.getUserPropertyCampaign())
        assertEquals("crea", EvlaLinSdk.getUserPropertyCreative())
        AdInitializer.adjustResult = null
        assertEquals("", EvlaLinSdk.getUserPropertyCampaign())
        assertTrue(EvlaLinSdk.getSDKVersionName(app).isNotBlank())
    }

    @Test fun shareEachMethodAnswersOnResult() {
        EvlaLinSdk.init(app)
        // Each share method ends in a started activity with request code 999999, and that result
        // reports (true, null) exactly once.
        for (method in ShareMethod.values()) {
            calls.clear()
            EvlaLinSdk.shareMessage("title", "https://example.org", method)
            shadowOf(Looper.getMainLooper()).idle()
            // Facebook: the dialog reports an error and the system share takes over
            assertEquals(method.name, 999999, shadowOf(activity).nextStartedActivityForResult.requestCode)
            // Delivering RESULT_OK for request code 999999 is what triggers onShareCallBack.
            EvlaLinSdk.onActivityResult(999999, Activity.RESULT_OK, null)
            assertEquals(method.name, listOf(listOf(true, null)), called("onShareCallBack"))
        }
    }

    /**
     * Registers a package with the shadow package manager so the code sees that app as installed.
     */
    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })

    @Test fun reviewSucceedsWithPlayStoreAndReportsFailureWithout() {
        install(ReviewManager.PLAY_STORE)
        EvlaLinSdk.requestReview(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // With the Play Store installed, the review flow starts no activity and reports no
        // failure.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(called("onReviewTriggerFail").isEmpty())
        shadowOf(app.packageManager).deletePackage(ReviewManager.PLAY_STORE)
        // checkActivities(true) makes a start with no matching activity throw, so once the Play
        // Store is gone the review reports onReviewTriggerFail once.
        shadowOf(app).checkActivities(true)
        EvlaLinSdk.requestReview(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, called("onReviewTriggerFail").size)
    }

    @Test fun facebookLoginErrorCancelAndSuccess() {
        EvlaLinSdk.loginFB()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the Facebook app installed, login reports one error.
        assertEquals(1, called("onFbError").size)
        install(LoginManager.FACEBOOK_APP)
        EvlaLinSdk.loginFB()
        // A cancelled result under LOGIN_REQUEST_CODE reports onFbCancel.
        EvlaLinSdk.onActivityResult(LoginManager.LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null)
        assertEquals(1, called("onFbCancel").size)
        EvlaLinSdk.loginFB()
        // The result carries the user id and name; the third FaceBookInfo field comes back empty,
        // and the info is stored for getFaceBookInfo.
        val data = Intent().putExtra(LoginManager.EXTRA_USER_ID, "42").putExtra(LoginManager.EXTRA_USER_NAME, "Ann")
        EvlaLinSdk.onActivityResult(LoginManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
        val info = FaceBookInfo("42", "Ann", "")
        assertEquals(listOf(listOf(info)), called("onFbSuccess"))
        assertEquals(info, EvlaLinSdk.getFaceBookInfo())
    }

    @Test fun logListenerGetsQueuedLogs() {
        // The listener is cleared first, so the logged line waits in a queue until one is set.
        AdInitializer.mWLogListener = null
        EvlaLinSdk.setOpenLog(true)
        Logger.log("queued line")
        val got = mutableListOf<String>()
        EvlaLinSdk.setWLogListener(object : WLogListener {
            override fun logD(tag: String, msg: String) { got += msg }
            override fun logE(tag: String, msg: String) { got += msg }
        })
        // Setting the listener delivers the queued line, and lines logged after that go straight
        // to it.
        assertTrue(got.contains("queued line"))
        Logger.log("later line")
        assertTrue(got.contains("later line"))
        // Logging is turned off again so later tests start with it off.
        EvlaLinSdk.setOpenLog(false)
    }
}
