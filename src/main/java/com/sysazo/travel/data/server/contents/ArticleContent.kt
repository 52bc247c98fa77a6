/*
 * Holds one article content block whose JSON keys are set by the c_2 aliases, and carries it
 * between Android components through Parcel. writeToParcel and CREATOR.createFromParcel must agree
 * on one order: eleven nullable strings, then a presence flag and a nested AffiliateInfo, then a
 * presence flag, a count and each ArticleLinks, and last the availability boolean written as an
 * int.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
data class ArticleContent(
        @JvmField val title: String? = null,
        @JvmField val text: String? = null,
        @JvmField @c_2("image_url") val imageUrl: String? = null,
        @JvmField @c_2("image_name") val imageName: String? = null,
        @JvmField @c_2("credit_url") val creditUrl: String? = null,
        @JvmField @c_2("credit_name") val creditName: String? = null,
        @JvmField @c_2("spot_address") val spotAddress: String? = null,
        @c_2("spot_id") val spotId: String? = null,
        @JvmField @c_2("spot_name") val spotName: String? = null,
        @JvmField @c_2("spot_note") val spotNote: String? = null,
        @c_2("spot_tel") val spotTel: String? = null,
        @JvmField @c_2("affiliate_info") val affiliateInfo: AffiliateInfo? = null,
        @JvmField @c_2("article_links") val articleLinks: List<ArticleLinks>? = null,
        @c_2("is_available_spot") val isAvailableSpot: Boolean = true
) : Serializable, Parcelable {

    @Transient
    @JvmField
    val isSavedSpot = ObservableBoolean(false)

    companion object {
        // A fixed serialVersionUID keeps existing serialized streams readable while the field
        // layout stays the same.
        private const val serialVersionUID: Long = 2933465948601475836L

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleContent> = object : Parcelable.Creator<ArticleContent> {
            override fun createFromParcel(`in`: Parcel): ArticleContent {
                // Values are read in exactly the order writeToParcel writes them; moving one read
                // shifts every later value into the wrong field.
                return ArticleContent(
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        if (`in`.readInt() == 0) null else AffiliateInfo.CREATOR.createFromParcel(`in`),
                        if (`in`.readInt() == 0) null else arrayListOf<ArticleLinks>().apply {
                            // After a flag of 1 the count comes first, so flag 1 with count 2
                            // decodes two ArticleLinks, while flag 1 with count 0 yields an empty
                            // list rather than null.
                            repeat(`in`.readInt()) {
                                add(ArticleLinks.CREATOR.createFromParcel(`in`))
                            }
                        },
                        `in`.readInt() != 0
                )
            }

            // Returns an array of the requested size filled with nulls, for the Parcelable
            // framework to fill.
            override fun newArray(size: Int): Array<ArticleContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(imageUrl)
        dest.writeString(imageName)
        dest.writeString(creditUrl)
        dest.writeString(creditName)
        dest.writeString(spotAddress)
        dest.writeString(spotId)
        dest.writeString(spotName)
        dest.writeString(spotNote)
        dest.writeString(spotTel)
        // The flag precedes the nested object so the reader knows whether to decode it; a null
        // value writes only 0.
        dest.writeInt(if (affiliateInfo == null) 0 else 1)
        affiliateInfo?.writeToParcel(dest, flags)
        // A null list writes just 0, while an empty list writes 1 and then a count of 0.
        dest.writeInt(if (articleLinks == null) 0 else 1)
        articleLinks?.let {
            dest.writeInt(it.size)
            it.forEach { articleLink -> articleLink.writeToParcel(dest, flags) }
        }
        // The reader treats any nonzero int as true, so this 1 or 0 restores the boolean exactly.
        dest.writeInt(if (isAvailableSpot) 1 else 0)
    }
}
