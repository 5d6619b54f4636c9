/*
 * Holds one ad slot's name, type, business and optional position.
 */
package com.example.ad_lib.sdk.bean

data class AdConfigBean(
    var name: String,

    /**
     *  广告类型
     */
    var type: String,
    var business: String,
    //广告位置
    var adPosition: String? = ""
)
