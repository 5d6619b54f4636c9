/*
 * Models a login API reply (code, message and an optional LoginResponse) for
 * kotlinx.serialization; data may be null.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
internal data class UserLoginApiResponse(
    val code: Int,
    val message: String,
    val data: LoginResponse?
)
