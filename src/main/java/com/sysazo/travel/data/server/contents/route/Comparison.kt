/*
 * Carries one comparison entry that pairs an optional move event with an optional route item, and
 * copies it into and out of an Android Parcel. writeToParcel emits moveEvent and then route, and
 * the Parcel constructor reads them back in that order.
 */
package com.sysazo.travel.data.server.contents.route

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.mocha.RouteItem
import kotlinx.parcelize.parcelableCreator

/**
 * 比較（コンテンツからのレスポンス）
 */
data class Comparison (
        @SerializedName("move_event")
        var moveEvent: Event? = null,
        var route: RouteItem? = null
): Parcelable {
    /**
     * Each field is preceded by an int flag: 0 means null and nothing more follows, 1 means the
     * object's own parcel data follows. Swapping the two reads, or the two writes, would misalign
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcelableCreator<Event>().createFromParcel(parcel),
        if(parcel.readInt() == 0) null else RouteItem.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val moveEvent = this.moveEvent
        if (moveEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            moveEvent.writeToParcel(parcel, flags)
        }

        val route = this.route
        if (route == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            route.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Comparison> {
            override fun createFromParcel(parcel: Parcel): Comparison {
                return Comparison(parcel)
            }

            override fun newArray(size: Int): Array<Comparison?> {
                return arrayOfNulls(size)
            }
        }
    }
}
