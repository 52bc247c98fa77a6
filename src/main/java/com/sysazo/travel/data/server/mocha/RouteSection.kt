/*
 * Holds one section of a route, read from JSON through the Gson field names, and passes it between
 * Android components either as a Parcelable or through Java serialization. writeToParcel writes
 * the values in constructor order, and Creator.createFromParcel reads them back in that same order
 * and passes them to the constructor by position. The two methods must therefore change together.
 * Booleans are written as 1 or 0 ints, and nullable Name values and stopStationCount are each
 * preceded by a 0/1 presence flag. Nested objects go through their own parcel writer or
 * writeSerializable.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.Link
import com.sysazo.travel.data.server.contents.plan.Name
import java.io.Serializable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.parcelableCreator
data class RouteSection(
        @field:JsonKey("goal_section")
        val goalSection: Boolean = false,
        @field:JsonKey("start_section")
        val startSection: Boolean = false,
        @JvmField val type: String? = null,
        @JvmField val name: Name? = null,
        val coord: Coordinate = Coordinate(),
        @field:JsonKey("node_id")
        val nodeId: String? = null,
        @field:JsonKey("node_types")
        val nodeTypes: List<String> = ArrayList(),
        @JvmField val gateway: String? = null,
        @field:JsonKey("start_platform")
        @JvmField val startPlatform: String? = null,
        @field:JsonKey("goal_platform")
        val goalPlatform: String? = null,
        @field:JsonKey("via_section")
        val viaSection: Boolean = false,
        @field:JsonKey("taxi_fare")
        val taxiFare: Int = 0,
        @field:JsonKey("car_all_distance")
        val carAllDistance: Int = 0,
        @JvmField val numbering: RouteNumbering = RouteNumbering(),
        @JvmField val congestion: String? = null,
        @field:JsonKey("line_name")
        @JvmField val lineName: Name? = null,
        @JvmField val time: Int = 0,
        @JvmField val distance: Int = 0,
        @field:JsonKey("from_time")
        @JvmField val fromTime: String? = null,
        @field:JsonKey("to_time")
        @JvmField val toTime: String? = null,
        @field:JsonKey("next_transit")
        val nextTransit: Boolean = false,
        @field:JsonKey("_method")
        val method: Int = 0,
        @JvmField val move: String? = null,
        @JvmField val transport: Transport = Transport(),
        @field:JsonKey("rough_estimate")
        val roughEstimate: Estimate = Estimate(),
        val outdoor: Boolean = false,
        val indoor: Boolean = false,
        @field:JsonKey("walk_direction")
        val walkDirection: String? = null,
        @JvmField val through: Boolean = false,
        @JvmField val link: Link = Link(),
        @field:JsonKey("provisional_timetable")
        @JvmField val isProvisionalTimetable: Boolean = false,
        @field:JsonKey("special_pass")
        @JvmField val specialPass: SpecialPass? = null,
        @field:JsonKey("sightseeing_train")
        val isSightseeingTrain: Boolean = false,
        @field:JsonKey("stop_station_count")
        val stopStationCount: Int? = null) : Serializable, Parcelable {

    // roadType is declared outside the constructor, so equals, hashCode and copy ignore it, and
    // writeToParcel never writes it. @Transient also keeps it out of Java serialization and, by
    // Gson's default, out of JSON. After any of these round trips it comes back null.
    @Transient
    var roadType: String? = null

    // Returns 0 because the written data carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here has a matching read at the same position in Creator.createFromParcel.
    // Adding, removing or reordering a write without the matching read shifts every value that
    // follows.
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt((if (goalSection) 1 else 0))
        out.writeInt((if (startSection) 1 else 0))
        out.writeString(type)
        // For a null name only the 0 flag is written. The reader checks the flag first and skips
        // Name.CREATOR, so nothing else is consumed.
        if (name == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            name.writeToParcel(out, i)
        }
        coord.writeToParcel(out, i)
        out.writeString(nodeId)
        // nodeTypes cannot be null, so the reader's createStringArrayList gets a list back, which
        // may be empty.
        out.writeStringList(nodeTypes)
        out.writeString(gateway)
        out.writeString(startPlatform)
        out.writeString(goalPlatform)
        out.writeInt((if (viaSection) 1 else 0))
        out.writeInt(taxiFare)
        out.writeInt(carAllDistance)
        // These types are written with Java serialization, and the reader casts them back to the
        // same types.
        out.writeSerializable(numbering)
        out.writeString(congestion)
        if (lineName == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lineName.writeToParcel(out, i)
        }
        out.writeInt(time)
        out.writeInt(distance)
        out.writeString(fromTime)
        out.writeString(toTime)
        out.writeInt((if (nextTransit) 1 else 0))
        out.writeInt(method)
        out.writeString(move)
        out.writeSerializable(transport)
        out.writeSerializable(roughEstimate)
        out.writeInt((if (outdoor) 1 else 0))
        out.writeInt((if (indoor) 1 else 0))
        out.writeString(walkDirection)
        out.writeInt((if (through) 1 else 0))
        out.writeSerializable(link)
        out.writeInt((if (isProvisionalTimetable) 1 else 0))
        // specialPass may be null. The reader casts to SpecialPass? so that a null comes back
        // unchanged.
        out.writeSerializable(specialPass)
        out.writeInt((if (isSightseeingTrain) 1 else 0))
        // For example, a count of 5 writes 1 and then 5, while null writes only 0.
        if (stopStationCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(stopStationCount)
        }
    }

    // Maps the raw section type string to a constant.
    enum class RouteSectionType constructor(private val mValue: String) {
        POINT("point"),
        MOVE("move");

        companion object {

            @JvmStatic
            fun getType(str: String?): RouteSectionType? {
                // The match is exact and case-sensitive. For example, "move" gives MOVE, while
                // "Move", null or any other string gives null.
                for (type in values()) {
                    if (type.mValue == str) {
                        return type
                    }
                }
                return null
            }
        }
    }

    class Creator : Parcelable.Creator<RouteSection> {
        override fun createFromParcel(parcel: Parcel): RouteSection {
            // Arguments are positional and follow the write order. Each optional value reads its
            // presence flag before deciding whether to read the value itself.
            return RouteSection(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(parcel),
                    parcelableCreator<Coordinate>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readSerializable() as RouteNumbering,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readSerializable() as Transport,
                    parcel.readSerializable() as Estimate,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Link,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as SpecialPass?,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        /**
         * Sizes a null-filled array for Parcel's array reads.
         */
        override fun newArray(i: Int): Array<RouteSection?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * This fixed id keeps Java serialization from deriving a new one whenever the class shape
         * changes.
         */
        private const val serialVersionUID = 2525590652638912252L

        @JvmField
        val CREATOR = Creator() as Parcelable.Creator<RouteSection>
    }
}
