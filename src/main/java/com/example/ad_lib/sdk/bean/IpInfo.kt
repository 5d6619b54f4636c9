/*
 * Pairs a non-null Data record with an integer code and a msg string.
 */
package com.example.ad_lib.sdk.bean

data class IpInfo(
    val code: Int,
    val data: Data,
    val msg: String
)
