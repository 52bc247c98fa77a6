package com.sysazo.travel.data.server.contents.dalrorel

import android.os.Parcel
import android.os.Parcelable

data class DalroRelFilterLabel(
    var label: String? = null,
    var value: String? = null
) : Parcelable {
    /**
     * label then value, read back in this order. This layout is also nested inside
     * DalroRelFilterItem parcels, so changing it shifts every field read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(label)
            writeString(value)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DalroRelFilterLabel> {
        override fun createFromParcel(parcel: Parcel): DalroRelFilterLabel =
            DalroRelFilterLabel(
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<DalroRelFilterLabel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DalroRelFilterLabel> = Creator()
    }
}
