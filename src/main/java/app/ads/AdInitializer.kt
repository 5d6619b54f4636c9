/*
 * Implements the SDK's public calls in one singleton. init stores the application, reads
 * sdk_config.json and starts usage tracking, network listening, ad strategy and analytics; only
 * when a config was read does it go on to Facebook, billing and the advertising id. Each of these
 * runs inside step, so a failure is logged and the rest go on. registerSdkListener keeps the
 * game's listener and activity and starts the consent request, calling initAd directly when there
 * is no activity or the request throws; ads start only once both an activity and a config are
 * held. Most other methods forward to AdManager, BillingManager, PrefsStore and helpers, using
 * activityRef, which onResume refreshes, wherever an activity is needed.
 */
package app.ads

import StringCrypto.StringDecryptor
import ad.strategy.AdStrategyManager
import ad.strategy.GameStrategyManager
import ad.strategy.NetworkMonitor
import ad.strategy.UserInfoManager
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.ads.loader.AdMobBusiness
import app.ads2.AdBusinessProvider
import app.ads2.AdFactory
import app.billing.BillingManager
import app.billing.SdkBillingListener
import app.core.DeviceIdentifier
import app.core.GsonUtil
import app.core.Logger
import app.core.MainThread
import app.core.PrefsStore
import app.core.ShareHelper
import app.core.ThinkingTracker
import app.core.VibrationHelper
import app.facebook.FaceBookAvatarCallback
import app.facebook.FacebookGraphCallback
import app.fcm.FcmTokenUploader
import app.loading.LoadingDialog
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig as AdjustSdkConfig
import com.applovin.sdk.AppLovinSdk
import com.evlaLin.mediation.ad.UserUsageManager
import com.evlaLin.mediation.ad.ironSource.IronSourceBusiness
import com.evlaLin.mediation.ad.max.MaxBusiness
import com.evlaLin.mediation.ad.odeeo.OdeeoBusiness
import com.evlaLin.mediation.sdk.EvlaLinSdkListener
import com.evlaLin.mediation.sdk.WLogListener
import com.evlaLin.mediation.sdk.bean.FaceBookInfo
import com.evlaLin.mediation.sdk.bean.SDKConfig
import com.evlaLin.mediation.sdk.enums.AdBanType
import com.evlaLin.mediation.sdk.enums.BannerPosition
import com.evlaLin.mediation.sdk.enums.NativePosition
import com.evlaLin.mediation.sdk.enums.ShareMethod
import com.evlaLin.mediation.sdk.models.ProductInfo
import com.evlaLin.mediation.sdk.models.PurchaseInfo
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.mediationsdk.IronSource
import consent.ConsentHelper
import io.odeeo.sdk.AdPosition
import io.odeeo.sdk.AdUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import review.ReviewHelper
import java.lang.ref.SoftReference
import kotlin.jvm.internal.Ref

/**
 * SDK 入口实现：加载配置、启动各子系统、隐私同意流程、广告与支付
 * EN: the facade's implementation: config, subsystems, consent chain, ads and billing
 */
object AdInitializer : AdBusinessProvider {
    private const val SDK_VERSION_NAME = "1.0.0"
    private const val NOTIFICATION_REQUEST_CODE = 10086

    /**
     * Exposes the object to Java as a static field that refers to the singleton itself.
     */
    @JvmField
    val instance = this

    /**
     * Set first thing in init. Reading it earlier throws UninitializedPropertyAccessException,
     * which is caught and logged only where the use sits inside step.
     */
    lateinit var mApplication: Application
    /**
     * A soft reference, so the activity can be cleared. Most users skip or return when get() gives
     * null; purchase and subscribe pass the null on as it is.
     */
    var activityRef: SoftReference<Activity?> = SoftReference(null)
    var mEvlaLinSdkListener: EvlaLinSdkListener? = null
    var mWLogListener: WLogListener? = null
    var mFacebookAppEventsLogger: AppEventsLogger? = null

    /**
     * mIsAdjustInitSuccess stops initAdjust from running twice. While mIsAdjustTimerOut is true,
     * each new attribution is also reported through onAdjustCallBack(true).
     */
    var mIsAdjustInitSuccess = false
    var mIsAdjustTimerOut = false
    @JvmField
    var adjustResult: AdjustAttribution? = null
    @JvmField
    var adjustTimerRunning = false

    private var openLog = false
    private var sdkConfig: SDKConfig? = null
    private var isAdInit = false
    private var loadingDialog: LoadingDialog? = null
    private var messageIntent: Intent? = null
    private var fbCallbackManager: CallbackManager? = null

    fun isOpenLog(): Boolean = openLog

    /**
     * Afterwards calls ThinkingTracker.checkTaLog so that the tracker can read the new flag.
     */
    fun setOpenLog(isOpenLog: Boolean) {
        openLog = isOpenLog
        ThinkingTracker.checkTaLog()
    }

    fun getSdkConfig(): SDKConfig? = sdkConfig

    /**
     * Compares the process name with the package name, which is the default name of an app's main
     * process. A null context falls back to mApplication, and Application.getProcessName needs API
     * 28.
     */
    fun isMainProcess(context: Context?): Boolean {
        return Application.getProcessName() == (context ?: mApplication).packageName
    }

    /**
     * Runs block and catches any Throwable, Errors included, logging it as name failed: e. One
     * failing subsystem therefore never aborts the caller, but the caller cannot tell that the
     * step failed.
     */
    private fun step(name: String, block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            Logger.logReleaseE(msg = "$name failed: $e")
        }
    }

    fun init(application: Application) {
        mApplication = application
        step("config") {
            // A missing asset or malformed JSON is logged by step and leaves sdkConfig null.
            val text = application.assets.open("sdk_config.json").bufferedReader().use { it.readText() }
            // ignoreUnknownKeys lets the file carry fields that SDKConfig lacks.
            sdkConfig = Json { ignoreUnknownKeys = true }.decodeFromString<SDKConfig>(text)
        }
        step("usage") { UserUsageManager.registerActivityLifecycleCallbacks() }
        step("network") { NetworkMonitor.startListeningNetwork() }
        step("adStrategy") { AdStrategyManager.initAdStrategyConfig() }
        step("analytics") { ThinkingTracker.getInstance() }
        // Without a config the remaining steps are skipped and initAd later returns early, so no
        // ads load.
        val config = sdkConfig ?: return
        step("facebook") {
            // Facebook's ids are set before sdkInitialize so that it starts with them.
            FacebookSdk.setApplicationId(config.fb_config.facebook_id)
            FacebookSdk.setClientToken(config.fb_config.facebook_client_token)
            FacebookSdk.sdkInitialize(application)
            mFacebookAppEventsLogger = AppEventsLogger.newLogger(application)
        }
        step("billing") { BillingManager.init(application, config.gp_config, SdkBillingListener) }
        step("gaid") { DeviceIdentifier.getAdvertisingIdInfoAsyn(application) }
    }

    /**
     * The listener is stored first so that callbacks raised during consent reach it. With a null
     * activity, activityRef keeps its old value, so if no activity was ever held, initAd returns
     * without loading ads.
     */
    fun registerSdkListener(activity: Activity?, listener: EvlaLinSdkListener) {
        mEvlaLinSdkListener = listener
        if (activity != null) {
            activityRef = SoftReference(activity)
            try {
                // A consent request that throws falls back to initAd, so ads do not wait on
                // consent.
                ConsentHelper.requestConsentInfoUpdate(activity, IpInfoCallback(Ref.BooleanRef(), activity))
            } catch (e: Throwable) {
                Logger.logReleaseE(msg = "consent failed: $e")
                initAd()
            }
        } else {
            initAd()
        }
    }

    /**
     * isAdInit is set only once an activity and a config are both present, so an early call that
     * returns can be repeated later, e.g. after onResume sets the activity. Once it is set, every
     * later call returns at once, and a failed AdManager.init is logged but not retried.
     */
    fun initAd() {
        if (isAdInit) return
        val activity = activityRef.get() ?: return
        val config = sdkConfig ?: return
        isAdInit = true
        step("ads") { AdManager.init(activity, config, this) }
    }

    /**
     * Maps a mediation network name to its ad factory; any other name gives null.
     */
    override fun getAdBusiness(name: String): AdFactory? {
        return when (name) {
            StringDecryptor.decrypt("", "") -> MaxBusiness
            StringDecryptor.decrypt("", "") -> IronSourceBusiness
            StringDecryptor.decrypt("", "") -> AdMobBusiness
            StringDecryptor.decrypt("", "") -> OdeeoBusiness
            else -> null
        }
    }

    /**
     * Stored per ban type under the enum's name, e.g. INSERT, and read as false when never set.
     */
    fun isRemoveAd(adBanType: AdBanType): Boolean = PrefsStore.getBoolean(adBanType.name, false)

    fun setRemoveAd(adBanType: AdBanType, isRemoveAd: Boolean) = PrefsStore.putBoolean(adBanType.name, isRemoveAd)

    /**
     * A thrown error and a null code both give an empty string.
     */
    fun getCountryCode(): String = try {
        UserInfoManager.getCountryCode() ?: ""
    } catch (e: Throwable) {
        Logger.logReleaseE(msg = "country code failed: $e")
        ""
    }

    fun getSDKVersionName(context: Context): String = SDK_VERSION_NAME

    /**
     * Any exception while reading or parsing the stored info yields null.
     */
    fun getFaceBookInfo(): FaceBookInfo? = try {
        GsonUtil.fromJson(PrefsStore.getString(StringDecryptor.decrypt("", "")), FaceBookInfo::class.java)
    } catch (e: Exception) {
        null
    }

    fun getUserPropertyCampaign(): String = adjustResult?.campaign ?: ""

    fun getUserPropertyCreative(): String = adjustResult?.creative ?: ""

    fun setWLogListener(listener: WLogListener) {
        mWLogListener = listener
        Logger.onLogListenerInitialized()
    }

    fun getPayTotalDollars(): Float = PrefsStore.getFloat(StringDecryptor.decrypt("", ""), 0f)

    fun getInstallDays(): Int = UserInfoManager.getInstallDays()

    fun getGaId(): String = DeviceIdentifier.gaId ?: ""

    /**
     * The share is dropped when no activity is held; a null title is shared as an empty string.
     */
    fun shareMessage(shareTitle: String?, shareUrl: String, shareMethod: ShareMethod) {
        val activity = activityRef.get() ?: return
        ShareHelper.shareMessage(activity, shareTitle ?: "", shareUrl, shareMethod)
    }

    fun vibrate(milliseconds: Long) = step("vibrate") { VibrationHelper.vibrate(mApplication, milliseconds) }

    fun vibrate(pattern: LongArray, repeat: Int) = step("vibrate") { VibrationHelper.vibrate(mApplication, pattern, repeat) }

    fun vibrateCancel() = step("vibrate") { VibrationHelper.vibrateCancel(mApplication) }

    /**
     * Passes the scene now shown, together with a BannerShowAction for the new scene and position,
     * to AdManager.hideBannerAd; a null scene becomes an empty string.
     */
    fun showBannerAd(adScene: String?, bannerPosition: BannerPosition) {
        AdManager.hideBannerAd(AdManager.mBannerShowScene, BannerShowAction(adScene ?: "", bannerPosition))
    }

    fun hideBannerAd(adScene: String) = AdManager.hideBannerAd(adScene)

    fun showNative(adScene: String?, nativePosition: NativePosition) =
        AdManager.showNative(adScene ?: "", true, nativePosition)

    fun hideNative(adScene: String) = AdManager.hideNative(adScene)

    fun showInterAd(adScene: String) = AdManager.showInterAd(adScene, true)

    fun setInterTimeSceneEnable(isEnable: Boolean) {
        AdManager.mInterPlayTimeSceneEnable = isEnable
    }

    /**
     * When an activity is held, any earlier loading dialog is dismissed before a new one is shown,
     * so at most one dialog is referenced. The ad is requested even without an activity, in which
     * case no dialog is shown.
     */
    fun showRewardAd(adScene: String) {
        activityRef.get()?.let { activity ->
            hideLoadingDialog()
            loadingDialog = LoadingDialog(activity).also { it.show() }
        }
        AdManager.showRewardAd(adScene)
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showAudioAd(
        adScene: String?, placementType: AdUnit.PlacementType, adPosition: AdPosition,
        size: Int, xOffset: Int, yOffset: Int
    ) = AdManager.showAudioAd(adScene ?: "", placementType, adPosition, size, xOffset, yOffset)

    /**
     * Only request code 10086 is tracked, and only as granted when the first result is
     * PERMISSION_GRANTED. An empty result array or a denial is tracked as not granted.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == NOTIFICATION_REQUEST_CODE) {
            ThinkingTracker.trackIsUploadPostPermission(
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            )
        }
    }

    /**
     * The user's uuid serves as the token; the fetch task throttles fetches to once per 30
     * minutes.
     */
    fun requestGameConfig() = GameStrategyManager.requestAllGameStrategy(UserInfoManager.getUuid())

    fun setUserScene(scene: String, level: Int, paramsJsonStr: String?) =
        UserUsageManager.setUserScene(scene, level, paramsJsonStr)

    fun isNonConsumablePurchased(productId: String): Boolean = BillingManager.isNonConsumablePurchased(productId)

    fun isSubscribeValid(productId: String): Boolean = BillingManager.isSubscribeValid(productId)

    fun getProductList(): List<ProductInfo> = BillingManager.getProductList()

    fun getPurchaseInfoList(): List<PurchaseInfo> = BillingManager.getPurchaseInfoList()

    /**
     * A null activity falls back to the held one, which may itself be null.
     */
    fun purchase(activity: Activity?, productId: String) =
        BillingManager.purchase(activity ?: activityRef.get(), productId)

    fun subscribe(activity: Activity?, productId: String) =
        BillingManager.subscribe(activity ?: activityRef.get(), productId)

    /**
     * Returns at once; the ack itself runs on the main dispatcher.
     */
    fun ackPurchase(purchaseToken: String) {
        CoroutineScope(Dispatchers.Main).launch { purchaseAckCoroutine(purchaseToken) }
    }

    fun getUnAckOrderList() {
        CoroutineScope(Dispatchers.Main).launch { unAckOrderQuery() }
    }

    fun onPause(activity: Activity) = IronSource.onPause(activity)

    /**
     * Makes the resumed activity the one that later calls use.
     */
    fun onResume(activity: Activity) {
        activityRef = SoftReference(activity)
        IronSource.onResume(activity)
    }

    /**
     * A missing or empty push id is ignored; otherwise the click is first tracked and then
     * reported.
     */
    fun onNewIntent(intent: Intent) {
        val pushId = intent.getStringExtra(StringDecryptor.decrypt("", ""))
        if (!pushId.isNullOrEmpty()) {
            ThinkingTracker.trackSDKPushClick(pushId)
            mEvlaLinSdkListener?.onPushMessageClick(pushId)
        }
    }

    /**
     * Each teardown runs in its own step, so one failing business does not stop the rest from
     * being destroyed; the loading dialog is dismissed last.
     */
    fun onDestroy() {
        step("network") { NetworkMonitor.unregisterNetworkCallBack() }
        step("billing") { BillingManager.release() }
        AdManager.mBusinessMap.values.forEach { business -> step("business") { business.destroy(mApplication) } }
        hideLoadingDialog()
    }

    /**
     * Keeps the intent for getMessageIntent. On API 33 and later it asks for POST_NOTIFICATIONS
     * with code 10086, whose result comes back through onRequestPermissionsResult. The push id is
     * read from the activity's own intent, not from messageIntent, and the FCM token is requested
     * even without an activity.
     */
    fun initFirebaseMessage(activity: Activity?, messageIntent: Intent) {
        this.messageIntent = messageIntent
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_REQUEST_CODE)
            }
            activity.intent?.let { onNewIntent(it) }
        }
        requestFCMToken()
    }

    fun getMessageIntent(): Intent? = messageIntent

    /**
     * The token arrives asynchronously; on success it is uploaded, and on failure the exception is
     * logged.
     */
    fun requestFCMToken() = step("fcm token") {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                FcmTokenUploader.uploadFcmToken(task.result)
            } else {
                Logger.logReleaseE(msg = "fcm token failed: ${task.exception}")
            }
        }
    }

    /**
     * Needs a held activity. A fresh CallbackManager is stored so that onActivityResult can
     * forward the login result to it. On success a FaceBookInfo is built from the user id and the
     * profile name, empty when there is no profile, and handed to a graph request; cancel and
     * error go straight to the listener.
     */
    fun loginFB() {
        val activity = activityRef.get() ?: return
        val callbackManager = CallbackManager.Factory.create()
        fbCallbackManager = callbackManager
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val token = result.accessToken
                val info = FaceBookInfo(token.userId, Profile.getCurrentProfile()?.name ?: "", "")
                GraphRequest.newGraphPathRequest(
                    token, StringDecryptor.decrypt("", ""), FacebookGraphCallback(FaceBookAvatarCallback(info))
                ).executeAsync()
            }

            override fun onCancel() {
                mEvlaLinSdkListener?.onFbCancel()
            }

            override fun onError(error: FacebookException) {
                mEvlaLinSdkListener?.onFbError(error.message ?: "")
            }
        })
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf(StringDecryptor.decrypt("", "")))
    }

    /**
     * Both handlers receive every result; fbCallbackManager stays null until loginFB has run.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ShareHelper.onActivityResult(requestCode, resultCode, data)
        fbCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs once and needs the config. Each attribution is stored for the campaign and creative
     * getters. The timeout timer is posted to the UI thread, and adjustTimerRunning is set right
     * after posting, possibly before the timer itself has started.
     */
    fun initAdjust() {
        if (mIsAdjustInitSuccess) return
        val config = sdkConfig ?: return
        val adjustConfig = AdjustSdkConfig(mApplication, config.adjust_config.token, AdjustSdkConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.setOnAttributionChangedListener { attribution ->
            adjustResult = attribution
            if (mIsAdjustTimerOut) {
                mEvlaLinSdkListener?.onAdjustCallBack(true)
            }
        }
        Adjust.onCreate(adjustConfig)
        mIsAdjustInitSuccess = true
        MainThread.runOnUIThread { AdjustTimeoutTimer().start() }
        adjustTimerRunning = true
    }

    fun showMediationDebugger() = AppLovinSdk.getInstance(mApplication).showMediationDebugger()

    fun requestReview(activity: Activity) = ReviewHelper.requestReviewFlow(activity)
}
