/*
 * Holds a nullable id, name and image URL, with the image read from the JSON key image_url, and
 * passes between Android components either by Java serialization or as a Parcel.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
data class ArticleWriter(
    val id: String? = null,
    @JvmField val name: String? = null,
    @c_2("image_url") @JvmField val imageUrl: String? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings in constructor order, because createFromParcel reads them back
     * positionally and a different order would put values in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
    }

    companion object {
        private const val serialVersionUID = 7522777749318948553L

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleWriter> = object : Parcelable.Creator<ArticleWriter> {
            override fun createFromParcel(source: Parcel): ArticleWriter {
                return ArticleWriter(source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<ArticleWriter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
