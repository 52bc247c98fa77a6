/*
 * Holds a route's time, transit and distance totals with optional fares, and makes them
 * Parcelable. The three ints are written first, then a presence flag, the size and each Fare, and
 * the Parcel constructor reads them back in that order.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Summary(
    var time: Int = 0,
    var transit: Int = 0,
    var distance: Int = 0,
    var fares: MutableList<Fare>? = null
) : Parcelable {
    /**
     * After the three ints, a 0 flag yields null fares. Otherwise the next int is the count of
     * Fare records to read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { _ ->
            ArrayList<Fare>().also { list ->
                for (i in 0 until parcel.readInt()) {
                    list.add(parcelableCreator<Fare>().createFromParcel(parcel))
                }
            }
        },
    ) {
    }

    /**
     * The fares list is new but holds the same Fare objects, so editing a Fare changes both copies
     * while adding or removing one does not.
     */
    fun deepCopy(
        time: Int = this.time,
        transit: Int = this.transit,
        distance: Int = this.distance,
        fares: MutableList<Fare>? = this.fares?.toMutableList(),
    ) = Summary(
        time,
        transit,
        distance,
        fares
    )

    /**
     * The order must match the Parcel constructor. The ints are written as they are, including
     * zero defaults, before the fares flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(time)
        parcel.writeInt(transit)
        parcel.writeInt(distance)
        fares.let {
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

    class Creator : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel): Summary {
            return Summary(parcel)
        }

        override fun newArray(size: Int): Array<Summary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Summary> = Creator()
    }
}
