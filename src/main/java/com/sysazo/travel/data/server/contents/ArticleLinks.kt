/*
 * Holds a link to another article, with its id, title, image and optional area name, and parcels
 * the four values as strings in constructor order. isSaved is local UI state that is never
 * parcelled.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
data class ArticleLinks(
        @JvmField @c_2("article_id") val articleId: String = "",
        @JvmField val title: String = "",
        @JvmField @c_2("image_url") val imageUrl: String = "",
        @c_2("area_name") val areaName: String? = null
) : Serializable, Parcelable {

    /**
     * Transient and outside the constructor, so serialization, parcelling and equality ignore it
     * and each instance starts false.
     */
    @Transient
    @JvmField
    val isSaved = ObservableBoolean(false)

    companion object {
        private const val serialVersionUID: Long = -1168606231693911200L

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleLinks> = object : Parcelable.Creator<ArticleLinks> {
            override fun createFromParcel(`in`: Parcel): ArticleLinks {
                // The first three reads use !!, so a null string in one of those slots throws a
                // NullPointerException; areaName alone may be null.
                return ArticleLinks(
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<ArticleLinks?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the reads in createFromParcel.
        dest.writeString(articleId)
        dest.writeString(title)
        dest.writeString(imageUrl)
        dest.writeString(areaName)
    }
}
