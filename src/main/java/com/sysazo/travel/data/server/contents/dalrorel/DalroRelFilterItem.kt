/*
 * Holds a filter name and an optional list of labels for passing across Android Parcels.
 * writeToParcel writes the name, a presence flag, the list size and then each label through the
 * label's own writeToParcel. Creator.createFromParcel reads the same sequence back and rebuilds
 * each label through DalroRelFilterLabel.CREATOR, so both methods and the label layout must stay
 * in step.
 */
package com.sysazo.travel.data.server.contents.dalrorel

import android.os.Parcel
import android.os.Parcelable

data class DalroRelFilterItem(
    var name: String? = null,
    var labels: List<DalroRelFilterLabel>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
            // A leading flag tells whether the list follows, then its size and items
            val current = labels
            if (current == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(current.size)
                for (label in current) {
                    label.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DalroRelFilterItem> {
        override fun createFromParcel(parcel: Parcel): DalroRelFilterItem {
            val name = parcel.readString()
            val labels: ArrayList<DalroRelFilterLabel>?
            if (parcel.readInt() == 0) {
                labels = null
            } else {
                // An empty list is written as flag 1 and size 0, so it comes back empty rather
                // than null. Two labels are written as 1, 2 and then two label records.
                val size = parcel.readInt()
                labels = ArrayList(size)
                for (index in 0 until size) {
                    labels.add(DalroRelFilterLabel.CREATOR.createFromParcel(parcel))
                }
            }
            return DalroRelFilterItem(
                name,
                labels
            )
        }

        override fun newArray(size: Int): Array<DalroRelFilterItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DalroRelFilterItem> = Creator()
    }
}
