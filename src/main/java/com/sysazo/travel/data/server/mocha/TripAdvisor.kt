/*
 * Holds TripAdvisor data parsed from JSON keys such as num_reviews and rating_image_url, and all
 * values stay as strings. Both Java serialization and a hand-written Parcel layout are supported.
 * The layout is tripType, a reviews presence flag, the review count with each Review, then webUrl,
 * ratingImageUrl, numReviews and rating.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TripAdvisor(
        @SerializedName("trip_type")
        var tripType: String? = null,
        var reviews: List<Review>? = null,
        @SerializedName("web_url")
        var webUrl: String? = null,
        @SerializedName("rating_image_url")
        var ratingImageUrl: String? = null,
        @SerializedName("num_reviews")
        var numReviews: String? = null,
        @SerializedName("rating")
        var rating: String? = null
) : Serializable,Parcelable {
    companion object{
        /**
         * Exposes CREATOR as a static field, which Android needs to find the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TripAdvisor>
        {
            override fun createFromParcel(parcel: Parcel): TripAdvisor
            {
                // Named arguments are evaluated in the order written, so the reads follow the
                // write order.
                return TripAdvisor(tripType = parcel.readString(),
                        reviews = if (parcel.readInt() == 0) null
                                    else parcel.readInt().let { size ->
                                        ArrayList<Review>(size)
                                            .also{ list ->
                                                    repeat(size) {
                                                        list += Review.CREATOR.createFromParcel(parcel)
                                                    }
                                            }
                                    },
                        webUrl = parcel.readString(),
                        ratingImageUrl = parcel.readString(),
                        numReviews = parcel.readString(),
                        rating = parcel.readString())
            }

            override fun newArray(size: Int): Array<TripAdvisor?>
            {
                return arrayOfNulls(size)
            }
        }

        /**
         * Previously serialized instances fail to deserialize if this value changes.
         */
        private const val serialVersionUID: Long = 248337661441068236L
    }

    override fun describeContents(): Int = 0

    /**
     * The int parameter holds the flags and is passed on to each Review.
     */
    override fun writeToParcel(dest: Parcel, parcel: Int)
    {
        dest.writeString(tripType)
        if (reviews == null)
            dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            // Because reviews is a var, it can't be smart-cast after the null check, so !! is
            // used.
            dest.writeInt(reviews!!.size)
            for (review in reviews!!) {
                review.writeToParcel(dest, parcel)
            }
        }
        dest.writeString(webUrl)
        dest.writeString(ratingImageUrl)
        dest.writeString(numReviews)
        dest.writeString(rating)
    }
}
