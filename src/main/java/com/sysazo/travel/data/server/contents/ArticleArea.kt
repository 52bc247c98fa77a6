/*
 * Holds an area code and name from the server and moves them through parcels or Java
 * serialization. It writes code and then name, and reads them back in that order, and either may
 * be null.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ArticleArea(
    @JvmField
    val code: String? = null,
    @JvmField
    val name: String? = null
): Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
    }

    class Creator: Parcelable.Creator<ArticleArea> {
        override fun createFromParcel(parcel: Parcel): ArticleArea {
            return ArticleArea(
                code = parcel.readString(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ArticleArea?> = arrayOfNulls(size)
    }

    companion object {
        private const val serialVersionUID = -8051958109506469465L
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleArea> = Creator()
    }
}
