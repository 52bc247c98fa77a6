/*
 * Holds a spot button with a title, a category code and an address code, all required, and parcels
 * the three strings in constructor order.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
/**
 * All three properties are non-null, so unlike the other content classes this has no default
 * constructor values.
 */
data class ArticleSpotButton(
        @JvmField val title: String,
        @c_2("category_code") val categoryCode: String,
        @c_2("address_code") val addressCode: String
) : Serializable , Parcelable {

    companion object {
        private const val serialVersionUID: Long = -5687530264518617899L

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleSpotButton> = object : Parcelable.Creator<ArticleSpotButton> {
            override fun createFromParcel(`in`: Parcel): ArticleSpotButton {
                // Each read uses !!, so a parcel with a null string in any slot throws a
                // NullPointerException instead of building a partial object.
                return ArticleSpotButton(
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ArticleSpotButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order must match the three reads in createFromParcel.
        dest.writeString(title)
        dest.writeString(categoryCode)
        dest.writeString(addressCode)
    }
}
