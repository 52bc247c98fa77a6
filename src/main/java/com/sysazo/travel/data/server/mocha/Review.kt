/*
 * Holds one review record whose JSON keys rating_image_url and published_date map onto camelCase
 * fields through Gson's SerializedName. It can be passed on by Java serialization or through an
 * Android Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
data class Review(
        @c_2("rating_image_url")
        var ratingImageUrl: String? = null,
        var rating: Int = 0,
        var text: String? = null,
        var title: String? = null,
        @c_2("published_date")
        var publishedDate: String? = null,
        var url: String? = null
) : Serializable, Parcelable {

    companion object {
        @Suppress("VariableNaming")
        private const val serialVersionUID: Long = 4435782894289464171L

        @JvmField val CREATOR: Parcelable.Creator<Review> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the six fields in constructor order, with the int rating between the strings. Any
     * reordering here must be mirrored in createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ratingImageUrl)
        out.writeInt(rating)
        out.writeString(text)
        out.writeString(title)
        out.writeString(publishedDate)
        out.writeString(url)
    }

    class Creator : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            return Review(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
