/*
 * Groups comparison results by transport mode into eleven nullable lists, from train through
 * bicycle, that Gson fills from a response and that move through an Android Parcel. The
 * SerializedName keys map the multi-word JSON names highway_bus and superexpress_train.
 * writeToParcel emits the lists in declaration order, and the Parcel constructor reads them back
 * in exactly that order. Each element goes through Comparison's own parcel format. Adding,
 * removing or reordering a field therefore means editing both sides the same way.
 */
package com.sysazo.travel.data.server.contents.route

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 比較（コンテンツからのレスポンス）
 */
data class RouteComparison(
    var train: List<Comparison>? = null,
    var car: List<Comparison>? = null,
    var taxi: List<Comparison>? = null,
    var walk: List<Comparison>? = null,
    var bus: List<Comparison>? = null,
    @SerializedName(value = "highway_bus")
    var highwayBus: List<Comparison>? = null,
    var express: List<Comparison>? = null,
    @SerializedName(value = "superexpress_train")
    var superExpressTrain: List<Comparison>? = null,
    var airplane: List<Comparison>? = null,
    var totalnavi: List<Comparison>? = null,
    var bicycle: List<Comparison>? = null
): Parcelable {
    // Each list: presence flag, then size, then the elements without per-element markers
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
        if(parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Comparison.CREATOR.createFromParcel(parcel) } ,
    )

    /**
     * Example: with train = [a, b] and every other list null, this writes 1, 2, a's data, b's
     * data, then ten 0 ints. The constructor reads flag 1 and size 2, calls Comparison.CREATOR
     * twice, and then reads each remaining 0 as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val train = this.train
        // A null list writes only the 0 flag and no size, so the reader must not read a size after
        // a 0.
        if (train == null) {
            parcel.writeInt(0)
        } else {
            // An empty list still writes flag 1 and size 0, so it comes back as an empty list
            // rather than null.
            parcel.writeInt(1)
            // The size has to come before the elements because nothing marks where the elements
            // end; the reader uses it as the MutableList count.
            parcel.writeInt(train.size)
            train.forEach {
                // Each element delegates to Comparison.writeToParcel, which writes its own null
                // flags for moveEvent and route; Comparison.CREATOR undoes this on the read side.
                it.writeToParcel(parcel, flags)
            }
        }

        // The flag, size and elements pattern repeats for every mode. On read, a list is
        // identified only by its position in this sequence, not by its name.
        val car = this.car
        if (car == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(car.size)
            car.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        val taxi = this.taxi
        if (taxi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(taxi.size)
            taxi.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        val walk = this.walk
        if (walk == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(walk.size)
            walk.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        val bus = this.bus
        if (bus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bus.size)
            bus.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // highwayBus is sixth here and in the constructor's arguments; its SerializedName affects
        // only JSON, not the parcel layout.
        val highwayBus = this.highwayBus
        if (highwayBus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(highwayBus.size)
            highwayBus.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        val express = this.express
        if (express == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(express.size)
            express.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        val superExpressTrain = this.superExpressTrain
        if (superExpressTrain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(superExpressTrain.size)
            superExpressTrain.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        val airplane = this.airplane
        if (airplane == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(airplane.size)
            airplane.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // totalnavi has no SerializedName, so Gson matches it to a JSON key spelled exactly like
        // the property.
        val totalnavi = this.totalnavi
        if (totalnavi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalnavi.size)
            totalnavi.forEach {
                it.writeToParcel(parcel, flags)
            }
        }


        // bicycle is written last. A new mode appended after it needs a matching read added at the
        // end of the constructor's arguments.
        val bicycle = this.bicycle
        if (bicycle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bicycle.size)
            bicycle.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

    }

    /**
     * Returns 0, so this class declares no special object kinds in its parcel contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteComparison> {
            override fun createFromParcel(parcel: Parcel): RouteComparison {
                return RouteComparison(parcel)
            }

            // Hands the framework an array of the requested size, filled with nulls, for it to
            // populate.
            override fun newArray(size: Int): Array<RouteComparison?> {
                return arrayOfNulls(size)
            }
        }
    }
}
