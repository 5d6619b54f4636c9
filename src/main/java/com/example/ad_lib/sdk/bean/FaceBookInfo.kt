/*
 * Mutable holder for a user's id, name and avatar URL string.
 */
package com.example.ad_lib.sdk.bean

data class FaceBookInfo (
    var id : String,
    var name : String,
    var avatarUrl : String
)
