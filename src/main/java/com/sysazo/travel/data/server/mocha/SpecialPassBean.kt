/*
 * Wraps a list of SpecialPassItem so it can travel as one Parcelable. It writes the item count,
 * then each item's own parcel data.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

data class SpecialPassBean(
    val items: List<SpecialPassItem>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpecialPassBean> {
            override fun createFromParcel(parcel: Parcel): SpecialPassBean {
                // The count written first sizes the list and bounds the loop. A count of 0 gives
                // an empty list, and a count of 2 reads exactly two items back in the order they
                // were written.
                val i = parcel.readInt()
                return SpecialPassBean(ArrayList<SpecialPassItem>(i).also { list ->
                    for (j in 0 until i) {
                        list.add(SpecialPassItem.CREATOR.createFromParcel(parcel))
                    }
                })
            }

            override fun newArray(size: Int): Array<SpecialPassBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
