/*
 * Pairs a privacy string with a mutable list of ads that may be null.
 */
package com.example.ad_lib.sdk.bean

data class CustomConfig(var adPrivacy: String, var adCustomList: MutableList<CustomAdConfig>?)
