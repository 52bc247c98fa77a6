/*
 * Holds one movement of a route: transit count, time, distance, fares, an estimate, times, types
 * and a special pass. Gson maps its snake_case JSON keys onto these fields, and the object travels
 * by Java serialization or a Parcel. The Parcel layout is positional: four ints, two
 * serializables, three strings, a string list, then one more serializable. writeToParcel and
 * createFromParcel must stay in step.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
/**
 * 移動
 */
data class RouteMove(
        @c_2("transit_count")
        var transitCount: Int = 0,
        var time: Int = 0,
        var distance: Int = 0,
        @c_2("total_fare")
        var totalFare: Int = 0,
        var fare: Fare? = null,
        @c_2("rough_estimate")
        var roughEstimate: Estimate? = null,
        @c_2("from_time")
        var fromTime: String? = null,
        @c_2("to_time")
        var toTime: String? = null,
        var type: String? = null,
        var types: List<String>? = null,
        @c_2("special_pass")
        var specialPass: SpecialPass? = null
) : Serializable, Parcelable {
    companion object {
        @Suppress("VariableNaming")
        private const val serialVersionUID: Long = -2037207954995569376L

        @JvmField
        val CREATOR: Parcelable.Creator<RouteMove> = Creator()
    }

    class Creator : Parcelable.Creator<RouteMove> {
        override fun createFromParcel(parcel: Parcel): RouteMove {
            // Arguments are positional, so they follow the constructor order, which the write
            // order matches.
            return RouteMove(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readSerializable() as Fare?,
                    parcel.readSerializable() as Estimate?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readSerializable() as SpecialPass?
            )
        }

        override fun newArray(size: Int): Array<RouteMove?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(transitCount)
        out.writeInt(time)
        out.writeInt(distance)
        out.writeInt(totalFare)
        // writeSerializable accepts null and readSerializable returns null for it, which is why
        // the reads cast to nullable types.
        out.writeSerializable(fare)
        out.writeSerializable(roughEstimate)
        out.writeString(fromTime)
        out.writeString(toTime)
        out.writeString(type)
        // writeStringList marks a null list, and createStringArrayList returns null for that mark,
        // so a null types list stays null.
        out.writeStringList(types)
        out.writeSerializable(specialPass)
    }

}
