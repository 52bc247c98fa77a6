/*
 * Holds an opening time and a closing time as strings, parcelled in that order.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
data class Periods(@c_2("open_time") var openTime: String? = null,
                   @c_2("close_time") var closeTime: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Creator reads the two strings back by position, so swapping these writes would swap the
        // open and close times on the receiving side.
        out.writeString(openTime)
        out.writeString(closeTime)
    }

    class Creator : Parcelable.Creator<Periods> {
        override fun createFromParcel(parcel: Parcel) =
                Periods(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Periods?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Periods> = Creator()
    }
}
