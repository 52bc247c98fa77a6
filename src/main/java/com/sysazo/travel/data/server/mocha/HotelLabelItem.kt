/*
 * Holds a key and label string pair that can be passed between Android components as a Parcel.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

data class HotelLabelItem(
        var key: String?,
        var label: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelLabelItem> = object : Parcelable.Creator<HotelLabelItem> {
            // Reads the two strings in the same order writeToParcel wrote them; swapping either
            // side would put the label into key.
            override fun createFromParcel(source: Parcel): HotelLabelItem = HotelLabelItem(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<HotelLabelItem?> = arrayOfNulls(size)
        }
    }
}
