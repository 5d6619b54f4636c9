/*
 * Public entry point for the host app. Each method forwards to `SdkManager`, and a few add process
 * checks or default values. Setup is done by calling `init` from the Application and
 * `registerSDKCallBack` from the main activity. After that, the host must forward its activity
 * results, permission results and lifecycle calls so the SDK sees them. The remaining methods pass
 * ads, purchases, config, messaging, vibration and sharing straight through.
 */
package com.example.ad_lib.sdk

import StringCrypto.StringDecryptor

import core.SdkManager

import utils.LogUtils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import com.example.ad_lib.sdk.bean.FaceBookInfo
import com.example.ad_lib.sdk.enums.ShareMethod
import com.example.ad_lib.sdk.models.ProductInfo
import com.example.ad_lib.sdk.models.PurchaseInfo

import io.odeeo.sdk.AdPosition
import io.odeeo.sdk.AdUnit

import java.lang.ref.SoftReference

object WCommercialSDK {


    /**
     * Same as the two-argument overload with crash tracking off.
     */
    fun init(application: Application) {
        // The application is stored before the check, so it is set in every process.
        // `SdkManager.init` runs only in the main process.
        SdkManager.setMApplication(application)
        if (SdkManager.isMainProcess(application)) {
            SdkManager.init(application, false)
        }
    }

    fun init(application: Application, isTrackCrash: Boolean) {
        SdkManager.setMApplication(application)
        if (SdkManager.isMainProcess(application)) {
            SdkManager.init(application, isTrackCrash)
        }
    }

    fun registerSDKCallBack(activity: Activity, adCallBack: WCommercialSDKCallBack) {
        // The activity is held softly, so the SDK does not keep it from being collected. It is
        // stored even outside the main process.
        SdkManager.activityRef = SoftReference(activity)
        // Callbacks are registered only in the main process. Other processes just log and get no
        // callbacks.
        if(SdkManager.isMainProcess(activity)) {
            SdkManager.registerSDKCallBack(activity, adCallBack)
        }else{
            LogUtils.log(StringDecryptor.decrypt("", ""))
        }
    }

    /**
     * The host activity must call this from its own `onActivityResult`, or flows that wait on
     * results will not finish.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SdkManager.onActivityResult(requestCode, resultCode, data)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        SdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The host activity must call this and `onPause` from its own lifecycle methods, because
     * nothing here observes the activity.
     */
    fun onResume(activity: Activity) {
        SdkManager.onResume(activity)
    }

    fun onPause(activity: Activity) {
        SdkManager.onPause(activity)
    }

    fun onDestroy() {
        SdkManager.onDestroy()
    }

    fun getSDKVersionName(context: Context): String {
        return SdkManager.getSDKVersionName(context)
    }

    fun getOnlineConfig(): String {
        return SdkManager.getOnlineConfig()
    }

    fun getCountryCode(): String {
        return SdkManager.getCountryCode()
    }

    fun getGaId(): String {
        return SdkManager.getGaId()
    }

    fun getFaceBookInfo(): FaceBookInfo {
        return SdkManager.getFaceBookInfo()
    }

    fun loginFB() {
        SdkManager.loginFB()
    }

    /**
     * This and `setSplashAdDisable` read and write the same `SdkManager` remove-ad flag.
     */
    fun isSplashAdDisable(): Boolean {
        return SdkManager.isRemoveAd()
    }

    fun setSplashAdDisable(isRemoveAd: Boolean) {
        SdkManager.setRemoveAd(isRemoveAd)
    }

    fun showMediationDebugger() {
        SdkManager.showMediationDebugger()
    }

    fun setOpenLog(isOpenLog: Boolean) {
        SdkManager.setOpenLog(isOpenLog)
    }

    fun purchase(activity: Activity, productId: String) {
        SdkManager.purchase(activity, productId)
    }

    fun subscribe(activity: Activity, productId: String) {
        SdkManager.subscribe(activity, productId)
    }

    fun isNonConsumablePurchased(productId: String): Boolean {
        return SdkManager.isNonConsumablePurchased(productId)
    }

    fun isSubscribeValid(productId: String): Boolean {
        return SdkManager.isSubscribeValid(productId)
    }

    fun getPurchaseInfoList(): List<PurchaseInfo> {
        return SdkManager.getPurchaseInfoList()
    }

    fun getProductList(): List<ProductInfo> {
        return SdkManager.getProductList()
    }

    fun setWLogListener(listener: WLogListener) {
        SdkManager.setWLogListener(listener)
    }


    fun initFirebaseMessage(activity: Activity, messageIntent: Intent) {
        SdkManager.initFirebaseMessage(activity, messageIntent)
    }

    fun getUserPropertyCreative(): String {
        return SdkManager.getUserPropertyCreative()
    }

    fun getUserPropertyCampaign(): String {
        return SdkManager.getUserPropertyCampaign()
    }




    fun showBannerAd() {
        SdkManager.showBannerAd()
    }

    fun showBannerAd(location: Int) {
        SdkManager.showBannerAd(location)
    }

    fun hideBannerAd() {
        SdkManager.hideBannerAd()
    }

    fun showRewardAd() {
        SdkManager.showRewardAd()
    }

    fun showInterAd() {
        SdkManager.showInterAd()
    }

    fun showNative(location: Int, leftRightPadding: Int, topBottomPadding: Int) {
        SdkManager.showNative(location, leftRightPadding, topBottomPadding)
    }

    fun hideNative() {
        SdkManager.hideNative()
    }

    fun requestReview(activity: Activity) {
        SdkManager.requestReview(activity)
    }

    /**
     * Always passes true as `requestFCMToken`'s only argument.
     */
    fun requestFCMToken() {
        SdkManager.requestFCMToken(true)
    }

    fun vibrate(milliseconds: Long) {
        SdkManager.vibrate(milliseconds)
    }

    fun vibrateCancel() {
        SdkManager.vibrateCancel()
    }

    fun vibrate(pattern: LongArray, repeat: Int) {
        SdkManager.vibrate(pattern, repeat)
    }

    fun shareMessage(shareTitle: String, shareUrl: String, shareMethod: ShareMethod) {
        SdkManager.shareMessage(shareTitle, shareUrl, shareMethod)
    }


    /**
     * Uses a size of 84 and zero x and y offsets.
     */
    fun showAudioAd(placementType: AdUnit.PlacementType, adPosition: AdPosition) {
        showAudioAd(placementType, adPosition, 84, 0, 0)
    }

    fun showAudioAd(
        placementType: AdUnit.PlacementType,
        adPosition: AdPosition,
        size: Int,
        xOffset: Int,
        yOffset: Int
    ) {
        SdkManager.showAudioAd(placementType, adPosition, size, xOffset, yOffset)
    }
}
