/*
 * Carries a start and goal Poi, a move type code and time strings between Android components as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order: both Pois first, then the
 * three strings.
 */
package com.sysazo.travel.data.local

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.plan.Poi

data class ExternalRouteSearchParameters(
    val startPoi: Poi,
    val goalPoi: Poi,
    val moveTypeCode: String,
    val startTimeStr: String,
    val goalTimeStr: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        startPoi.writeToParcel(out, flags)
        goalPoi.writeToParcel(out, flags)
        out.writeString(moveTypeCode)
        out.writeString(startTimeStr)
        out.writeString(goalTimeStr)
    }

    companion object CREATOR : Parcelable.Creator<ExternalRouteSearchParameters> {
        /**
         * Reads in the order writeToParcel wrote; the !! throws if moveTypeCode or startTimeStr
         * comes back null, while goalTimeStr may stay null.
         */
        override fun createFromParcel(parcel: Parcel): ExternalRouteSearchParameters =
            ExternalRouteSearchParameters(
                Poi.CREATOR.createFromParcel(parcel),
                Poi.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ExternalRouteSearchParameters?> =
            arrayOfNulls(size)
    }
}
