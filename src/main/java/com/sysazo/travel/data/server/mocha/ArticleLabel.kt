/*
 * Label with an optional id and name, serializable and parcelable. Its two strings are written and
 * read in the same order.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ArticleLabel(
    @JvmField val id: String? = null,
    @JvmField val name: String? = null,
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = 6915798992010135254L

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleLabel> = Creator()
    }

    class Creator : Parcelable.Creator<ArticleLabel> {
        /**
         * Reads id first, then name, matching writeToParcel; swapping either side would exchange
         * the two values.
         */
        override fun createFromParcel(source: Parcel): ArticleLabel {
            return ArticleLabel(
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ArticleLabel?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }
}
