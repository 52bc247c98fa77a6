/*
 * Carries one model plan that Gson parses from JSON and that moves between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order. Creator.createFromParcel rebuilds
 * the object by reading that same sequence back into the constructor's positional arguments, so
 * the two sides must always change together. The nested areas, schedules and associated info are
 * written and read by their own types' parcel code and CREATORs.
 */
package com.sysazo.travel.data.server.mocha.valrozo

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean

import com.sysazo.travel.data.server.contents.FavoriteAssociatedInfo
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.contents.plan.Schedule

import com.google.gson.annotations.SerializedName
data class ValroZo(
    var id: String? = null,
    var title: String? = null,
    @SerializedName("title_image")
    var titleImage: String? = null,
    @SerializedName("lead_text")
    var leadText: String? = null,
    var areas: List<PlanArea>? = null,
    var days: Int = 0,
    var nights: Int = 0,
    @SerializedName("move_type")
    var moveType: List<String>? = null,
    var schedules: List<ValroZoSchedule>? = null,
    /** このモデルプランからプランを作る場合のスケジュール **/
    @SerializedName("for_plan_schedules")
    var forPlanSchedules: List<Schedule>? = null,
    @SerializedName("favorite_register_time")
    var favoriteRegisterTime: String? = null,
    @SerializedName("associated_info")
    var associatedInfo: FavoriteAssociatedInfo? = null,

    @Transient
    val isSaved: ObservableBoolean = ObservableBoolean(
        false)
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(titleImage)
        out.writeString(leadText)
        // Each nullable list is written as 1, then its size, then its elements, or as a lone 0
        // when null. For example, two areas give 1, 2, area, area, and null areas give just 0. An
        // empty list writes 1, 0, so it reads back as empty rather than null.
        areas?.run {
            out.writeInt(1)
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        } ?: kotlin.run {
            out.writeInt(0)
        }
        out.writeInt(days)
        out.writeInt(nights)
        // writeStringList records a null list itself, and createStringArrayList undoes this on the
        // read side, so no separate flag is written here.
        out.writeStringList(moveType)
        schedules?.run {
            out.writeInt(1)
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        } ?: kotlin.run {
            out.writeInt(0)
        }
        forPlanSchedules?.run {
            out.writeInt(1)
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        } ?: kotlin.run {
            out.writeInt(0)
        }
        out.writeString(favoriteRegisterTime)
        // Associated info gets a presence flag but no size, because it is a single object.
        associatedInfo?.run {
            out.writeInt(1)
            associatedInfo?.writeToParcel(out, flags)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        // isSaved is @Transient, so Gson skips it, but it is still carried in the parcel as a
        // Parcelable ObservableBoolean.
        out.writeParcelable(isSaved, flags)
    }

    class Creator : Parcelable.Creator<ValroZo> {
        override fun createFromParcel(parcel: Parcel): ValroZo {
            // Kotlin evaluates arguments left to right, so this argument order is the read order
            // and must match writeToParcel field for field. In each list branch, the first readInt
            // is the presence flag and the second is the size.
            return ValroZo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt().let { size ->
                    ArrayList<PlanArea>(size).apply {
                        for (i in 0 until size) {
                            add(PlanArea.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) parcel.readInt().let { size ->
                    ArrayList<ValroZoSchedule>(size).apply {
                        for (i in 0 until size) {
                            add(ValroZoSchedule.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) parcel.readInt().let { size ->
                    ArrayList<Schedule>(size).apply {
                        for (i in 0 until size) {
                            add(Schedule.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                parcel.readString(),
                if (parcel.readInt() != 0) FavoriteAssociatedInfo.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable<ObservableBoolean>(ValroZo::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<ValroZo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValroZo> = ValroZo.Creator()
    }
}
