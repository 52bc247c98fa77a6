/*
 * Describes one route from a start spot to a goal spot, with the move between them and search
 * metadata, mapped from server JSON by Gson field names. Parcel writes follow a fixed order: id,
 * no, routeId, start, goal, move, searchPriority, congestion, additionalRouteTypes. The CREATOR
 * reads in that same order, and reordering either side shifts every later read. The nested start
 * and goal spots use RouteSpot's parcel code, and move uses RouteMove's.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RouteSummary(
    var id: String? = null,
    var no: Int = 0,
    @SerializedName("route_id") var routeId: String? = null,

    var start: RouteSpot? = null,
    var goal: RouteSpot? = null,
    var move: RouteMove? = null,
    @SerializedName("search_priority") var searchPriority: String? = null,
    var congestion: String? = null,
    @SerializedName("additional_route_types") var additionalRouteTypes: List<String>? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(no)
        dest.writeString(routeId)

        // Each nested object is preceded by a flag: 0 means null, and 1 means its fields follow.
        // For a summary with a start but no goal, the parcel holds 1, the start's fields, then 0,
        // then the move flag.
        val start = this.start
        if (start == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            start.writeToParcel(dest, flags)
        }

        val goal = this.goal
        if (goal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            goal.writeToParcel(dest, flags)
        }

        val move = this.move
        if (move == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            move.writeToParcel(dest, flags)
        }

        dest.writeString(this.searchPriority)
        dest.writeString(this.congestion)
        // A null list is written as length -1, which createStringArrayList reads back as null, so
        // additionalRouteTypes can stay null after a round trip.
        dest.writeStringList(this.additionalRouteTypes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteSummary> {
            override fun createFromParcel(source: Parcel): RouteSummary {
                return RouteSummary(
                    id = source.readString(),
                    no = source.readInt(),
                    routeId = source.readString(),
                    start = if (source.readInt() == 0) null else RouteSpot.CREATOR.createFromParcel(
                        source
                    ),
                    goal = if (source.readInt() == 0) null else RouteSpot.CREATOR.createFromParcel(
                        source
                    ),
                    move = if (source.readInt() == 0) null else RouteMove.CREATOR.createFromParcel(
                        source
                    ),
                    searchPriority = source.readString(),
                    congestion = source.readString(),
                    additionalRouteTypes = source.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<RouteSummary?> {
                return arrayOfNulls(size)
            }
        }
        private const val serialVersionUID = -9011941229063743147L
    }
}
