/*
 * Serializable configuration holding an app_id and four nullable audio placement ids. Its toString
 * puts each value after a decrypted label in one StringBuilder, then hands the builder and the
 * last field to StringBuilderUtil.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor
import kotlinx.serialization.Serializable
import serialization.StringBuilderUtil

@Serializable
data class OdeeoConfig(
    val app_id: String,
    val audio_banner_placement_id: String?,
    val audio_icon_placement_id: String?,
    val audio_rewarded_banner_placement_id: String?,
    val audio_rewarded_icon_placement_id: String?,
) {
    // The helper appends the last value and the closing character, then builds the string.
    override fun toString(): String = StringBuilderUtil.appendToString(
        StringBuilder()
            .append("${StringDecryptor.decrypt("", "")}$app_id")
            .append("${StringDecryptor.decrypt("", "")}$audio_banner_placement_id")
            .append("${StringDecryptor.decrypt("", "")}$audio_icon_placement_id")
            .append("${StringDecryptor.decrypt("", "")}$audio_rewarded_banner_placement_id")
            .append(StringDecryptor.decrypt("", "")),
        audio_rewarded_icon_placement_id,
        ')',
    )
}
