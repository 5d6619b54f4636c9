/*
 * Serializable request body holding an app_id and a gaid as mutable fields.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
data class UnAckOrderRequest(
    var app_id: String,
    var gaid: String,
) {
    override fun toString(): String {
        // Each value follows a label taken from StringDecryptor.decrypt.
        return "${StringDecryptor.decrypt("", "")}$app_id" + "${StringDecryptor.decrypt("", "")}$gaid" + ")"
    }
}
