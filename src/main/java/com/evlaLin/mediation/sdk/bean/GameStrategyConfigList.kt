/*
 * Parcels a response wrapper: a status code, a message and an optional list of GameStrategyConfig
 * items.
 */
package com.evlaLin.mediation.sdk.bean

import android.os.Parcel
import android.os.Parcelable

data class GameStrategyConfigList(
    // 状态码
    val code: Int,

    // 数据列表
    val data: List<GameStrategyConfig>?,

    // 消息
    val message: String
) : Parcelable {

    // Read in the order written: code, message, then the list
    constructor(parcel: Parcel) : this(
        code = parcel.readInt(),
        message = parcel.readString() ?: "",
        data = parcel.createTypedArrayList(GameStrategyConfig)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        // A null data list is written as a marker that createTypedArrayList turns back into null,
        // so here null survives a round trip instead of becoming empty as GameStrategyConfig's
        // lists do.
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameStrategyConfigList> {
        override fun createFromParcel(parcel: Parcel): GameStrategyConfigList {
            return GameStrategyConfigList(parcel)
        }

        override fun newArray(size: Int): Array<GameStrategyConfigList?> {
            return arrayOfNulls(size)
        }
    }
}
