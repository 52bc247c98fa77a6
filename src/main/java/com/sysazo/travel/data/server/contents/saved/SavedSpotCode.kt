/*
 * Holds a saved spot's code and type with its associated info, and writes them to a Parcel in the
 * order code, type, then the nested info's fields.
 */
package com.sysazo.travel.data.server.contents.saved

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.FavoriteAssociatedInfo
import com.google.gson.annotations.SerializedName as c_2
data class SavedSpotCode(val code: String,
                         val type: String,
                         @c_2("associated_info") val associatedInfo: FavoriteAssociatedInfo) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(type)
        // createFromParcel reads in this exact order; swapping the two writes would silently swap
        // code and type on read, since both are strings.
        associatedInfo.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<SavedSpotCode> {

        override fun createFromParcel(parcel: Parcel): SavedSpotCode {
            // Both strings must be non-null; a null from the parcel throws at !! rather than
            // building a partial object.
            return SavedSpotCode(parcel.readString()!!, parcel.readString()!!, FavoriteAssociatedInfo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SavedSpotCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static field by name when recreating the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavedSpotCode> = Creator()
    }
}
