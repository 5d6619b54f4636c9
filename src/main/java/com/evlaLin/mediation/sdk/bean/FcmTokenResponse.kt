package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

/**
 * @property code 状态码
 * @property message 返回消息
 */
@Serializable
public data class FcmTokenResponse(
    public val code: Int,
    public val message: String
)
