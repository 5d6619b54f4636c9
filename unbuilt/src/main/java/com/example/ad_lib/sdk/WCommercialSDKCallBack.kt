/*
 * Declares the callbacks an implementer receives for ad display events (audio, banner, native,
 * card, interstitial and rewarded video), Facebook results, token, config and share results, and
 * in-app purchase and review outcomes. Every method except onAdjustCallBack is abstract, so
 * implementing classes must override all of the others, while onAdjustCallBack does nothing by
 * default.
 */
package com.example.ad_lib.sdk

import com.example.ad_lib.sdk.bean.FaceBookInfo
import com.example.ad_lib.sdk.enums.ProductType
import com.example.ad_lib.sdk.models.ProductInfo
import com.example.ad_lib.sdk.models.PurchaseInfo
import io.odeeo.sdk.AdUnit

interface WCommercialSDKCallBack {
    fun onAudioShow(placementType: AdUnit.PlacementType)

    fun onAudioClose(placementType: AdUnit.PlacementType, isUserRewarded: Boolean)

    fun onAudioShowFail(placementType: AdUnit.PlacementType, msg: String)

    fun onBannerShow()

    fun onBannerShowFail(msg: String)

    fun onNativeShow()

    fun onNativeShowFail(msg: String)

    fun onCardAdShow()

    fun onCardAdShowFail(msg: String)

    /**
     * Interstitial callbacks default actualAdType to 2 when the caller omits it. Overrides inherit
     * this default and cannot declare their own.
     */
    fun onInterstitialShow(actualAdType: Int = 2)

    fun onInterstitialShowFail(msg: String, actualAdType: Int = 2)

    fun onInterstitialClose(actualAdType: Int = 2)

    /**
     * Rewarded-video callbacks default actualAdType to 1, unlike the interstitial ones above, so a
     * call without it reports 1.
     */
    fun onRewardVideoShow(actualAdType: Int = 1)

    fun onRewardVideoShowFail(msg: String, actualAdType: Int = 1)

    fun onRewardVideoClose(actualAdType: Int = 1)

    fun onRewardVideoFinish(actualAdType: Int = 1)

    fun onBannerRemoved()

    fun onNativeRemoved()

    fun onCardAdRemoved()

    fun onFbSuccess(msg: FaceBookInfo)

    fun onFbCancel()

    fun onFbError(msg: String)

    fun onAdjustCallBack(isSuccess: Boolean) {}

    fun onFCMTokenCallBack(isSuccess: Boolean, token: String, errorMsg: String)

    fun onBMSConfigCallBack(isSuccess: Boolean, configJsonStr: String)

    fun onShareCallBack(isSuccess: Boolean, errorMsg: String)

    // 内购
    fun onProductsFetched(productList: List<ProductInfo>)

    fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>)

    fun onPurchaseSuccess(purchases: PurchaseInfo)

    /**
     * A failure reports the product id along with a numeric code, a type name and a message as
     * separate fields.
     */
    fun onPurchaseFail(
        productId: String,
        errorCode: Int,
        errorTypeName: String,
        errorMsg: String
    )

    fun onReviewTriggerFail(errorMsg: String)
}
