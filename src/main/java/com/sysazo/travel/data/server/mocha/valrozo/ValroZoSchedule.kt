/*
 * Holds one schedule of a model plan, a date string and its sections, and parcels them so that
 * ValroZo can nest its schedules inside its own parcel.
 */
package com.sysazo.travel.data.server.mocha.valrozo

import android.os.Parcel
import android.os.Parcelable

data class ValroZoSchedule(
    var date: String? = null,
    var contents: List<ValroZoScheduleSection>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        // Uses the same scheme as ValroZo: 1, size and each section for a list, or 0 for null.
        contents?.run {
            out.writeInt(1)
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        } ?: kotlin.run {
            out.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ValroZoSchedule> {
        override fun createFromParcel(parcel: Parcel): ValroZoSchedule {
            // Reads the date, then the flag, then the size, mirroring writeToParcel, with each
            // section rebuilt by ValroZoScheduleSection.CREATOR.
            return ValroZoSchedule(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt().let { size ->
                    ArrayList<ValroZoScheduleSection>(size).apply {
                        for (i in 0 until size) {
                            add(ValroZoScheduleSection.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null)
        }

        override fun newArray(size: Int): Array<ValroZoSchedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValroZoSchedule> = ValroZoSchedule.Creator()
    }
}
