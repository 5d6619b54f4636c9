/*
 * Holds one integer purchase type, with value equality from the data class.
 */
package com.example.ad_lib.sdk.bean

data class DataCheckBean(
    val purchase_type: Int
)
