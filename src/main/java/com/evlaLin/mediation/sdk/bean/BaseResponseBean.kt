package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor as OooO00o_2

open class BaseResponseBean<T> {
    var code:Int=0
    var message:String?=null
    var data:T?=null

    constructor()
    constructor(code: Int, msg: String?) {
        this.code = code;
        this.message = msg;
    }

    override fun toString(): String {
        return OooO00o_2.decrypt("", "") +
                code +
                OooO00o_2.decrypt("", "") +
                message +
                OooO00o_2.decrypt("", "") +
                data +
                ")"
    }
}
