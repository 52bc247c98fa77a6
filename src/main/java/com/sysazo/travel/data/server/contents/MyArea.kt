/*
 * Pairs an optional Address with a storedAt string that Gson reads from stored_at, and moves both
 * through Android Parcels.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
data class MyArea(
    val address: Address?,
    @c_2("stored_at") val storedAt: String?
) : Parcelable {
    /**
     * A 0 flag means no Address body follows; otherwise Address.CREATOR reads it. storedAt always
     * comes last, mirroring the order in writeToParcel.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (address == null) {
            writeInt(0)
        } else {
            writeInt(1)
            address.writeToParcel(this, flags)
        }
        writeString(storedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyArea> = object : Parcelable.Creator<MyArea> {
            override fun createFromParcel(source: Parcel): MyArea = MyArea(source)
            override fun newArray(size: Int): Array<MyArea?> = arrayOfNulls(size)
        }
    }
}
