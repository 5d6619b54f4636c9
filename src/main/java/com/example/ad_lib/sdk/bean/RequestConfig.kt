/*
 * Mutable data class holding app_name and app_id, both non-null strings.
 */
package com.example.ad_lib.sdk.bean

data class RequestConfig(var app_name:String,var app_id:String)
