/*
 * Holds a mutable, open, generic response with a code that defaults to 0 and a nullable message
 * and payload, so subclasses can extend it.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor

open class BaseResponseBean<T> {
    var code:Int=0
    var message:String?=null
    var data:T?=null

    constructor()
    /**
     * Leaves data null.
     */
    constructor(code: Int, msg: String?) {
        this.code = code;
        this.message = msg;
    }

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
