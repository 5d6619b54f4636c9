package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor as OooO00o_2

data class ApiResponse<T>(
    val code:Int,
    val message:String,
    val data:T
) {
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
