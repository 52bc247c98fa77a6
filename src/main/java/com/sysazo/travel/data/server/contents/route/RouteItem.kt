/*
 * Bundles one route with its move event, the search type code and the route's index, parsed from
 * JSON through the SerializedName keys. It is passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order: route, event, search type,
 * index.
 */
package com.sysazo.travel.data.server.contents.route

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.mocha.Route
import kotlinx.parcelize.parcelableCreator

data class RouteItem(
    val route: Route,
    @SerializedName("move_event")
    val moveEvent: Event,
    @SerializedName("search_type") val searchType: String,
    @SerializedName("route_index") val routeIndex: Int
) : Parcelable {

    /**
     * Route and event are written inline with no presence marker, so neither can be null;
     * reordering these writes without changing createFromParcel would misread every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        route.writeToParcel(parcel, flags)
        moveEvent.writeToParcel(parcel, flags)
        parcel.writeString(searchType)
        parcel.writeInt(routeIndex)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<RouteItem> {
                override fun createFromParcel(parcel: Parcel): RouteItem {
                    return RouteItem(
                        route = Route.CREATOR.createFromParcel(parcel),
                        moveEvent = parcelableCreator<Event>().createFromParcel(parcel),
                        searchType = parcel.readString()!!,
                        routeIndex = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RouteItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
