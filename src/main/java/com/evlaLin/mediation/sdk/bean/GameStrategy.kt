/*
 * Carries one strategy (two string-keyed maps, a rate and an id) across a Parcel. writeToParcel
 * and the Parcel constructor mirror each other field by field, and both maps go through the
 * companion's paired helpers, so fields must be written and read back in the same order.
 */
package com.evlaLin.mediation.sdk.bean

import android.os.Parcel
import android.os.Parcelable

data class GameStrategy(
    val actions: Map<String, Any> = mutableMapOf(),
    val conditions: Map<String, Any> = mutableMapOf(),
    val rate: Int,
    val strategy_id: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        readMutableMapFromParcel(parcel),
        readMutableMapFromParcel(parcel),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    companion object CREATOR : Parcelable.Creator<GameStrategy> {
        // Reads the count written by writeMutableMapToParcel, then that many key/value pairs; a
        // count of 0 yields an empty map.
        private fun readMutableMapFromParcel(parcel: Parcel): Map<String, Any> {
            val size = parcel.readInt()
            val map = mutableMapOf<String, Any>()

            // Entries whose value reads back as null are skipped
            repeat(size) {
                val key = parcel.readString() ?: ""
                parcel.readValue(Any::class.java.classLoader)?.let { value ->
                    map[key] = value
                }
            }
            return map
        }

        private fun writeMutableMapToParcel(parcel: Parcel, map: Map<String, Any>) {
            parcel.writeInt(map.size)
            map.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        }

        override fun createFromParcel(parcel: Parcel): GameStrategy {
            return GameStrategy(parcel)
        }

        override fun newArray(size: Int): Array<GameStrategy?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order is actions, conditions, rate, strategy_id, matching the Parcel constructor; each
     * map is its size followed by its key/value pairs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeMutableMapToParcel(parcel, actions)
        writeMutableMapToParcel(parcel, conditions)
        parcel.writeInt(rate)
        parcel.writeString(strategy_id)
    }

    override fun describeContents(): Int {
        return 0
    }
}
