/*
 * Describes one store product: its id, its kind, title, description and formatted price, its price
 * in micros, and its currency code.
 */
package com.evlaLin.mediation.sdk.models

import com.evlaLin.mediation.sdk.enums.SkuProductType

data class ProductInfo(
    val product: String,
    val skuProductType: SkuProductType,
    val title: String,
    val description: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String
)
