/*
 * Holds one place and IP address record; decoding fails if any of these string keys is missing.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class Data (
    val city:String,
    val district:String,
    val global:String,
    val ip_address:String,
    //国家
    val nation:String,
    //国家英文名称
    val nation_name_en:String,
    val nation_name_en_abbr:String,
    val province:String
)
