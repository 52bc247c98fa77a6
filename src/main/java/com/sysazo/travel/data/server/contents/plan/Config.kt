/*
 * Carries plan settings parsed from JSON, with SerializedName mapping the snake_case keys, and
 * moves them through Android Parcels. writeToParcel and Creator.createFromParcel must agree field
 * by field, because a Parcel is read in exactly the order it was written.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable

import com.sysazo.travel.constants.ConfigRouteSearchType
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition

import com.google.gson.annotations.SerializedName as c_2
data class Config(
    @c_2("plan_move") var planMove: String? = null,
    var lang: String? = null,
    @c_2("route_search_type") var routeSearchType: ConfigRouteSearchType? = null,
    var add: String = "congestion.sightseeing_train",
    @c_2("special_pass") var specialPass: String? = null,
    var condition: RouteSearchCondition? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planMove)
        parcel.writeString(lang)
        // Each nullable object gets a 0/1 presence flag first, so the reader knows whether a value
        // follows.
        if (routeSearchType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum travels as its constant name and is rebuilt with valueOf.
            parcel.writeString(routeSearchType?.name)
        }
        // add is non-null and has a default, so the reader can assert it with !!.
        parcel.writeString(add)
        parcel.writeString(specialPass)
        if (condition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The condition writes its own fields inline, and RouteSearchCondition.CREATOR reads
            // them back from the same position.
            condition?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ConfigRouteSearchType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else RouteSearchCondition.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Config> = Creator()
    }
}
