/*
 * Carries one collection that Gson reads from server JSON using the snake_case keys in the
 * annotations, and makes it Parcelable so it can pass between Android components. writeToParcel
 * and Creator.createFromParcel must keep the same field order. Only constructor fields are
 * written, so body properties come back at their defaults.
 */
package com.sysazo.travel.data.server.contents.collection

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.constants.Visibility
import java.time.OffsetDateTime
import com.google.gson.annotations.SerializedName as c_2
/**
 * コレクション情報.
 */
data class Collection(
    @field:c_2("collection_id") var collectionId: String = "",
    var title: String = "",
    var note: String = "",
    @field:c_2("my_collection") var myCollection: Boolean = false,
    @field:c_2("share_status") var shareStatus: String = Visibility.PRIVATE.value,
    var count: Int = 0,
    @field:c_2("spot_codes")
    var spotCodes: List<String>? = null,
    @field:c_2("is_favorite") var isSpotIncluded: Boolean = false,
    var updateTime: OffsetDateTime? = null,
) : Parcelable {
    /**
     * True only when shareStatus maps to PUBLIC; the default shareStatus is the PRIVATE value.
     */
    fun isPublic(): Boolean = Visibility.fromValue(shareStatus) == Visibility.PUBLIC
    /**
     * These flags sit outside the constructor, so equals, copy and the parcel ignore them; after
     * unparceling they are false.
     */
    var isSelected: Boolean = false
    var isFull: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(collectionId)
        out.writeString(title)
        out.writeString(note)
        out.writeInt(if (myCollection) 1 else 0)
        out.writeString(shareStatus)
        out.writeInt(count)
        // A null list is written as null, and createStringArrayList reads it back as null.
        out.writeStringList(spotCodes)
        out.writeInt(if (isSpotIncluded) 1 else 0)
        out.writeSerializable(updateTime)
    }

    class Creator : Parcelable.Creator<Collection> {
        override fun createFromParcel(parcel: Parcel): Collection {
            // Fields are read in the order they were written; a non-zero int means true.
            return Collection(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readSerializable() as OffsetDateTime?,
            )
        }

        override fun newArray(size: Int): Array<Collection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Collection> = Collection.Creator()
    }
}
