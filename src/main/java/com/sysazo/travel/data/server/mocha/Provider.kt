/*
 * Describes a result provider with optional id, name and image plus four result-type flags, read
 * from JSON and writable by Java serialization or as a Parcelable. writeToParcel emits id, then
 * name, then an image presence flag followed by the image's own parcel data, then the four flags
 * as ints in declaration order. CREATOR must read that same sequence back.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import com.google.gson.annotations.SerializedName
/**
 * 提供エンティティ
 * @param id       提供ID
 * @param name     名前
 * @param image    画像
 * @param isHotel  ホテル結果フラグ
 * @param isGourmet   グルメ結果フラグ
 * @param isGourmetNavi   グルメナビ結果フラグ
 * @param isHotPepper   ホットペッパー結果フラグ
 */
data class Provider(
    @JvmField
    val id: String? = null,
    @JvmField
    val name: String? = null,
    @JvmField
    val image: Image? = null,
    @SerializedName("is_hotel")
    val isHotel: Boolean = false,
    @SerializedName("is_gourmet")
    val isGourmet: Boolean = false,
    @SerializedName("is_gourmetnavi")
    val isGourmetNavi: Boolean = false,
    @SerializedName("is_hotpepper")
    val isHotPepper: Boolean = false
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(name)
            // The 0/1 flag lets the reader skip Image parsing when there is no image; dropping it
            // would shift every later read.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(dest, flags)
            }
            writeInt(if (isHotel) 1 else 0)
            writeInt(if (isGourmet) 1 else 0)
            writeInt(if (isGourmetNavi) 1 else 0)
            writeInt(if (isHotPepper) 1 else 0)
        }
    }

    companion object {
        private const val serialVersionUID: Long = -6334872070195994407L

        @JvmField
        val CREATOR = object : Parcelable.Creator<Provider> {
            // Constructor arguments are evaluated left to right, so the reads follow the write
            // order; reordering them would silently swap fields.
            override fun createFromParcel(source: Parcel): Provider = Provider(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.let { Image.CREATOR.createFromParcel(it) },
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<Provider?> = arrayOfNulls(size)
        }
    }
}
