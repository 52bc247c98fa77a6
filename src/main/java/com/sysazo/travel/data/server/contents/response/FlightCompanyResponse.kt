/*
 * Response for an airline company list that can also pass through an Android Parcel. writeToParcel
 * and CREATOR must match in order: first a presence flag (0 for a null list, 1 otherwise), then
 * the item count, then each FlightCompany in turn.
 */
package com.sysazo.travel.data.server.contents.response

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.mocha.FlightCompany

/**
 * 航空会社一覧レスポンス。
 */
data class FlightCompanyResponse(
        var items: List<FlightCompany>? = null
) : AbstractContentsResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightCompanyResponse> {
            override fun createFromParcel(parcel: Parcel): FlightCompanyResponse = FlightCompanyResponse(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // This reads the count that writeToParcel wrote. For example, flag 1 and
                        // count 2 rebuild a two-item list.
                        val read = parcel.readInt()
                        ArrayList<FlightCompany>(read).apply { repeat(read) { add(FlightCompany.CREATOR.createFromParcel(parcel)) } }
                    }
            )

            override fun newArray(size: Int): Array<FlightCompanyResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Only items is parceled. The base class fields code, resultStatus, message and maintenance
     * are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = this.items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
