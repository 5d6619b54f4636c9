/*
 * Serializable response shape with an integer code, an optional Data payload and a message.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
data class IpInfo(
    val code: Int,
    val data: Data?,
    val msg: String,
) {
    /**
     * Concatenates decrypted label pieces with code, data and msg in order; a null data prints as
     * null.
     */
    override fun toString(): String {
        return StringDecryptor.decrypt("", "") + code +
                StringDecryptor.decrypt("", "") + data +
                StringDecryptor.decrypt("", "") + msg +
                ")"
    }
}
