/*
 * Immutable settings: a required app_id plus four nullable placement ID strings, with value
 * equality.
 */
package com.example.ad_lib.sdk.bean

data class OdeeoConfig(
    val app_id: String,
    val audio_banner_placement_id: String?,
    val audio_icon_placement_id: String?,
    val audio_rewarded_banner_placement_id: String?,
    val audio_rewarded_icon_placement_id: String?
)
