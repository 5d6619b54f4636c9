/*
 * Mutable data class pairing a Double weight with a packName string.
 */
package com.example.ad_lib.sdk.bean

data class PromotionBean(var weight: Double, var packName: String)
