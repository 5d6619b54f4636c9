/*
 * Holds an app ID and a server URL; instances are compared and hashed by both strings.
 */
package com.example.ad_lib.sdk.bean

data class ThinkingConfig (
    var app_id: String,
    var server_url: String
){
    /**
     * Null or non-ThinkingConfig arguments return false; otherwise both strings must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThinkingConfig) return false

        if (app_id != other.app_id) return false
        if (server_url != other.server_url) return false

        return true
    }

    /**
     * Combines both string hashes; changing either var alters the hash of an instance already
     * stored in a hash set or map.
     */
    override fun hashCode(): Int {
        var result = app_id.hashCode()
        result = 31 * result + server_url.hashCode()
        return result
    }
}
