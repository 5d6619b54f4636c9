/*
 * Generic response holding an error code, an optional message and a nullable typed payload.
 */
package com.example.ad_lib.sdk.bean

import StringCrypto.StringDecryptor

open class BaseResponseBean<T>() {
    var code = 0  // code表示错误码
    var message: String? = null
    var data: T? = null

    /**
     * Sets only code and message, so data stays null.
     */
    constructor(code: Int, msg: String?) : this() {
        this.code = code
        message = msg
    }

    override fun toString(): String {
        // Joins decrypted label pieces with code, message and data, ending with ")".
        return StringDecryptor.decrypt("", "") + code +
                StringDecryptor.decrypt("", "") + message +
                StringDecryptor.decrypt("", "") + data + ")"
    }
}
