/*
 * Wraps one optional image URL and parcels it as a single nullable string, which Creator reads
 * back in the same one-field form.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable

data class PlanImage(
        var url: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PlanImage> {
        override fun createFromParcel(parcel: Parcel): PlanImage = PlanImage(
                parcel.readString()
        )

        override fun newArray(size: Int): Array<PlanImage?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static field so Android can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlanImage> = Creator()
    }
}
