/*
 * Pairs a token with an optional, mutable list of Long keys.
 */
package com.example.ad_lib.sdk.bean

data class AjConfig(
    var token: String,
    var key: MutableList<Long>?,
)
