/*
 * Wraps an optional list of HotelLabel values and writes it to a Parcel as a presence flag, a
 * count, then each label through its own writeToParcel; the CREATOR reads back those parts in the
 * same order.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

data class HotelLabelList(
        var items: MutableList<HotelLabel>? = null
) : Parcelable {

    override fun describeContents() = 0

    // Null marker (0/1), then the size and each label
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast the mutable property.
        val items = items
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (label in items) {
                label.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelLabelList> = object : Parcelable.Creator<HotelLabelList> {
            override fun createFromParcel(source: Parcel): HotelLabelList {
                // A 0 flag restores null rather than an empty list, so null and empty stay
                // distinct: an empty list writes 1 then 0 and reads back as an empty ArrayList.
                val list: ArrayList<HotelLabel>? = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val labels = ArrayList<HotelLabel>(size)
                    for (i in 0 until size) {
                        labels.add(HotelLabel.CREATOR.createFromParcel(source))
                    }
                    labels
                }
                return HotelLabelList(list)
            }
            override fun newArray(size: Int): Array<HotelLabelList?> = arrayOfNulls(size)
        }
    }
}
