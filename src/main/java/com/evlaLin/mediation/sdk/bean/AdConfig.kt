package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

/**
 * 广告配置
 */
@Serializable
data class AdConfig(
    val admob_application_id: String,
    val bannerIds: List<AdPosBean>?,
    val interIds: List<AdPosBean>?,
    val is_appKey: String,
    val max_appKey: String,
    val max_review_api_key: String,
    val nativeIds: List<AdPosBean>?,
    val rewardIds: List<AdPosBean>?,
    val splashIds: List<AdPosBean>?,
    var odeeoConfig: OdeeoConfig?,
)
