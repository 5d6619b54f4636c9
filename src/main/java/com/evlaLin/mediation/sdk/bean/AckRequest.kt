/*
 * Serializable pair of app id and purchase token, whose snake_case property names become the
 * serialized keys.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class AckRequest(
    var app_id: String,
    var purchase_token: String
)
