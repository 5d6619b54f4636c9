/*
 * Serializable record of three mutable, non-null strings: an id, a name and an avatar URL.
 */
package com.evlaLin.mediation.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class FaceBookInfo(
    var id: String,
    var name: String,
    var avatarUrl: String,
)
