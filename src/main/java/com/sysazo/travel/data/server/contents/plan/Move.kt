/*
 * Describes one move in a plan, with its time, transfers, distance, fare, margins, reservation and
 * error fields, and sends it between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed order, and CREATOR.createFromParcel reads them back in that same order,
 * so the two must change together. deepCopy builds a new Move whose fare, margin, cooperation and
 * typeDetails are fresh copies rather than shared references, unless the caller passes its own.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.parcelableCreator
//移動情報を表すクラス
data class Move(
        val title: String? = null,
        val time: Int = 0,
        val transit: Int = 0,
        val distance: Int = 0,
        val fare: Fare? = null,
        val margin: MarginSet? = null,
        val cooperation: Cooperation? = null,
        val type: String? = null,
        @c_2("type_details")
        val typeDetails: List<String>? = null,
        @c_2("is_fixed")
        val isFixed: Boolean = false,
        @c_2("is_reserved")
        val isReserved: Boolean = false,
        @c_2("rsv_id")
        val rsvId: String? = null,
        @c_2("rsv_type")
        val rsvType: String? = null,
        @c_2("error_type")
        val errorType: String? = null,
        var congestion: String? = null,
        @c_2("search_type")
        val searchType: String? = null,
        @c_2("route_index")
        val routeIndex: Int? = null
) : Parcelable {
    /**
     * As in MarginSet, naming the companion CREATOR gives Move the static CREATOR field that
     * Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<Move> {
        override fun createFromParcel(parcel: Parcel): Move {
            // Each read consumes exactly what the matching write in writeToParcel produced.
            // Swapping two reads, or adding a field to one side only, shifts every later value and
            // corrupts the result.
            return Move(
                    title = parcel.readString(),
                    time = parcel.readInt(),
                    transit = parcel.readInt(),
                    distance = parcel.readInt(),
                    fare = if (parcel.readInt() == 0) null else parcelableCreator<Fare>().createFromParcel(parcel),
                    margin = if (parcel.readInt() == 0) null else MarginSet.CREATOR.createFromParcel(parcel),
                    cooperation = if (parcel.readInt() == 0) null else Cooperation.CREATOR.createFromParcel(parcel),
                    type = parcel.readString(),
                    typeDetails = parcel.createStringArrayList(),
                    isFixed = parcel.readInt() != 0,
                    isReserved = parcel.readInt() != 0,
                    rsvId = parcel.readString(),
                    rsvType = parcel.readString(),
                    errorType = parcel.readString(),
                    congestion = parcel.readString(),
                    searchType = parcel.readString(),
                    routeIndex = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Move?> = arrayOfNulls(size)
    }

    // Like copy(), but fare, margin, cooperation and typeDetails default to copies
    fun deepCopy(
            title: String? = this.title,
            time: Int = this.time,
            transit: Int = this.transit,
            distance: Int = this.distance,
            fare: Fare? = this.fare?.copy(),
            margin: MarginSet? = this.margin?.deepCopy(),
            cooperation: Cooperation? = this.cooperation?.copy(),
            type: String? = this.type,
            typeDetails: List<String>? = this.typeDetails?.toList(),
            isFixed: Boolean = this.isFixed,
            isReserved: Boolean = this.isReserved,
            rsvId: String? = this.rsvId,
            rsvType: String? = this.rsvType,
            errorType: String? = this.errorType,
            congestion: String? = this.congestion,
            searchType: String? = this.searchType,
            routeIndex: Int? = this.routeIndex
    ): Move = Move(title, time, transit, distance, fare, margin, cooperation, type, typeDetails, isFixed,
            isReserved, rsvId, rsvType, errorType, congestion, searchType, routeIndex)

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(time)
        dest.writeInt(transit)
        dest.writeInt(distance)
        // Nullable nested objects are written as a presence flag: 0 for null, or 1 followed by the
        // object's own fields. This matches the readInt() == 0 checks in createFromParcel.
        if (fare == null) dest.writeInt(0) else {
            dest.writeInt(1)
            fare.writeToParcel(dest, flags)
        }
        if (margin == null) dest.writeInt(0) else {
            dest.writeInt(1)
            margin.writeToParcel(dest, flags)
        }
        if (cooperation == null) dest.writeInt(0) else {
            dest.writeInt(1)
            cooperation.writeToParcel(dest, flags)
        }
        dest.writeString(type)
        // A null list is written so that createStringArrayList returns null, which keeps a null
        // list distinct from an empty one.
        dest.writeStringList(typeDetails)
        // Booleans travel as ints, 1 or 0, and are read back as readInt() != 0.
        dest.writeInt(if (isFixed) 1 else 0)
        dest.writeInt(if (isReserved) 1 else 0)
        dest.writeString(rsvId)
        dest.writeString(rsvType)
        dest.writeString(errorType)
        dest.writeString(congestion)
        dest.writeString(searchType)
        // routeIndex uses the same flag scheme, so 2 is written as 1 then 2, while null is written
        // as a single 0.
        if (routeIndex == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(routeIndex)
        }
    }
}
