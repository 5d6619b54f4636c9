/*
 * Serializable Adjust setting: a token and an optional list of numeric keys, null by default.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class AdjustConfig(
    var token: String,
    var key: List<Long>? = null,
)
