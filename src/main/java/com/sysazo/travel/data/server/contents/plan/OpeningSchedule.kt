/*
 * Represents one day's opening entry: a day id, a closed flag and its open and close times. The
 * entry can be copied and sent through a Parcel with null kept distinct from false.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
data class OpeningSchedule(@c_2("day_id") var dayId: String? = null,
                           @c_2("is_close") var isClose: Boolean? = null,
                           var periods: Periods? = null) : Parcelable {

    fun deepCopy(dayId: String? = this.dayId,
                 isClose: Boolean? = this.isClose,
                 periods: Periods? = this.periods?.copy()) = OpeningSchedule(
            dayId,
            isClose,
            periods
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dayId)
        // The flag is written as a presence int and then its value: isClose false writes 1 then 0,
        // and null writes only 0. The same presence int tells the reader whether a Periods block
        // follows.
        isClose?.let {
            out.writeInt(1)
            out.writeInt((if (it) 1 else 0))
        } ?: out.writeInt(0)

        periods?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<OpeningSchedule> {
        /**
         * Reads must follow writeToParcel exactly: the dayId string first, then the closed flag
         * pair, then the Periods flag and block.
         */
        override fun createFromParcel(parcel: Parcel) = OpeningSchedule(
                parcel.readString(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() != 0) Periods.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<OpeningSchedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OpeningSchedule> = Creator()
    }
}
