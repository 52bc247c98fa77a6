/*
 * Holds one hotel listing that Gson fills from JSON, with discounted_price and refine_name mapped
 * to camel-case fields, and lets it be passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because a Parcel is read back strictly
 * in the order it was written.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class MynaviHotel(
        val id: String,
        val image: String,
        val name: String,
        val price: Int,
        @SerializedName("discounted_price")
        val discountedPrice: Int?,
        val guest: Int,
        val url: String,
        @SerializedName("refine_name")
        val refineName: List<String>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(image)
        writeString(name)
        writeInt(price)
        // A null discountedPrice is written as a single 0. Otherwise the inner writeInt(1) runs
        // while the argument is being evaluated, so the Parcel gets 1 and then the price, for
        // example 1 then 800, which matches the reader's flag check.
        writeInt(if (discountedPrice == null) {
            0
        } else {
            writeInt(1)
            discountedPrice
        })
        writeInt(guest)
        writeString(url)
        writeStringList(refineName)
    }

    class Creator : Parcelable.Creator<MynaviHotel> {
        override fun createFromParcel(source: Parcel): MynaviHotel = MynaviHotel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.createStringArrayList()!!)

        override fun newArray(size: Int): Array<MynaviHotel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MynaviHotel> = Creator()
    }
}
