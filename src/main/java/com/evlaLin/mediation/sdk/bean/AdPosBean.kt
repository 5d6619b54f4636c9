/*
 * Serializable pair of ad position and ad type, both kept as plain strings.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class AdPosBean(
    val ad_pos: String,
    val ad_type: String,
)
