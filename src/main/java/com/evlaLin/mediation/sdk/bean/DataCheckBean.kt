/*
 * Holds one purchase_type integer; decoding fails if that key is absent.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class DataCheckBean (
    val purchase_type:Int

)
