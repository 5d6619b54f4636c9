/*
 * Serializable holder for a login's uuid and reg_ts, with a hand-built text form.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val uuid: String,
    val reg_ts: Long,
) {
    override fun toString(): String {
        // Each field follows its own decrypted label, and a literal closing parenthesis ends the
        // text.
        return "${StringDecryptor.decrypt("", "")}$uuid${StringDecryptor.decrypt("", "")}$reg_ts${")"}"
    }
}
