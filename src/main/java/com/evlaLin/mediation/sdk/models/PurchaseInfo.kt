/*
 * Describes one purchase: its product, the original JSON and signature, its kind, token, order id
 * and quantity, and the purchased and acknowledged flags.
 */
package com.evlaLin.mediation.sdk.models

import com.evlaLin.mediation.sdk.enums.SkuProductType

data class PurchaseInfo(
    val product: String,
    val originalJson: String,
    val signature: String,
    val skuProductType: SkuProductType,
    val purchaseToken: String,
    val orderId: String,
    val quantity: Int,
    val isPurchased: Boolean,
    val isAcknowledged: Boolean
)
