/*
 * Carries a count and a list of transport node items through an Android Parcel, using the same
 * layout as the link response: the Serializable count, a 0 or 1 flag for items, then the size and
 * the items. The read path in the Creator mirrors writeToParcel field by field.
 */
package com.sysazo.travel.data.server.contents.response

import android.os.Parcel
import android.os.Parcelable

import com.sysazo.travel.data.server.mocha.Count
import com.sysazo.travel.data.server.mocha.TransportNodeItem

data class TransportNodeResponse(
        /** 件数。 */
        val count: Count? = null,
        /** 交通結節点関連情報。 */
        val items: List<TransportNodeItem>? = null
) : AbstractContentsResponse(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(count)
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Because items is a val, the null check smart-casts it, so no !! is needed.
            out.writeInt(items.size)
            items.forEach { item -> item.writeToParcel(out, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransportNodeResponse> = Creator()
    }

    class Creator : Parcelable.Creator<TransportNodeResponse> {
        override fun createFromParcel(parcel: Parcel): TransportNodeResponse {
            // Arguments are evaluated left to right, so the count is read before the flag, which
            // matches the write order.
            return TransportNodeResponse(parcel.readSerializable() as Count?, if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<TransportNodeItem>(size).also { list ->
                    for (i in 0 until size) {
                        list.add(TransportNodeItem.CREATOR.createFromParcel(parcel))
                    }
                }
            })
        }

        override fun newArray(size: Int): Array<TransportNodeResponse?> = arrayOfNulls(size)

    }

}
