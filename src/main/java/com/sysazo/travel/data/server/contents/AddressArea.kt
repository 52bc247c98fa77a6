/*
 * Models one node of an area tree that carries its own addresses and child areas, read by Gson
 * through the c_2 names and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel walk the same field order and recurse into children, so any field
 * change must be made in both.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.j_2
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class AddressArea(
        var code: String? = null,
        var level: Int = 0,
        var name: String? = null,
        var text: String? = null,
        var importance: String? = null,
        var address: List<Address>? = null,
        var children: List<AddressArea>? = null,
        var region: String? = null,
        /** 小さい画像URL  */
        @c_2("image_small")
        var imageSmall: String? = null,
        /** 薄い画像URL  */
        @c_2("image_light")
        var imageLight: String? = null

) : Serializable, Parcelable {

    /** 選択状態を示す値  */
    var selected = j_2()

    /**
     * {@inheritDoc}
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.code)
        dest.writeInt(this.level)
        dest.writeString(this.name)
        dest.writeString(this.text)
        dest.writeString(this.importance)
        // A 0 flag stands for null. An empty list writes 1 and then size 0, so null and empty stay
        // distinct after a round trip.
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(address!!.size)
            for (i in address!!) {
                i.writeToParcel(dest, flags)
            }
        }
        if (children == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(children!!.size)
            for (i in children!!) {
                // Each child writes its own nested lists in turn, so the parcel nests as deeply as
                // the tree.
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.region)
        dest.writeString(this.imageSmall)
        dest.writeString(this.imageLight)
    }

    class Creator : Parcelable.Creator<AddressArea> {

        /**
         * {@inheritDoc}
         */
        override fun createFromParcel(source: Parcel): AddressArea {
            val code = source.readString()
            val level = source.readInt()
            val name = source.readString()
            val text = source.readString()
            val importance = source.readString()

            var addressList: ArrayList<Address>? = null
            // isTrue first holds the presence flag and is then reused for the count. For example,
            // two addresses were written as 1, 2 and then two records, so the loop runs twice.
            var isTrue = source.readInt()
            if (isTrue != 0) {
                isTrue = source.readInt()
                addressList = ArrayList()
                for (i in 0 until isTrue) {
                    addressList.add(Address.CREATOR.createFromParcel(source))
                }
            }
            var arealist: ArrayList<AddressArea>? = null
            isTrue = source.readInt()
            if (isTrue != 0) {
                isTrue = source.readInt()
                arealist = ArrayList()
                for (i in 0 until isTrue) {
                    arealist.add(AddressArea.CREATOR.createFromParcel(source))
                }
            }
            val region = source.readString()
            val imageSmall = source.readString()
            val imageLight = source.readString()

            return AddressArea(code, level, name, text, importance, addressList, arealist, region, imageSmall, imageLight)
        }

        override fun newArray(size: Int): Array<AddressArea?> = arrayOfNulls(size)
    }

    companion object {

        private const val serialVersionUID = 9184592357089814858L

        /** Parcel用  */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressArea> = Creator()
    }
}
