/*
 * Holds a provider with a multi-language name, an image, and gourmet and hotel flags, and can be
 * copied with clone, stored by Java serialization or written as a Parcelable. The parcel layout is
 * the id, then a presence flag and body for name and for image, then the two flags, and CREATOR
 * reads back in the same order.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

import com.sysazo.travel.data.server.contents.MultiLangData

import java.io.Serializable

import com.google.gson.annotations.SerializedName
data class ProviderMultiLang(
    /**
     * 提供ID
     */
    var id: String? = null,
    /**
     * 名前
     */
    var name: MultiLangData? = null,
    /**
     * アイコン
     */
    var image: Image? = null,
    /**
     * グルメ結果フラグ
     */
    @SerializedName("is_gourmet")
    var isGourmet: Boolean = false,
    /**
     * ホテル結果フラグ
     */
    @SerializedName("is_hotel")
    var isHotel: Boolean = false
) : Serializable, Parcelable, Cloneable {

    /**
     * super.clone() copies fields by reference, so name and image are replaced with their own
     * clone() results; if cloning throws or the cast gives null, an empty default instance is
     * returned instead.
     */
    public override fun clone(): ProviderMultiLang {
        return try {
            (super.clone() as? ProviderMultiLang)?.also {
                it.name = name?.clone()
                it.image = image?.clone()
            } ?: ProviderMultiLang()
        } catch (e: CloneNotSupportedException) {
            ProviderMultiLang()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)

            if (name == null) {
                writeInt(0)
            } else {
                writeInt(1)
                name?.writeToParcel(dest, flags)
            }

            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image?.writeToParcel(dest, flags)
            }

            writeInt(if (isGourmet) 1 else 0)
            writeInt(if (isHotel) 1 else 0)
        }
    }

    companion object {
        private const val serialVersionUID: Long = -8969952617548812201L

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProviderMultiLang> {
            // Each run block reads in write order; a zero flag means the nested object was absent,
            // and nothing more is read for it.
            override fun createFromParcel(source: Parcel): ProviderMultiLang = ProviderMultiLang(
                source.run { readString() },
                source.run { if (readInt() == 0) null else MultiLangData.CREATOR.createFromParcel(this) },
                source.run { if (readInt() != 0) Image.CREATOR.createFromParcel(this) else null },
                source.run { readInt() != 0 },
                source.run { readInt() != 0 })

            override fun newArray(size: Int) = arrayOfNulls<ProviderMultiLang?>(size)
        }
    }
}
