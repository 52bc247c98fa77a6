/*
 * Carries a plan category's code, level and optional Name through an Android Parcel; writeToParcel
 * and the private Parcel constructor must keep the same field order.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable

data class PlanCategory(
    val code: String? = null,
    val level: String? = null,
    val name: Name? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        code = parcel.readString(),
        level = parcel.readString(),
        // A leading int flag tells whether a Name follows
        name = if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(code)
        writeString(level)
        if (name == null) {
            // Flag 0 tells the reader to skip Name.CREATOR and leave name null.
            writeInt(0)
        } else {
            writeInt(1)
            // Name's own fields follow the flag 1 in the same parcel.
            name.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanCategory> = object : Parcelable.Creator<PlanCategory> {
            override fun createFromParcel(source: Parcel): PlanCategory = PlanCategory(source)
            // Slots start null for the caller to fill.
            override fun newArray(size: Int): Array<PlanCategory?> = arrayOfNulls(size)
        }
    }
}
