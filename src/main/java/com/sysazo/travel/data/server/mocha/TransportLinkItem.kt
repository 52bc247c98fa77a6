/*
 * Moves a link item through an Android Parcel: writeToParcel writes the id, then a 1 or 0 presence
 * flag before the name and before the node list, and Creator reads them back in the same order, so
 * both sides must change together.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.MultiLangData

data class TransportLinkItem(
    var id: String? = null,
    var name: MultiLangData? = null,
    var nodes: List<TransportNodeItem>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        name?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }

        nodes?.also { list ->
            parcel.writeInt(1)
            // The count comes before the nodes so the reader knows how many to read; three nodes
            // write flag 1, size 3, then three node records.
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TransportLinkItem> {
        override fun createFromParcel(parcel: Parcel): TransportLinkItem = TransportLinkItem(
            parcel.readString(),
            parcel.readInt().let { nonNull -> if (nonNull == 0) null else MultiLangData.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() != 0) {
                val listSize = parcel.readInt()
                val list = ArrayList<TransportNodeItem>(listSize)
                for (i in 0 until listSize) {
                    list.add(TransportNodeItem.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
        )

        override fun newArray(size: Int): Array<TransportLinkItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Parcelable mechanism looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransportLinkItem> = Creator()
    }
}
