/*
 * Serializable product record pairing an identifier with its price held as text.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProduceBean (

    var productId: String,
    var dollar_price: String // 美元价格

    )
