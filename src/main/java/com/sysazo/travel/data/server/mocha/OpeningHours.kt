/*
 * Records whether a place is open now, read from the JSON key is_open and written to an Android
 * Parcel as one int.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
data class OpeningHours(
    // 現在開いているか
    @SerializedName("is_open")
    var isOpen: Boolean = false
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 for open and 0 for closed; the reader treats any nonzero value as open.
        parcel.writeInt(if (isOpen) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OpeningHours> {
        override fun createFromParcel(parcel: Parcel) =
            OpeningHours(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<OpeningHours?> {
            return arrayOfNulls(size)
        }
    }
}
