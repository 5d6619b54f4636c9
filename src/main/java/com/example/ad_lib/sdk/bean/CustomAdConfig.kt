/*
 * Holds one custom ad's text, image, video and link fields, plus a rating, a weight and minimum
 * and maximum RAM values.
 */
package com.example.ad_lib.sdk.bean

/**
 * As a data class, its equals and copy cover all fourteen properties, and every property can be
 * reassigned.
 */
data class CustomAdConfig(
    var adDescription: String,
    var adTitle: String,
    var appIconUrl: String,
    var appName: String,
    var backgroundUrl: String,
    var bannerUrl: String,
    var deepLink: String,
    var packName: String,
    var privacyUrl: String,
    var rating: Float,
    var videoUrl: String,
    var weight: Double,
    var minRam: Double,
    var maxRam: Double
)
