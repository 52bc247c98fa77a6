/*
 * Carries one evaluation entry with a nullable result, code and type across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must change together.
 */
package com.sysazo.travel.data.server.contents.dalrorel

import android.os.Parcel
import android.os.Parcelable

data class DalroRelEvaluationItem(
    var result: Int? = null,
    var code: String? = null,
    var type: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A leading flag tells whether a result follows
            val current = result
            if (current == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(current)
            }
            writeString(code)
            writeString(type)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DalroRelEvaluationItem> {
        /**
         * Reads the presence flag first: 0 gives a null result without reading another int, and
         * any other value means the next int is the result. For example, ints 1 then 7 give result
         * 7.
         */
        override fun createFromParcel(parcel: Parcel): DalroRelEvaluationItem =
            DalroRelEvaluationItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<DalroRelEvaluationItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DalroRelEvaluationItem> = Creator()
    }
}
