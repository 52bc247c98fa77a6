/*
 * Holds the fields of a travel plan that is about to be saved, with Gson JSON keys set through the
 * aliased SerializedName annotation, and carries it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order. Any field that is added or moved must change in both places. The nested
 * Schedule list is written by each Schedule's own writeToParcel and read by Schedule.CREATOR.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.constants.Visibility
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.google.gson.annotations.SerializedName as c_2
data class PlanForSave(
        @c_2("plan_id") var planId: String? = null,
        var title: String? = null,
        var area: String? = null,
        @c_2("plan_image") var image: String? = null,
        @c_2("plan_move") var move: String = MoveType.PUBLIC_TRANSPORT.key,
        @c_2("from_date") var fromDate: String = LocalDate.now().plusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE),
        @c_2("to_date") var toDate: String = LocalDate.now().plusDays(2).format(DateTimeFormatter.ISO_LOCAL_DATE),
        @c_2("plan_memo") var memo: String? = null,
        var schedules: List<Schedule>? = null,
        var address: String? = null,
        @c_2("share_status") var shareStatus: String = Visibility.PRIVATE.value,
        @c_2("is_coediting") var isCoediting: Boolean = false,
        @c_2("user_image") var userImage: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planId)
        parcel.writeString(title)
        parcel.writeString(area)
        parcel.writeString(image)
        parcel.writeString(move)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(memo)
        // A presence flag precedes the size and the items of the list
        val schedules = schedules
        if (schedules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many Schedule entries follow.
            parcel.writeInt(schedules.size)
            for (schedule in schedules) {
                schedule.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(address)
        parcel.writeString(shareStatus)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0 and read back as != 0.
        parcel.writeInt(if (isCoediting) 1 else 0)
        parcel.writeString(userImage)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PlanForSave> {
        /**
         * The fields that cannot be null use !!, so a null string in those slots throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): PlanForSave = PlanForSave(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // A flag of 0 restores a null list, which is kept apart from an empty list
                    // (flag 1, size 0).
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Schedule>(size).apply {
                        repeat(size) { add(Schedule.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
        )

        override fun newArray(size: Int): Array<PlanForSave?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android's Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlanForSave> = Creator()
    }
}
