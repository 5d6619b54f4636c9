// Example: the game's part. ExampleGameActivity calls EvlaLinSdk as a Cocos2d-x game does (init and listener in
// onCreate, lifecycle forwarded, then each public call with input of its own) and prints every EvlaLinSdkListener
// callback with its arguments. ExampleRun starts it under Robolectric; it is not a test (see README).
package example

import StringCrypto.StringDecryptor
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.evlaLin.mediation.sdk.EvlaLinSdk
import com.evlaLin.mediation.sdk.EvlaLinSdkListener
import com.evlaLin.mediation.sdk.UserSceneConst
import com.evlaLin.mediation.sdk.WLogListener
import com.evlaLin.mediation.sdk.bean.FaceBookInfo
import com.evlaLin.mediation.sdk.bean.GameStrategy
import com.evlaLin.mediation.sdk.bean.LoginResponse
import com.evlaLin.mediation.sdk.bean.UnAckOrderBean
import com.evlaLin.mediation.sdk.enums.AdBanType
import com.evlaLin.mediation.sdk.enums.AdErrorCode
import com.evlaLin.mediation.sdk.enums.BannerPosition
import com.evlaLin.mediation.sdk.enums.NativePosition
import com.evlaLin.mediation.sdk.enums.ProductType
import com.evlaLin.mediation.sdk.enums.ShareMethod
import com.evlaLin.mediation.sdk.models.ProductInfo
import com.evlaLin.mediation.sdk.models.PurchaseInfo
import io.odeeo.sdk.AdPosition
import io.odeeo.sdk.AdUnit.PlacementType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

/**
 * The game side of the example: onCreate sets up the SDK once, the lifecycle overrides forward to
 * it, and calls() builds the ordered list of further SDK calls that ExampleRun runs one by one.
 * The fields hold the test inputs and the listener, so every call and every callback refers to
 * this one activity instance.
 */
class ExampleGameActivity : Activity() {
    // Scenes: the one the shipped rules name, in hidden form ("" at run time), a game scene with no rule of
    // its own, and a mistake. Products: two of sdk_config.json's (or one not listed) and an empty id, the mistake.
    // The push-id extra key is hidden too.
    private val scenes = listOf(StringDecryptor.decrypt("", ""), "level_end", "no_such_scene")
    /**
     * Each product expands into three entries: the purchased check, a purchase and an ack. The ack
     * token is built as token-<id>, e.g. token-coins_100, while the empty id gets an empty token,
     * so nine entries in all.
     */
    private val products = listOf("coins_100", "remove_ads", "")
    /**
     * Each subscription id expands into a validity check and a subscribe call, six entries in all;
     * the empty last id is the subscription counterpart of the empty product id.
     */
    private val subs = listOf("vip_weekly", "vip_monthly", "")
    /**
     * With a null id no extra is put, so the SDK's onNewIntent reads a null push id and raises no
     * onPushMessageClick; with push-1 it tracks the click and calls back once.
     */
    private fun push(id: String?) = Intent().apply { if (id != null) putExtra(StringDecryptor.decrypt("", ""), id) }

    /**
     * Formats one callback argument: an AdErrorCode shows its code and quoted message, and a
     * String is quoted so that an empty one still shows as a pair of quotes. Anything else, null
     * included, goes through toString, which prints null for null.
     */
    private fun show(a: Any?): String = when (a) {
        is AdErrorCode -> "AdErrorCode(${a.code}, \"${a.message}\")"
        is String -> "\"$a\""
        else -> a.toString()
    }
    /**
     * Prints one indented line per callback with the arguments joined by the default comma and
     * space, so a callback with no arguments prints as name().
     */
    private fun cb(name: String, vararg args: Any?) = println("  -> $name(${args.joinToString { show(it) }})")

    /**
     * Each override only forwards its own name and arguments to cb, so the printed order is the
     * order in which the SDK raises callbacks. This same object is the one registered in onCreate.
     */
    val listener = object : EvlaLinSdkListener {
        override fun onProductsFetched(productList: List<ProductInfo>) = cb("onProductsFetched", productList)
        override fun onSdkLogin(isSuccess: Boolean, response: LoginResponse?, errorMsg: String?) = cb("onSdkLogin", isSuccess, response, errorMsg)
        override fun onUnAckPurchaseListFetched(unAckPurchaseList: List<UnAckOrderBean>) = cb("onUnAckPurchaseListFetched", unAckPurchaseList)
        override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) = cb("onPurchasedProductsFetched", productType, purchases)
        override fun onPurchaseSuccess(purchases: PurchaseInfo) = cb("onPurchaseSuccess", purchases)
        override fun onPurchaseFail(productId: String, errorCode: Int, errorTypeName: String, errorMsg: String) = cb("onPurchaseFail", productId, errorCode, errorTypeName, errorMsg)
        override fun onAckPurchaseCallBack(isSuccess: Boolean, errorMsg: String?) = cb("onAckPurchaseCallBack", isSuccess, errorMsg)
        override fun onBMSConfigCallBack(isSuccess: Boolean, configJsonStr: String) = cb("onBMSConfigCallBack", isSuccess, configJsonStr)
        override fun onAdjustCallBack(isSuccess: Boolean) = cb("onAdjustCallBack", isSuccess)
        override fun onBannerShow(adScene: String) = cb("onBannerShow", adScene)
        override fun onBannerShowFail(adScene: String, adErrorCode: AdErrorCode) = cb("onBannerShowFail", adScene, adErrorCode)
        override fun onNativeShow(adScene: String) = cb("onNativeShow", adScene)
        override fun onNativeRemoved(adScene: String) = cb("onNativeRemoved", adScene)
        override fun onBannerRemoved(adScene: String) = cb("onBannerRemoved", adScene)
        override fun onNativeShowFail(adScene: String, adErrorCode: AdErrorCode) = cb("onNativeShowFail", adScene, adErrorCode)
        override fun onInterstitialShow(adScene: String) = cb("onInterstitialShow", adScene)
        override fun onInterstitialClose(adScene: String) = cb("onInterstitialClose", adScene)
        override fun onInterstitialShowFail(adScene: String, adErrorCode: AdErrorCode) = cb("onInterstitialShowFail", adScene, adErrorCode)
        override fun onRewardVideoShow(adScene: String) = cb("onRewardVideoShow", adScene)
        override fun onRewardVideoShowFail(adScene: String, adErrorCode: AdErrorCode) = cb("onRewardVideoShowFail", adScene, adErrorCode)
        // isUserRewarded is printed so a closed reward video shows whether the reward was granted.
        override fun onRewardVideoClose(adScene: String, isUserRewarded: Boolean) = cb("onRewardVideoClose", adScene, isUserRewarded)
        override fun onGameStrategyUpdate(isSuccess: Boolean, strategyMap: Map<String, GameStrategy>) = cb("onGameStrategyUpdate", isSuccess, strategyMap)
        override fun onShareCallBack(isSuccess: Boolean, errorMsg: String?) = cb("onShareCallBack", isSuccess, errorMsg)
        override fun onPushMessageClick(pushId: String) = cb("onPushMessageClick", pushId)
        override fun onFbSuccess(info: FaceBookInfo) = cb("onFbSuccess", info)
        override fun onFbCancel() = cb("onFbCancel")
        override fun onFbError(msg: String) = cb("onFbError", msg)
        override fun onReviewTriggerFail(errorMsg: String) = cb("onReviewTriggerFail", errorMsg)
        // The placement type is printed so the two showAudioAd calls made per scene can be told
        // apart in the output.
        override fun onAudioShowFail(adScene: String, placementType: PlacementType, adErrorCode: AdErrorCode) = cb("onAudioShowFail", adScene, placementType, adErrorCode)
        override fun onAudioShow(adScene: String, placementType: PlacementType) = cb("onAudioShow", adScene, placementType)
        override fun onAudioClose(adScene: String, placementType: PlacementType, isUserRewarded: Boolean) = cb("onAudioClose", adScene, placementType, isUserRewarded)
    }

    /**
     * In AdInitializer, initAd returns without loading ads while no activity or config is held.
     * For that reason init, which loads the config, runs before registerSdkListener, which passes
     * this activity. Logging is configured first of all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EvlaLinSdk.setWLogListener(object : WLogListener {
            override fun logD(tag: String, msg: String) = println("  log D $tag: $msg")
            override fun logE(tag: String, msg: String) = println("  log E $tag: $msg")
        })
        EvlaLinSdk.setOpenLog(true)
        EvlaLinSdk.init(application)
        EvlaLinSdk.registerSdkListener(this, listener)
    }

    /**
     * SDK forwarding sits inside the platform calls: after super.onResume, but before
     * super.onPause and super.onDestroy. onResume also makes this activity the one the SDK holds
     * for later ad, share and purchase calls.
     */
    override fun onResume() { super.onResume(); EvlaLinSdk.onResume(this) }
    override fun onPause() { EvlaLinSdk.onPause(this); super.onPause() }
    override fun onDestroy() { EvlaLinSdk.onDestroy(); super.onDestroy() }

    /** The game's calls after start, each with a name so the output groups its callbacks. */
    fun calls(): List<Pair<String, () -> Any?>> = listOf<Pair<String, () -> Any?>>(
        "getSDKVersionName" to { EvlaLinSdk.getSDKVersionName(this) },
        "getCountryCode" to { EvlaLinSdk.getCountryCode() },
        "getGaId" to { EvlaLinSdk.getGaId() },
        "getInstallDays" to { EvlaLinSdk.getInstallDays() },
        "getPayTotalDollars" to { EvlaLinSdk.getPayTotalDollars() },
        "getUserPropertyCampaign" to { EvlaLinSdk.getUserPropertyCampaign() },
        "getUserPropertyCreative" to { EvlaLinSdk.getUserPropertyCreative() },
        "setUserScene(USER_LEVEL_START, 1, {\"stars\":0})" to { EvlaLinSdk.setUserScene(UserSceneConst.USER_LEVEL_START, 1, "{\"stars\":0}") },
        "setUserScene(USER_LEVEL_WIN, 1, null)" to { EvlaLinSdk.setUserScene(UserSceneConst.USER_LEVEL_WIN, 1, null) },
        "setUserScene(\"no_such_scene\", 2, null)" to { EvlaLinSdk.setUserScene("no_such_scene", 2, null) },
        "setInterTimeSceneEnable(false)" to { EvlaLinSdk.setInterTimeSceneEnable(false) },
    ) + scenes.flatMap { s ->
        listOf<Pair<String, () -> Any?>>(
            "showBannerAd(\"$s\", Bottom)" to { EvlaLinSdk.showBannerAd(s, BannerPosition.Bottom) },
            "hideBannerAd(\"$s\")" to { EvlaLinSdk.hideBannerAd(s) },
            "showNative(\"$s\", TOP)" to { EvlaLinSdk.showNative(s, NativePosition.TOP) },
            "hideNative(\"$s\")" to { EvlaLinSdk.hideNative(s) },
            "showInterAd(\"$s\")" to { EvlaLinSdk.showInterAd(s) },
            "showRewardAd(\"$s\")" to { EvlaLinSdk.showRewardAd(s) },
            "showAudioAd(\"$s\", RewardedAudioIconAd, BottomLeft)" to { EvlaLinSdk.showAudioAd(s, PlacementType.RewardedAudioIconAd, AdPosition.IconPosition.BottomLeft) },
            "showAudioAd(\"$s\", AudioBannerAd, TopCenter, 60, 0, 20)" to { EvlaLinSdk.showAudioAd(s, PlacementType.AudioBannerAd, AdPosition.BannerPosition.TopCenter, 60, 0, 20) },
        )
    } + listOf<Pair<String, () -> Any?>>(
        "setRemoveAd(INSERT, true)" to { EvlaLinSdk.setRemoveAd(AdBanType.INSERT, true) },
        "isRemoveAd(INSERT)" to { EvlaLinSdk.isRemoveAd(AdBanType.INSERT) },
        "showInterAd(\"level_end\") after setRemoveAd" to { EvlaLinSdk.showInterAd("level_end") },
        "setRemoveAd(INSERT, false)" to { EvlaLinSdk.setRemoveAd(AdBanType.INSERT, false) },
        "requestGameConfig" to { EvlaLinSdk.requestGameConfig() },
        "vibrate(100)" to { EvlaLinSdk.vibrate(100) },
        "vibrate([0, 100, 50, 100], -1)" to { EvlaLinSdk.vibrate(longArrayOf(0, 100, 50, 100), -1) },
        "vibrateCancel" to { EvlaLinSdk.vibrateCancel() },
        "shareMessage(\"Play with me\", url, Type_System)" to { EvlaLinSdk.shareMessage("Play with me", "https://example.com/game", ShareMethod.Type_System) },
        "onActivityResult(999999, RESULT_OK, null)" to { EvlaLinSdk.onActivityResult(999999, RESULT_OK, null) },
        "shareMessage(null, url, Type_FaceBook)" to { EvlaLinSdk.shareMessage(null, "https://example.com/level/2", ShareMethod.Type_FaceBook) },
        "loginFB" to { EvlaLinSdk.loginFB() },
        "getFaceBookInfo" to { EvlaLinSdk.getFaceBookInfo() },
        "getProductList" to { EvlaLinSdk.getProductList() },
        "getPurchaseInfoList" to { EvlaLinSdk.getPurchaseInfoList() },
        "requestUnAckOrderList" to { EvlaLinSdk.requestUnAckOrderList() },
    ) + products.flatMap { id ->
        listOf<Pair<String, () -> Any?>>(
            "isNonConsumablePurchased(\"$id\")" to { EvlaLinSdk.isNonConsumablePurchased(id) },
            "purchase(activity, \"$id\")" to { EvlaLinSdk.purchase(this, id) },
            (if (id.isEmpty()) "" else "token-$id").let { t -> "ackPurchase(\"$t\")" to { EvlaLinSdk.ackPurchase(t) } },
        )
    } + subs.flatMap { id ->
        listOf<Pair<String, () -> Any?>>(
            "isSubscribeValid(\"$id\")" to { EvlaLinSdk.isSubscribeValid(id) },
            "subscribe(activity, \"$id\")" to { EvlaLinSdk.subscribe(this, id) },
        )
    } + listOf<Pair<String, () -> Any?>>(
        "onNewIntent(push \"push-1\")" to { EvlaLinSdk.onNewIntent(push("push-1")) },
        "onNewIntent(push \"push-2\")" to { EvlaLinSdk.onNewIntent(push("push-2")) },
        "onNewIntent(no push id)" to { EvlaLinSdk.onNewIntent(push(null)) },
        "initFirebaseMessage(activity, push \"push-3\")" to { EvlaLinSdk.initFirebaseMessage(this, push("push-3")) },
        "onRequestPermissionsResult(10086, POST_NOTIFICATIONS, GRANTED)" to {
            // 10086 equals the SDK's notification request code and the single result is granted,
            // so the permission is tracked as granted. Another request code would be ignored, and
            // an empty result array would be tracked as not granted.
            EvlaLinSdk.onRequestPermissionsResult(10086, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        },
        "requestReview" to { EvlaLinSdk.requestReview(this) },
        "showMediationDebugger" to { EvlaLinSdk.showMediationDebugger() },
    )
}

/** Starts the example: `mvn -B test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false` (see README). */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    /** Runs the main looper [ms] ms forward in small steps, giving background work time to post back. */
    private fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        // Each step moves the looper clock 100 ms forward and runs whatever falls due.
        // idle(17_000) is 170 steps, and because the division truncates, any value under 100 ms
        // runs no steps at all.
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        // The real 5 ms pause in each step lets other threads post their results; idle(17_000)
        // therefore also spends about 0.85 s of wall time.
        Thread.sleep(5)
    }

    /**
     * One activity is taken through setup, the 17 s start wait, every entry of calls() with 6 s of
     * looper time after each, a pause and resume, and teardown. Lines beginning with == mark each
     * step.
     */
    @Test fun game() {
        println("== init(application) + registerSdkListener(activity, listener), then 17 s (Adjust timer 16 s)")
        // setup() drives create, start and resume, so onCreate and onResume have both run by the
        // time the wait begins.
        val controller = Robolectric.buildActivity(ExampleGameActivity::class.java).setup()
        // The wait outlasts the 16 s Adjust timer named in the heading, so its result is printed
        // before the first call.
        idle(17_000)
        // controller.get() returns the same activity, so this in the lambdas is the instance
        // registered with the SDK.
        for ((name, call) in controller.get().calls()) {
            println("== $name")
            // Unit results print nothing extra; a call that returns null still prints returns
            // null, since null is not Unit.
            call().let { if (it != Unit) println("  returns $it") }
            idle(6_000) // the no-ad path ends after the 5 s wait
        }
        println("== onPause / onResume")
        // Runs the forwarded onPause and onResume once more on the same activity.
        controller.pause().resume()
        idle(1_000)
        println("== onDestroy")
        // Teardown walks pause, stop and destroy in lifecycle order, so the forwarded onPause runs
        // before the SDK's onDestroy.
        controller.pause().stop().destroy()
        // Lets anything posted during teardown run and print.
        idle(1_000)
    }

    /**
     * Runs the ironSource adapters on a plain Activity with no SDK init and no listener. The 2 s
     * of looper time lets the main-looper callbacks chain from network init to the loads and then
     * to the shows.
     */
    @Test fun ironSourceAdapters() {
        hkwl.HkwlDriver.run(Robolectric.buildActivity(Activity::class.java).setup().get())
        idle(2_000)
    }
}
