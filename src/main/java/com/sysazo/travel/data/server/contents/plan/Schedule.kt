/*
 * Models one day of a plan and makes it Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order. Each nullable object or list is behind an
 * int presence flag, and lists are also behind their size. CREATOR rebuilds the object, and
 * deepCopy copies the first five fields.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.parcelize.parcelableCreator

data class Schedule(
    var date: String? = null,
    var events: MutableList<Event>? = null,
    var summary: Summary? = null,
    var config: Config? = null,
    var flag: Flag? = null,
    var routeShapeList: List<String>? = null,
    var poiList: List<Poi>? = null
): Parcelable {
    /**
     * Reads in writeToParcel's order. takeIf turns a 0 flag into null, and the list size is read
     * once when the for range is built. For example, ints 1, 2 followed by two Event records give
     * a two-item list.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { _ ->
            ArrayList<Event>().also { list ->
                for (i in 0 until parcel.readInt()) {
                    list.add(parcelableCreator<Event>().createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { _ ->
            Summary.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let { _ ->
            Config.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let { _ ->
            parcelableCreator<Flag>().createFromParcel(parcel)
        },
        parcel.createStringArrayList(),
        parcel.readInt().takeIf { it != 0 }?.let { _ ->
            ArrayList<Poi>().also { list ->
                for (i in 0 until parcel.readInt()) {
                    list.add(Poi.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    /**
     * Parsed again on every access. A null date gives null, and text not in yyyy-MM-dd form throws
     * DateTimeParseException.
     */
    val localDate: LocalDate?
        get() = this.date?.let {
            LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        }

    /**
     * The events list is new but holds the same Event instances, while summary gets its own
     * deepCopy and config and flag are copied.
     */
    fun deepCopy(
        date: String? = this.date,
        events: MutableList<Event>? = this.events?.toMutableList(),
        summary: Summary? = this.summary?.deepCopy(),
        config: Config? = this.config?.copy(),
        flag: Flag? = this.flag?.copy(),
    ) = Schedule(
        date,
        events,
        summary,
        config,
        flag
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        parcel.writeString(date)
        events.let {
            if(it == null) {
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                // The size lets the reader know how many Event records to rebuild. An empty list
                // writes 1 then 0 and reads back as an empty list, not null.
                parcel.writeInt(it.size)
                it.forEach{ v ->
                    v.writeToParcel(parcel, flags)
                }
            }
        }
        summary.let {
            if(it == null) {
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        config.let {
            if(it == null) {
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        flag.let {
            if(it == null) {
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // writeStringList carries its own length and null marker, so this field has no presence
        // flag and createStringArrayList reads it back.
        parcel.writeStringList(routeShapeList)
        poiList.let {
            if(it == null) {
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach{ v ->
                    v.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            return Schedule(parcel)
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = Creator()
    }
}
