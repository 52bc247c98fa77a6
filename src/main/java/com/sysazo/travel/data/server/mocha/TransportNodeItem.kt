/*
 * Models a transport node as read from server JSON, with snake_case keys mapped to properties by
 * Gson annotations. convertToSpotData turns the node into a SpotData of node type, and the first
 * entry in types picks the category label. writeToParcel and CREATOR.createFromParcel use a
 * hand-written Parcel layout, so both must keep the same field order. Each nullable nested field
 * is preceded by an int flag.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.constants.StopType
import com.sysazo.travel.data.server.contents.Category
import com.sysazo.travel.data.server.contents.MultiLangData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class TransportNodeItem(
        val id: String,
        val name: MultiLangData,
        val ruby: String? = null,
        val types: List<String>? = null,
        @SerializedName("address_code")
        val addressCode: String,
        @SerializedName("address_name")
        val addressName: MultiLangData? = null,
        val coord: Coordinate,
        val distance: Int?
) : Parcelable {

    /**
     * 交通ノード情報からスポット情報を作成する
     */
    fun convertToSpotData(): SpotData {
        // Tags the resulting SpotData as built from a transport node.
        val type = SpotDataType.NODE.value

        // The reading goes only into the ja slot, and a null ruby still gives a MultiLangData with
        // ja null.
        val rubyData = MultiLangData(ja = ruby)
        // A null or empty types list gives no category name.
        // Only the first type sets the category name.
        val categoryName: String? = StopType.fromKey(types?.firstOrNull())?.label

        val category = Category(name = categoryName)
        // The node's id is stored as nodeId.
        return SpotData(nodeId = id, name = name, ruby = rubyData, addressCode = addressCode, addressName = addressName,
                coord = coord, category = category, type = type)
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        name.writeToParcel(dest, flags)
        dest.writeString(ruby)
        dest.writeStringList(types)
        dest.writeString(addressCode)
        // Writes 0 for absent or 1 for present, followed by the value, and createFromParcel checks
        // the same flag.
        if (addressName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            addressName.writeToParcel(dest, flags)
        }
        coord.writeToParcel(dest, flags)
        // For example, a distance of 350 writes 1 and then 350, while null writes only 0.
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(distance)
        }
    }

    companion object CREATOR : Parcelable.Creator<TransportNodeItem> {
        override fun createFromParcel(parcel: Parcel): TransportNodeItem {
            val id = parcel.readString()
            val name = MultiLangData.CREATOR.createFromParcel(parcel)
            val ruby = parcel.readString()
            val types = parcel.createStringArrayList()
            val addressCode = parcel.readString()
            val addressName = if (parcel.readInt() == 0) null else MultiLangData.CREATOR.createFromParcel(parcel)
            // Uses Coordinate's own creator, so this read must match what coord.writeToParcel
            // wrote.
            val coord = parcelableCreator<Coordinate>().createFromParcel(parcel)
            val distance = if (parcel.readInt() == 0) null else parcel.readInt()
            // A null string at the id or addressCode position throws NullPointerException here.
            return TransportNodeItem(id!!, name, ruby, types, addressCode!!, addressName, coord, distance)
        }

        override fun newArray(size: Int): Array<TransportNodeItem?> {
            return arrayOfNulls(size)
        }
    }
}
