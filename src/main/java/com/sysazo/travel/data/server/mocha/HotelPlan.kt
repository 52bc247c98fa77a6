/*
 * Describes a hotel plan with its room, meal and price; Gson maps the snake_case JSON keys onto
 * the renamed properties, and the Parcelable methods copy every field in a fixed order.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
data class HotelPlan(
        @c_2("plan_id")
        var planId: String? = null,
        @c_2("plan_name")
        var planName: String? = null,
        @c_2("plan_comment")
        var planComment: String? = null,
        @c_2("room_id")
        var roomId: String? = null,
        @c_2("room_name")
        var roomName: String? = null,
        @c_2("room_comment")
        var roomComment: String? = null,
        var meal: String? = null,
        var price: Int = 0
) : Parcelable, Cloneable {

    /**
     * Shallow copy through Object.clone: every field is a String or an Int, so the copy shares
     * only immutable values; if cloning throws or the cast yields null, a default plan is returned
     * instead.
     */
    override fun clone(): HotelPlan = try {
        super.clone() as? HotelPlan ?: HotelPlan()
    } catch (e: CloneNotSupportedException) {
        HotelPlan()
    }

    override fun describeContents() = 0

    /**
     * Writes seven strings, then the price; createFromParcel must read them in exactly this order
     * because a Parcel keeps no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(planId)
        writeString(planName)
        writeString(planComment)
        writeString(roomId)
        writeString(roomName)
        writeString(roomComment)
        writeString(meal)
        writeInt(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelPlan> = object : Parcelable.Creator<HotelPlan> {
            override fun createFromParcel(source: Parcel): HotelPlan = HotelPlan(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt()
            )
            override fun newArray(size: Int): Array<HotelPlan?> = arrayOfNulls(size)
        }
    }
}
