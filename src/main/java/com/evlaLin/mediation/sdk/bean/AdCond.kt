package com.evlaLin.mediation.sdk.bean

import StringCrypto.StringDecryptor as OooO00o_2

data class AdCond(val cur_level: Int?, val online_time: Long?,
                  val launch_times:Int?,
                  val ad_impression_pos: String?, val ad_mob_first: Boolean?, val ad_wait_time: Int?, val ad_impression_interval: Int?, val ad_level_interval: Int?, val ad_daily_limit: Int?) {
    override fun toString(): String
    { return OooO00o_2.decrypt("", "") + this.cur_level +
                OooO00o_2.decrypt("", "") + this.online_time +
                OooO00o_2.decrypt("", "") + this.launch_times +
                OooO00o_2.decrypt("", "") + this.ad_impression_pos +
                OooO00o_2.decrypt("", "") + this.ad_mob_first +
                OooO00o_2.decrypt("", "") + this.ad_wait_time +
                OooO00o_2.decrypt("", "") + this.ad_impression_interval +
                OooO00o_2.decrypt("", "") + this.ad_level_interval +
                OooO00o_2.decrypt("", "") + this.ad_daily_limit + ")"
    }
}
