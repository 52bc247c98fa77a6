/*
 * Article outline text fields that Gson fills from snake_case keys, parcelable and serializable.
 * All six strings travel through the Parcel in declaration order, with createFromParcel reading
 * them back positionally. Only leadSentence and ntjCredit are exposed as Java fields; the other
 * four stay behind Kotlin getters.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class ArticleOutline(
    @SerializedName("column_color")
    val columnColor: String? = null,
    @SerializedName("column_image")
    val columnImage: String? = null,
    @SerializedName("column_text")
    val columnText: String? = null,
    @SerializedName("column_title")
    val columnTitle: String? = null,
    @SerializedName("lead_sentence")
    @JvmField val leadSentence: String? = null,
    @SerializedName("ntj_credit")
    @JvmField val ntjCredit: String? = null,
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = -166514625076822120L

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleOutline> = Creator()
    }

    class Creator : Parcelable.Creator<ArticleOutline> {
        override fun createFromParcel(source: Parcel): ArticleOutline {
            // Positional read: the six strings must keep the writeToParcel order, which runs from
            // columnColor to ntjCredit.
            return ArticleOutline(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ArticleOutline?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int = 0

    /**
     * Nullable strings are written as-is, so a missing field comes back as null when read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(columnColor)
        dest.writeString(columnImage)
        dest.writeString(columnText)
        dest.writeString(columnTitle)
        dest.writeString(leadSentence)
        dest.writeString(ntjCredit)
    }
}
