/*
 * Serializable response holding a status code, an optional UnAckOrderBean list, a message and a
 * trace_id.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
data class UnAckOrderResponse(
    val code: Int,
    val data: List<UnAckOrderBean>?,
    val message: String,
    val trace_id: String
) {
    override fun toString(): String {
        // A null data list prints as the text null.
        return "${StringDecryptor.decrypt("", "")}$code" + "${StringDecryptor.decrypt("", "")}$data" + "${StringDecryptor.decrypt("", "")}$message" + "${StringDecryptor.decrypt("", "")}$trace_id" + ")"
    }
}
