/*
 * Serializable ad configuration entry that pairs a name and AdType with business and position
 * strings.
 */
package com.evlaLin.mediation.sdk.bean

import app.ads.AdType
import kotlinx.serialization.Serializable

@Serializable
data class AdConfigBean (
    var name: String,
    var type: AdType,
    var business: String,
    var adPosition: String
)
