/*
 * Serializable holder for an app id and its server URL.
 */
package com.evlaLin.mediation.sdk.bean

@kotlinx.serialization.Serializable
data class ThinkingConfig(
    var app_id:String,
    var server_url:String,
)
