/*
 * Holds the user's route search options and carries them through JSON by their SerializedName keys
 * and between components as a Parcelable. Speeds and fare mode are stored as raw values that map
 * back to the enums through their get methods, which fall back to a default for unknown values.
 * writeToParcel and CREATOR walk the fields in the same fixed order. Booleans and the optional
 * pass item are encoded as int flags.
 */
package com.sysazo.travel.data.server.contents.route

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.mocha.SpecialPassItem

data class RouteSearchCondition(
    @SerializedName("unuse_move_type")
    val unuseMoveType: String? = null,
    @SerializedName("fare_display_type")
    val fareDisplayType: String = FareDisplayType.IC.value,
    @SerializedName("special_pass_item")
    val specialPassItem: SpecialPassItem? = null,
    @SerializedName("walk_speed")
    val walkSpeed: String = WalkSpeedType.STANDARD.value,
    @SerializedName("bicycle_speed")
    val bicycleSpeed: Int = BicycleSpeedType.STANDARD.speedValue,
    @SerializedName("use_etc")
    val useEtc: Boolean = true,
    @SerializedName("is_smart_ic_consider")
    val isSmartIcConsider: Boolean = true,
    @SerializedName("is_avoiding_narrow_path")
    val isAvoidingNarrowPath: Boolean = true,
    @SerializedName("is_car_ferry_consider")
    val isCarFerryConsider: Boolean = false,
    @SerializedName("is_traffic_consider")
    val isTrafficConsider: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unuseMoveType)
        parcel.writeString(fareDisplayType)
        // Writes 1 before the pass item's own data when it is present, and a lone 0 when it is
        // absent, so the reader knows whether item data follows.
        parcel.writeInt(specialPassItem?.let { 1 } ?: 0)
        specialPassItem?.writeToParcel(parcel, flags)
        parcel.writeString(walkSpeed)
        parcel.writeInt(bicycleSpeed)
        // Each boolean becomes 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (useEtc) 1 else 0)
        parcel.writeInt(if (isSmartIcConsider) 1 else 0)
        parcel.writeInt(if (isAvoidingNarrowPath) 1 else 0)
        parcel.writeInt(if (isCarFerryConsider) 1 else 0)
        parcel.writeInt(if (isTrafficConsider) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<RouteSearchCondition> {
                override fun createFromParcel(parcel: Parcel): RouteSearchCondition {
                    return RouteSearchCondition(
                        unuseMoveType = parcel.readString(),
                        fareDisplayType = parcel.readString()!!,
                        specialPassItem = parcel.takeIf { it.readInt() != 0 }?.let { SpecialPassItem.CREATOR.createFromParcel(parcel) },
                        walkSpeed = parcel.readString()!!,
                        bicycleSpeed = parcel.readInt(),
                        useEtc = parcel.readInt() != 0,
                        isSmartIcConsider = parcel.readInt() != 0,
                        isAvoidingNarrowPath = parcel.readInt() != 0,
                        isCarFerryConsider = parcel.readInt() != 0,
                        isTrafficConsider = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<RouteSearchCondition?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
