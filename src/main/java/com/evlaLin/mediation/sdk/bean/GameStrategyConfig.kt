/*
 * Parcels one strategy configuration: channel and country lists, a scene name, nested GameStrategy
 * items and a user type, written and read in that order.
 */
package com.evlaLin.mediation.sdk.bean

import android.os.Parcel
import android.os.Parcelable

data class GameStrategyConfig(
    // 渠道
    val channels: List<String>,

    // 国家
    val country: List<String>,

    // 场景
    val scene_name: String,

    // 策略
    val strategy: List<GameStrategy>,

    // 用户类型
    val user_type: String,
) : Parcelable {

    /**
     * A list or string written as null reads back as empty, so none of these fields is null after
     * a round trip; each strategy item is rebuilt through GameStrategy.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList() ?: emptyList(),
        parcel.createStringArrayList() ?: emptyList(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(GameStrategy.CREATOR) ?: emptyList(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(channels)
        parcel.writeStringList(country)
        parcel.writeString(scene_name)
        parcel.writeTypedList(strategy)
        parcel.writeString(user_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameStrategyConfig> {
        override fun createFromParcel(parcel: Parcel): GameStrategyConfig {
            return GameStrategyConfig(parcel)
        }

        override fun newArray(size: Int): Array<GameStrategyConfig?> {
            return arrayOfNulls(size)
        }
    }
}
