/*
 * Serializable result with an integer code and a message; both fields lack defaults, so decoding
 * fails if either is absent.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class AckResponse(
    val code: Int,
    val message: String
)
