/*
 * One serializable record of the SDK's settings: nested configs plus package name, app id and
 * signatures.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

/**
 * Serialized keys match the property names exactly, and only ta_config accepts null.
 */
@Serializable
data class SDKConfig(
    val ad_config: AdConfig,
    val adjust_config: AdjustConfig,
    val fb_config: FbConfig,
    val gp_config: GpConfig,
    val package_name: String,
    val sdk_app_id: String,
    val sdk_sign: List<String>,
    val ta_config: ThinkingConfig?,
)
