/*
 * Models an address that can nest further addresses, with optional names, areas and coordinates,
 * and is both Serializable and hand-written Parcelable. writeToParcel and CREATOR must stay in
 * lockstep. Each nullable object or list is preceded by an int flag, 0 for null or 1 for present,
 * and lists also carry their size. Nested addresses recurse through the same pair. spotData turns
 * an address into a SpotData.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Addressを表す。
 *
 */
data class Address(
    var code: String? = null,
    var types: List<String>? = null,
    var name: MultiLangData? = null,
    var area: List<AddressArea>? = null,
    var address: List<Address>? = null,
    var coord: Coordinate? = null,
    var level: String? = null,
    var ruby: String? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * Pins the Java serialization version instead of letting it be computed from the class
         * shape.
         */
        @Suppress("unused")
        private const val serialVersionUID = -2115290742629302789L
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            // Reads fields in exactly the order writeToParcel writes them. For area, the presence
            // flag comes first and the count second, so a list of two is read as 1, 2, then two
            // entries. Any change to one side must be mirrored in the other.
            override fun createFromParcel(source: Parcel): Address = Address(
                source.readString(),
                source.createStringArrayList(),
                if (source.readInt() == 0) null else MultiLangData.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null
                else ArrayList<AddressArea>().apply {
                    repeat(source.readInt()) {
                        add(AddressArea.CREATOR.createFromParcel(source))
                    }
                },
                if (source.readInt() == 0) null
                else ArrayList<Address>().apply {
                    repeat(source.readInt()) {
                        add(Address.CREATOR.createFromParcel(source))
                    }
                },
                if (source.readInt() != 0) parcelableCreator<Coordinate>().createFromParcel(source) else null,
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }

    /**
     * Built anew on each access. A missing name or coordinate becomes an empty default. The
     * prefecture is filled from the first nested address only when that list is non-empty, and
     * otherwise stays null.
     */
    val spotData: SpotData
        get() = SpotData(
            name = name ?: MultiLangData(),
            code = code,
            coord = coord ?: Coordinate(),
            prefecture = address?.takeIf { it.isNotEmpty() }?.let {
                Prefecture().apply {
                    addressCode = it.firstOrNull()?.code
                    name = it.firstOrNull()?.name?.get()
                }
            },
            addressCode = SpotDataType.ADDRESS.value
        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        writeString(code)
        writeStringList(types)
        if (name == null) {
            writeInt(0)
        } else {
            writeInt(1)
            name!!.writeToParcel(dest, flags)
        }
        if (area == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(area!!.size)
            area!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (address == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(address!!.size)
            address!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (coord == null) {
            writeInt(0)
        } else {
            writeInt(1)
            coord!!.writeToParcel(dest, flags)
        }
        writeString(level)
        writeString(ruby)
    }
}
