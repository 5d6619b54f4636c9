/*
 * Server reply holding a status code, a message and a nullable list of scene configs.
 */
package com.evlaLin.mediation.sdk.bean

data class AdStrategyConfigList(
    // 状态码
    val code: Int,

    // 数据列表
    val data: List<AdStrategyConfig>?,

    // 消息
    val message: String
)
