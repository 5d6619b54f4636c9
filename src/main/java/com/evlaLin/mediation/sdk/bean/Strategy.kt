/*
 * Holds one strategy record (a condition map, status, rate and id) so Android can pass it between
 * components as a Parcelable. writeToParcel writes the map as a count plus key/value pairs, then
 * ad_status, rate and strategy_id. The Parcel constructor reads them back in that same order, so
 * both must change together.
 */
package com.evlaLin.mediation.sdk.bean

import android.os.Parcel
import android.os.Parcelable

data class Strategy(
    val ad_cond: MutableMap<String, Any> = mutableMapOf(),
    val ad_status: Int,
    val rate: Int,
    val strategy_id: String
) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel wrote them, and turns a missing
     * strategy_id into an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readMutableMapFromParcel(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    companion object CREATOR : Parcelable.Creator<Strategy> {

        /**
         * 从 Parcel 中读取 MutableMap<String, Any>
         */
        private fun Parcel.readMutableMapFromParcel(): MutableMap<String, Any> {
            // The count written first decides how many key/value pairs are read, so a wrong count
            // would misalign every later field.
            val size = this.readInt()
            val map = mutableMapOf<String, Any>()
            repeat(size) {
                val key = this.readString() ?: ""
                val value = this.readValue(Any::class.java.classLoader)
                if (value != null) {
                    map[key] = value
                }
            }
            return map
        }

        /**
         * 将 MutableMap<String, Any> 写入 Parcel
         */
        private fun Parcel.writeMutableMapToParcel(map: MutableMap<String, Any>) {
            this.writeInt(map.size)
            map.forEach { (key, value) ->
                this.writeString(key)
                this.writeValue(value)
            }
        }

        override fun createFromParcel(parcel: Parcel): Strategy {
            return Strategy(parcel)
        }

        override fun newArray(size: Int): Array<Strategy?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeMutableMapToParcel(ad_cond)
        parcel.writeInt(ad_status)
        parcel.writeInt(rate)
        parcel.writeString(strategy_id)
    }

    override fun describeContents(): Int {
        return 0
    }
}
