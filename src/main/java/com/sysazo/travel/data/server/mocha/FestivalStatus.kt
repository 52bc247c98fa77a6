/*
 * Holds three optional multi-language festival fields read by Gson from snake_case keys, and
 * supports copying and Parcel transport. writeToParcel puts a 0/1 presence flag before each field
 * in the order duration, averageAttendance, streetStall. CREATOR reads the flags back in that same
 * order, so the two must change together.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

import com.sysazo.travel.data.server.contents.MultiLangData

import com.google.gson.annotations.SerializedName as c_2
data class FestivalStatus(
        var duration: MultiLangData? = null,
        @c_2("average_attendance")
        var averageAttendance: MultiLangData? = null,
        @c_2("street_stall")
        var streetStall: MultiLangData? = null
) : Parcelable, Cloneable {

    public override fun clone(): FestivalStatus {
        return try {
            (super.clone() as? FestivalStatus)?.apply {
                // super.clone copies only the references, so each MultiLangData is cloned as well,
                // and the copy does not hold the original's MultiLangData instances.
                duration = duration?.clone()
                averageAttendance = averageAttendance?.clone()
                streetStall = streetStall?.clone()
            } ?: FestivalStatus()
        } catch (e: CloneNotSupportedException) {
            // If cloning fails, an empty instance with all three fields null is returned and the
            // exception is not rethrown.
            FestivalStatus()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: with only averageAttendance set, the parcel holds 0, then 1 followed by its
        // data, then 0.
        if (null == duration) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            duration!!.writeToParcel(out, flags)
        }

        if (null == averageAttendance) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            averageAttendance!!.writeToParcel(out, flags)
        }

        if (null == streetStall) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            streetStall!!.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FestivalStatus> = object : Parcelable.Creator<FestivalStatus> {

            override fun createFromParcel(parcel: Parcel): FestivalStatus =
                    FestivalStatus(
                            if (0 == parcel.readInt()) null else MultiLangData.CREATOR.createFromParcel(parcel),
                            if (0 == parcel.readInt()) null else MultiLangData.CREATOR.createFromParcel(parcel),
                            if (0 == parcel.readInt()) null else MultiLangData.CREATOR.createFromParcel(parcel)
                    )

            override fun newArray(size: Int): Array<FestivalStatus?> = arrayOfNulls(size)
        }
    }
}
