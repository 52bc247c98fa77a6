/*
 * Holds a label, an optional list of HotelLabelItem and a showFull flag, packed into a Parcel and
 * rebuilt by CREATOR. The item list is nested inside the parcel, so each item's own format sits
 * between the list size and the showFull int.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

data class HotelLabel(
        var label: String? = null,
        var items: List<HotelLabelItem>? = null,
        var showFull: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)

        // The list is written as a presence flag, then its size, then each item. A null list (flag
        // 0) and an empty list (flag 1, size 0) come back unchanged.
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items!!.size)
            for (item in items!!) {
                item.writeToParcel(out, flags)
            }
        }

        out.writeInt(if (showFull) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelLabel> = object : Parcelable.Creator<HotelLabel> {

            override fun createFromParcel(parcel: Parcel): HotelLabel =
                    HotelLabel(
                            parcel.readString(),
                            when (parcel.readInt()) {
                                0 -> null
                                else -> {
                                    // Example: flag 1 and count 2 read two HotelLabelItem records
                                    // before the showFull int.
                                    val count = parcel.readInt()
                                    ArrayList<HotelLabelItem>(count).apply {
                                        for (i in 0 until count) {
                                            add(HotelLabelItem.CREATOR.createFromParcel(parcel))
                                        }
                                    }
                                }
                            },
                            parcel.readInt() != 0
                    )

            override fun newArray(size: Int): Array<HotelLabel?> = arrayOfNulls(size)
        }
    }
}
