/*
 * Names a business and its app key, which defaults to empty.
 */
package com.example.ad_lib.sdk.bean

data class BusinessBean(
    var name: String,
    var appKey: String = ""
)
