/*
 * Exposes the SDK's public API as one Kotlin object whose functions hand their arguments unchanged
 * to the shared AdInitializer.instance and return its result. All state, such as the application,
 * the activity, the listener and ad or purchase data, is held by that instance and not here. Only
 * init and registerSdkListener do more than delegate: each first stores a reference on the
 * instance (the Application, or a SoftReference to the Activity) and then asks isMainProcess
 * whether to go on. Nullability of each parameter is fixed here and passed through as declared.
 */
package com.evlaLin.mediation.sdk

import StringCrypto.StringDecryptor

import app.ads.AdInitializer

import app.core.Logger

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import com.evlaLin.mediation.sdk.bean.FaceBookInfo
import com.evlaLin.mediation.sdk.enums.AdBanType
import com.evlaLin.mediation.sdk.enums.BannerPosition
import com.evlaLin.mediation.sdk.enums.NativePosition
import com.evlaLin.mediation.sdk.enums.ShareMethod
import com.evlaLin.mediation.sdk.models.ProductInfo
import com.evlaLin.mediation.sdk.models.PurchaseInfo

import io.odeeo.sdk.AdPosition
import io.odeeo.sdk.AdUnit

import java.lang.ref.SoftReference

object EvlaLinSdk {

    fun init(application: Application) {
        // mApplication is assigned before the process check, so it is set in every process that
        // calls init. The full AdInitializer.init runs only when isMainProcess returns true; in
        // any other process init returns after that single assignment.
        val mAdInitializer = AdInitializer.instance
        mAdInitializer.mApplication = application
        // 判断是否为主进程
        if (mAdInitializer.isMainProcess(application)) {
            mAdInitializer.init(application)
        }
    }

    fun getCountryCode(): String {
        return AdInitializer.instance.getCountryCode()
    }


    fun isRemoveAd(adBanType: AdBanType): Boolean {
        return AdInitializer.instance.isRemoveAd(adBanType)
    }

    fun setRemoveAd(adBanType: AdBanType, isRemoveAd: Boolean) {
        AdInitializer.instance.setRemoveAd(adBanType, isRemoveAd)
    }

    fun getSDKVersionName(context: Context): String {
        return AdInitializer.instance.getSDKVersionName(context)
    }

    fun getFaceBookInfo(): FaceBookInfo? {
        return AdInitializer.instance.getFaceBookInfo()
    }

    fun getUserPropertyCampaign(): String {
        return AdInitializer.instance.getUserPropertyCampaign()
    }

    fun getUserPropertyCreative(): String {
        return AdInitializer.instance.getUserPropertyCreative()
    }

    /**
     * 是否开启日志
     */
    fun setOpenLog(isOpenLog: Boolean) {
        AdInitializer.instance.setOpenLog(isOpenLog)
    }

    /**
     * 获取结果
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        AdInitializer.instance.onActivityResult(requestCode, resultCode, data)


    /**
     * 注册回调
     */
    fun registerSdkListener(activity: Activity?, listener: EvlaLinSdkListener) {
        // activityRef is replaced on every call, even when activity is null or the process check
        // fails, so any earlier Activity reference is dropped either way. Because it is a
        // SoftReference, the Activity can still be reclaimed under memory pressure, and readers of
        // activityRef may find it cleared.
        val mAdInitializer = AdInitializer.instance
        mAdInitializer.activityRef = SoftReference(activity)
        // The nullable activity is what the process check receives; the listener is handed on only
        // when the check passes, otherwise nothing but a log line is written and the listener is
        // not kept here.
        if (mAdInitializer.isMainProcess(activity)) {
            mAdInitializer.registerSdkListener(activity, listener)
        } else {
            Logger.log(StringDecryptor.decrypt("","")
            )
        }
    }

    fun setWLogListener(listener: WLogListener) {
        AdInitializer.instance.setWLogListener(listener)
    }

    /**
     * 分享
     */
    fun shareMessage(shareTitle: String?, shareUrl: String, shareMethod: ShareMethod) {
        // The title may be null but the URL may not; shareMethod selects the channel and is passed
        // through untouched.
        AdInitializer.instance.shareMessage(shareTitle, shareUrl, shareMethod)
    }

    fun vibrateCancel() {
        AdInitializer.instance.vibrateCancel()
    }

    /**
     * 设置震动
     * 例如: long[] pattern={0,100},
     *    上面数组定义为震动模式为：一开始不延迟，立刻启动模块，启动后持续震动100ms。
     *    -1代表不重复，非-1代表循环该震动模式
     */
    fun vibrate(milliseconds: Long) {
        AdInitializer.instance.vibrate(milliseconds)
    }

    /**
     * Pattern overload: by the convention in the comment above, a pattern of {0, 100} with repeat
     * -1 starts at once, vibrates for 100 ms and does not loop.
     */
    fun vibrate(pattern: LongArray, repeat: Int) {
        AdInitializer.instance.vibrate(pattern, repeat)
    }


    /**
     * 展示banner
     */
    fun showBannerAd(adScene: String?, bannerPosition: BannerPosition) {
        AdInitializer.instance.showBannerAd(adScene, bannerPosition)
    }

    fun hideBannerAd(adScene: String) {
        AdInitializer.instance.hideBannerAd(adScene)
    }

    fun showNative(adScene: String?, nativePosition: NativePosition) {
        AdInitializer.instance.showNative(adScene, nativePosition)
    }

    fun hideNative(adScene: String) {
        AdInitializer.instance.hideNative(adScene)
    }

    /**
     * 显示插屏广告
     */
    fun showInterAd(adScene: String) {
        AdInitializer.instance.showInterAd(adScene)
    }

    /**
     * 设置插屏广告是否需要判断时间
     */
    fun setInterTimeSceneEnable(isEnable:Boolean) {
        AdInitializer.instance.setInterTimeSceneEnable(isEnable)
    }


    /**
     * 显示激励广告
     */
    fun showRewardAd(adScene: String) {
        AdInitializer.instance.showRewardAd(adScene)
    }

    /**
     * 通知回调结果
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) = AdInitializer.instance.onRequestPermissionsResult(
        requestCode,
        permissions,
        grantResults
    )

    /**
     * 首页配置更新
     */
    fun requestGameConfig() {
        AdInitializer.instance.requestGameConfig()
    }

    /**
     * 用户场景更新
     */
    fun setUserScene(scene: String, level: Int, paramsJsonStr: String?) {
        AdInitializer.instance.setUserScene(scene, level, paramsJsonStr)
    }

    fun isNonConsumablePurchased(productId: String): Boolean {
        return AdInitializer.instance.isNonConsumablePurchased(productId)
    }

    fun isSubscribeValid(productId: String): Boolean {
        return AdInitializer.instance.isSubscribeValid(productId)
    }

    fun getProductList(): List<ProductInfo> {
        return AdInitializer.instance.getProductList()
    }

    fun getPurchaseInfoList(): List<PurchaseInfo> {
        return AdInitializer.instance.getPurchaseInfoList()
    }

    /**
     * purchase and subscribe take the same arguments and differ only in which AdInitializer method
     * receives the productId; a null activity is forwarded as is.
     */
    fun purchase(activity: Activity?, productId: String) =
        AdInitializer.instance.purchase(activity, productId)


    fun subscribe(activity: Activity?, productId: String) =
        AdInitializer.instance.subscribe(activity, productId)

    fun ackPurchase(purchaseToken: String) =
        AdInitializer.instance.ackPurchase(purchaseToken)

    /**
     * The lifecycle hooks are plain pass-throughs; nothing here tracks whether onPause, onResume,
     * onNewIntent and onDestroy arrive in lifecycle order, and onDestroy takes no Activity.
     */
    fun onPause(activity: Activity) = AdInitializer.instance.onPause(activity)

    fun onResume(activity: Activity) = AdInitializer.instance.onResume(activity)

    fun onNewIntent(intent: Intent) = AdInitializer.instance.onNewIntent(intent)

    fun onDestroy() = AdInitializer.instance.onDestroy()

    fun getPayTotalDollars(): Float = AdInitializer.instance.getPayTotalDollars()

    fun getInstallDays(): Int = AdInitializer.instance.getInstallDays()

    fun getGaId(): String = AdInitializer.instance.getGaId()

    fun loginFB() = AdInitializer.instance.loginFB()

    /**
     * The name says request, but the call goes to getUnAckOrderList and its result is returned
     * unchanged.
     */
    fun requestUnAckOrderList() = AdInitializer.instance.getUnAckOrderList()

    fun showMediationDebugger() = AdInitializer.instance.showMediationDebugger()

    fun initFirebaseMessage(activity: Activity?, messageIntent: Intent) =
        AdInitializer.instance.initFirebaseMessage(activity, messageIntent)

    fun requestReview(activity: Activity) =
        AdInitializer.instance.requestReview(activity)

    //region odeeo相关
    // 默认尺寸 84，无偏移
    fun showAudioAd(adScene: String?, placementType: AdUnit.PlacementType, adPosition: AdPosition) =
        showAudioAd(adScene, placementType, adPosition, 84, 0, 0)

    /**
     * Full form of showAudioAd: a call to the short overload such as showAudioAd(scene, type, pos)
     * becomes showAudioAd(scene, type, pos, 84, 0, 0). size, xOffset and yOffset are not checked
     * here, so any range limits must be applied inside AdInitializer.
     */
    fun showAudioAd(adScene: String?, placementType: AdUnit.PlacementType, adPosition: AdPosition,
        size: Int,
        xOffset: Int,   //偏移量
        yOffset: Int) =
        AdInitializer.instance.showAudioAd(adScene, placementType, adPosition, size, xOffset, yOffset)
    //endregion

}
