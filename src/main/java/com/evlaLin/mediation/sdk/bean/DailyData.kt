/*
 * Records serializable per-date counts, keyed by string, and prints them between decrypted label
 * fragments.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
data class DailyData(
    val date: String,
    val timesMap: MutableMap<String, Int> = mutableMapOf()
) {

    override fun toString(): String {
        return StringDecryptor.decrypt("", "") + date +
                StringDecryptor.decrypt("", "") + timesMap +
                ")"
    }
}
