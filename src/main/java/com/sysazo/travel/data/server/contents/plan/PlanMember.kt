/*
 * Holds one plan member's trip id, user name and owner flag, using Gson keys from SerializedName.
 * The fields are parcelled as two strings followed by an int, and Creator reads them in that same
 * order.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
data class PlanMember(
        @c_2("trip_id") val tripId: String,
        @c_2("user_name") val userName: String,
        @c_2("is_owner") val isOwner: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tripId)
        parcel.writeString(userName)
        // The owner flag is written as 1 or 0 and restored as != 0.
        parcel.writeInt(if (isOwner) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PlanMember> {
        override fun createFromParcel(parcel: Parcel): PlanMember = PlanMember(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PlanMember?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanMember> = Creator()
    }
}
