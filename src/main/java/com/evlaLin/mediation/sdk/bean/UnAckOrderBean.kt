/*
 * Serializable record of a purchase token, product name and item count.
 */
package com.evlaLin.mediation.sdk.bean

@kotlinx.serialization.Serializable
data class UnAckOrderBean(
    val purchase_token:String, //购买时返回的
    val w_product_name:String,
    val quantity:Int, //商品个数
)
