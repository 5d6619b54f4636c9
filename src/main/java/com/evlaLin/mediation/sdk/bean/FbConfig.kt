/*
 * Carries three required string settings decoded with kotlinx.serialization.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any is missing.
 */
@Serializable
public data class FbConfig(
    public val facebook_client_token: String,
    public val facebook_id: String,
    public val facebook_login_protocal_scheme: String
)
