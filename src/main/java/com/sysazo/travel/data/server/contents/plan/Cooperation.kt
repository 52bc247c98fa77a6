/*
 * Holds an optional type, the start and end time, name, code and type, and a flight number, all as
 * strings that may be null and are read from snake_case JSON keys. The Parcelable methods copy
 * these ten strings in one fixed order. Creator rebuilds the object by reading them back in that
 * same order.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2
data class Cooperation(
    var type: String? = null,
    @c_2("start_time") var startTime: String? = null,
    @c_2("start_name") var startName: String? = null,
    @c_2("start_code") var startCode: String? = null,
    @c_2("start_type") var startType: String? = null,
    @c_2("end_time") var endTime: String? = null,
    @c_2("end_name") var endName: String? = null,
    @c_2("end_code") var endCode: String? = null,
    @c_2("end_type") var endType: String? = null,
    @c_2("flight_number") var flightNumber: String? = null) : Parcelable {

    /**
     * No presence flags are needed here, because writeString already records null and readString
     * returns it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(startTime)
        parcel.writeString(startName)
        parcel.writeString(startCode)
        parcel.writeString(startType)
        parcel.writeString(endTime)
        parcel.writeString(endName)
        parcel.writeString(endCode)
        parcel.writeString(endType)
        parcel.writeString(flightNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Cooperation> {
        override fun createFromParcel(parcel: Parcel): Cooperation {
            // The arguments are positional, so swapping two reads here or reordering the writes
            // would quietly put, for example, startName into startTime.
            return Cooperation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Cooperation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cooperation> = Creator()
    }
}
