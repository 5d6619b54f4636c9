/*
 * Serializable holder for three nullable ProduceBean lists: consumable, non-consumable and
 * subscription.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
data class GpConfig(
    var consumableIds: List<ProduceBean>?,
    var nonConsumableIds: List<ProduceBean>?,
    var subscribeIds: List<ProduceBean>?,
) {
    /**
     * Joins decrypted label pieces with each list in field order and ends with a parenthesis; a
     * null list appears as the text null.
     */
    override fun toString(): String {
        return StringDecryptor.decrypt("", "") + consumableIds +
                StringDecryptor.decrypt("", "") + nonConsumableIds +
                StringDecryptor.decrypt("", "") + subscribeIds +
                ")"
    }
}
