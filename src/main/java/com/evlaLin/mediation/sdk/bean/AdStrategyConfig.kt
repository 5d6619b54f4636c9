/*
 * Links one scene name to its strategy list, which may be null.
 */
package com.evlaLin.mediation.sdk.bean

data class AdStrategyConfig(
    // 场景
    val scene_name: String,

    // 策略
    val strategy: List<Strategy>?
)
