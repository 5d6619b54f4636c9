/*
 * Holds ad display conditions as a data class in which all nine fields are nullable, so any value
 * can be absent and is left null.
 */
package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor

data class AdCond(val cur_level: Int?, val online_time: Long?,
                  val launch_times:Int?,
                  val ad_impression_pos: String?, val ad_mob_first: Boolean?, val ad_wait_time: Int?, val ad_impression_interval: Int?, val ad_level_interval: Int?, val ad_daily_limit: Int?) {
    /**
     * Builds the text by joining a decrypted label before each of the nine fields, in declaration
     * order, and ending with a closing parenthesis; null fields appear as null.
     */
    override fun toString(): String
    { return StringDecryptor.decrypt("", "") + this.cur_level +
                StringDecryptor.decrypt("", "") + this.online_time +
                StringDecryptor.decrypt("", "") + this.launch_times +
                StringDecryptor.decrypt("", "") + this.ad_impression_pos +
                StringDecryptor.decrypt("", "") + this.ad_mob_first +
                StringDecryptor.decrypt("", "") + this.ad_wait_time +
                StringDecryptor.decrypt("", "") + this.ad_impression_interval +
                StringDecryptor.decrypt("", "") + this.ad_level_interval +
                StringDecryptor.decrypt("", "") + this.ad_daily_limit + ")"
    }
}
