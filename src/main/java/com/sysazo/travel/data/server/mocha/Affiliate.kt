/*
 * Affiliate carries optional provider, price, image, text and url values, and it can travel both
 * as a Java Serializable and through an Android Parcel. For parceling, writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. Each nested object is
 * preceded by an int flag, 0 for null and 1 for present. The two strings follow last.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Affiliate(
    @JvmField val provider: Provider? = null,
    @JvmField val price: Price? = null,
    @JvmField val image: Image? = null,
    @JvmField val text: String? = null,
    @JvmField val url: String? = null,
) : Parcelable, Serializable {

    companion object {
        private const val serialVersionUID = 5164722630650592127L

        @JvmField
        val CREATOR: Parcelable.Creator<Affiliate> = Creator()
    }

    class Creator : Parcelable.Creator<Affiliate> {
        override fun createFromParcel(source: Parcel): Affiliate {
            // Arguments are read in the exact order writeToParcel wrote them; reordering either
            // side would misread the stream.
            return Affiliate(
                if (source.readInt() == 0) null else Provider.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<Affiliate?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the flag first lets the reader know whether a nested Provider payload follows or
        // should be skipped as null.
        if (provider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            provider.writeToParcel(dest, flags)
        }
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        dest.writeString(text)
        dest.writeString(url)
    }
}
