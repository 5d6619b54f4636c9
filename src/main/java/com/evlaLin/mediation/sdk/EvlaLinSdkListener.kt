/*
 * Declares the callbacks through which the SDK reports results back to the app: product and
 * purchase queries, login, configuration, banner, native, interstitial, reward and audio ads,
 * sharing, push clicks, Facebook login and review. An implementation is passed to
 * EvlaLinSdk.registerSdkListener. No member has a default body, so an implementer must supply
 * every callback. Ad callbacks carry an adScene string, which lets a single listener tell several
 * placements apart.
 */
package com.evlaLin.mediation.sdk

import com.evlaLin.mediation.sdk.bean.FaceBookInfo
import com.evlaLin.mediation.sdk.bean.GameStrategy
import com.evlaLin.mediation.sdk.bean.LoginResponse
import com.evlaLin.mediation.sdk.bean.UnAckOrderBean
import com.evlaLin.mediation.sdk.enums.AdErrorCode
import com.evlaLin.mediation.sdk.enums.ProductType
import com.evlaLin.mediation.sdk.models.ProductInfo
import com.evlaLin.mediation.sdk.models.PurchaseInfo

import io.odeeo.sdk.AdUnit

/**
 * Several callbacks pair an isSuccess flag with a nullable errorMsg, so a failure report may
 * arrive without any message text.
 */
interface EvlaLinSdkListener {

    /**
     * 商品列表
     */

    fun onProductsFetched(productList: List<ProductInfo>)

    /**
     * 登录回调
     */
    fun onSdkLogin(isSuccess: Boolean, response: LoginResponse?, errorMsg: String?)

    /**
     * 获取未消耗商品列表
     */
    fun onUnAckPurchaseListFetched(unAckPurchaseList: List<UnAckOrderBean>)


    /**
     * 单个一次性 or 订阅商品列表
     */
    fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>)

    /**
     * 购买成功商品信息
     */
    fun onPurchaseSuccess(purchases: PurchaseInfo)


    /**
     * 购买失败商品信息
     */
    fun onPurchaseFail(
        productId: String,
        errorCode: Int,
        errorTypeName: String,
        errorMsg: String
    )

    /**
     * 加载商品 or 消耗商品失败信息
     */
    fun onAckPurchaseCallBack(isSuccess: Boolean, errorMsg: String?)

    /**
     * 获取BMS配置
     */
    fun onBMSConfigCallBack(isSuccess: Boolean, configJsonStr: String)

    /**
     * 获取AdjustResult
     */
    fun onAdjustCallBack(isSuccess: Boolean)

    /**
     * Banner and native ads each report show, show failure and removal keyed by adScene; failures
     * carry an AdErrorCode rather than a message string.
     */
    fun onBannerShow(adScene: String)
    fun onBannerShowFail(adScene: String, adErrorCode: AdErrorCode)
    fun onNativeShow(adScene: String)
    fun onNativeRemoved(adScene: String)
    fun onBannerRemoved(adScene: String)
    fun onNativeShowFail(adScene: String, adErrorCode: AdErrorCode)


    /**
     * Interstitials report show, close and show failure; unlike the reward video close, the
     * interstitial close carries no reward flag.
     */
    fun onInterstitialShow(adScene: String)
    fun onInterstitialClose(adScene: String)
    fun onInterstitialShowFail(adScene: String, adErrorCode: AdErrorCode)

    /**
     * Reward video failure carries an AdErrorCode like the other ad types.
     */
    fun onRewardVideoShow(adScene: String)
    fun onRewardVideoShowFail(adScene: String, adErrorCode: AdErrorCode)

    /**
     * @param isUserRewarded 是否有效
     */
    fun onRewardVideoClose(adScene: String, isUserRewarded: Boolean)

    /**
     * The map is non-null even when isSuccess is false, so implementations should test isSuccess
     * rather than rely on null to detect failure.
     */
    fun onGameStrategyUpdate(isSuccess: Boolean, strategyMap: Map<String, GameStrategy>)

    /**
     * errorMsg is nullable, so a failed share may report no message.
     */
    fun onShareCallBack(isSuccess: Boolean, errorMsg: String?)

    /**
     * 收到游戏通知
     */
    fun onPushMessageClick(pushId: String)

    /**
     * Facebook登录回调
     */
    fun onFbSuccess(info: FaceBookInfo)
    /**
     * Only onFbSuccess delivers a FaceBookInfo; cancel carries nothing.
     */
    fun onFbCancel()
    /**
     * Error carries only a non-null message string.
     */
    fun onFbError(msg:String)

    /**
     * Review has a failure callback only; no success callback is declared for it.
     */
    fun onReviewTriggerFail(errorMsg: String)

    //region odeeo相关
    /**
     * オーディオ広告の表示失敗
     * @param adScene 広告シーン名
     * @param placementType PlacementType
     * @param adErrorCode AdErrorCode
     */
    fun onAudioShowFail(adScene: String, placementType: AdUnit.PlacementType, adErrorCode: AdErrorCode)

    /**
     * オーディオ広告の表示成功
     * @param adScene 広告シーン名
     * @param placementType PlacementType
     */
    fun onAudioShow(adScene: String, placementType: AdUnit.PlacementType)

    /**
     * オーディオ広告の非表示
     * @param adScene 広告シーン名
     * @param placementType PlacementType
     */
    fun onAudioClose(adScene: String, placementType: AdUnit.PlacementType, isUserRewarded: Boolean)
    // endregion
}
