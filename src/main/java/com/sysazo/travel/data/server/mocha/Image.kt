package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Image(
        var path: String? = null,
        var caption: String? = null,
        var copyright: String? = null,
        var credit: Credit? = null
) : Serializable, Parcelable, Cloneable {

    /**
     * Copies the image, then sets the copy's credit to credit?.clone() rather than the original
     * reference; if cloning throws or the cast yields null, a blank Image is returned.
     */
    public override fun clone(): Image = try {
        (super.clone() as? Image)?.apply { credit = credit?.clone() }
                ?: Image()
    } catch (e: CloneNotSupportedException) {
        Image()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(path)
        writeString(caption)
        writeString(copyright)
        writeSerializable(credit)
    }

    companion object {
        private const val serialVersionUID = 2706548848726440404L

        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            override fun createFromParcel(source: Parcel): Image = Image(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readSerializable() as Credit?
            )
            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
