/*
 * Carries a count and a list of transport link items through an Android Parcel. writeToParcel
 * writes the count as a Serializable, then a 0 or 1 flag for whether items exists, then the size
 * and each item. The Creator behind CREATOR reads the same fields in the same order, so the two
 * must change together.
 */
package com.sysazo.travel.data.server.contents.response

import android.os.Parcel
import android.os.Parcelable

import com.sysazo.travel.data.server.mocha.Count
import com.sysazo.travel.data.server.mocha.TransportLinkItem

data class TransportLinkResponse(
        /** 件数。 */
        var count: Count? = null,
        /** 交通リンクのアイテムリスト。 */
        var items: List<TransportLinkItem>? = null
) : AbstractContentsResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(count)
        if (items == null) {
            out.writeInt(0)

        } else {
            out.writeInt(1)
            // For two items, the parcel holds the count, then 1, then 2, then each item's own
            // fields.
            out.writeInt(items!!.size)
            items?.forEach { item -> item.writeToParcel(out, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransportLinkResponse> = Creator()
    }

    class Creator : Parcelable.Creator<TransportLinkResponse> {

        override fun createFromParcel(parcel: Parcel): TransportLinkResponse {
            val count = parcel.readSerializable() as Count?
            val items = if (parcel.readInt() == 0) {
                null

            } else {
                val arrayListSize = parcel.readInt()
                ArrayList<TransportLinkItem>(arrayListSize).also {
                    for (i in 0 until arrayListSize) {
                        // Each item is read by TransportLinkItem.CREATOR, which must consume
                        // exactly what item.writeToParcel wrote, or every later item is misread.
                        it.add(TransportLinkItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return TransportLinkResponse(count, items)
        }

        override fun newArray(size: Int): Array<TransportLinkResponse?> = arrayOfNulls(size)
    }
}
