/*
 * Wraps a response as an immutable generic data class with a status code, a message and a payload
 * of type T.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor

data class ApiResponse<T>(
    val code:Int,
    val message:String,
    val data:T
) {
    override fun toString(): String {
        return StringDecryptor.decrypt("", "") +
                code +
                StringDecryptor.decrypt("", "") +
                message +
                StringDecryptor.decrypt("", "") +
                data +
                ")"
    }

}
