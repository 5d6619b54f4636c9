/*
 * Groups the isAppKey string with nested config objects; thConfig, the fool list and odeeoConfig
 * may be null.
 */
package com.example.ad_lib.sdk.bean

data class SDKConfig(
    var isAppKey: String,
    var requestConfig: RequestConfig,
    var ajConfig: AjConfig,
    var thConfig: ThinkingConfig?,
    var gpConfig:GpConfig,
    var fool: List<String>?,
    var odeeoConfig: OdeeoConfig?
)
