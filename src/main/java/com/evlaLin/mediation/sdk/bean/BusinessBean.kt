/*
 * Holds a serializable name and an appKey that defaults to empty; toString passes decrypted text,
 * the name and the appKey, plus a closing parenthesis, to a helper.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor
import serialization.StringBuilderUtil
import kotlinx.serialization.Serializable

@Serializable
data class BusinessBean(
    var name: String,
    var appKey: String = ""
) {
    override fun toString(): String {
        return StringBuilderUtil.appendToString(
            StringBuilder()
                .append(StringDecryptor.decrypt("", "")).append(name)
                .append(StringDecryptor.decrypt("", "")),
            appKey, ')'
        )
    }


}
