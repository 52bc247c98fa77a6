/*
 * Holds a bookmarked article's id with its associated info, made Parcelable so it can be written
 * to and rebuilt from a Parcel in a fixed field order.
 */
package com.sysazo.travel.data.server.contents.saved

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.FavoriteAssociatedInfo
import com.google.gson.annotations.SerializedName as c_2
// ブックマークした記事のID
data class SavedArticleId(val id: String,
                          @c_2("associated_info") val associatedInfo: FavoriteAssociatedInfo) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The nested info writes its own fields right after the id, so reading must take the id
        // string first.
        associatedInfo.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<SavedArticleId> {

        override fun createFromParcel(parcel: Parcel): SavedArticleId {
            // The !! throws if the parcel holds a null string where the id should be.
            return SavedArticleId(parcel.readString()!!, FavoriteAssociatedInfo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SavedArticleId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedArticleId> = Creator()
    }
}
