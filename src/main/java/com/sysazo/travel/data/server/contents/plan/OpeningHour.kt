/*
 * Describes whether a place is open all day, plus one schedule entry. It offers a deep copy and a
 * Parcel form that keeps null distinct from false.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
data class OpeningHour(@c_2("is_open24h") var isOpen24h: Boolean? = null,
                       var schedule: OpeningSchedule? = null) : Parcelable {

    /**
     * The default argument copies the schedule through OpeningSchedule.deepCopy, so the copy and
     * the original never share one mutable schedule.
     */
    fun deepCopy(isOpen24h: Boolean? = this.isOpen24h,
                 schedule: OpeningSchedule? = this.schedule?.deepCopy()) = OpeningHour(
            isOpen24h,
            schedule
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable field is written as a presence int (0 means null) followed by its value:
        // true writes 1,1, false writes 1,0 and null writes only 0.
        isOpen24h?.let {
            out.writeInt(1)
            out.writeInt((if (it) 1 else 0))
        } ?: out.writeInt(0)
        schedule?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<OpeningHour> {
        /**
         * Arguments are evaluated left to right, so the reads consume the ints in the same order
         * writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = OpeningHour(
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() != 0) OpeningSchedule.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<OpeningHour?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OpeningHour> = Creator()
    }
}
