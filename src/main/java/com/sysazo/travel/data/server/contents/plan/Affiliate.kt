/*
 * Holds an optional type string and passes it through Android Parcels; writeToParcel writes that
 * one string and Creator reads it back.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable

data class Affiliate(var type: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    class Creator : Parcelable.Creator<Affiliate> {
        override fun createFromParcel(parcel: Parcel): Affiliate {
            // A null that was written reads back as null, so type round-trips unchanged.
            return Affiliate(parcel.readString())
        }

        override fun newArray(size: Int): Array<Affiliate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Affiliate> = Creator()
    }
}
