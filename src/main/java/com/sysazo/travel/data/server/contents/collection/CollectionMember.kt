/*
 * Holds one member of a collection, read from JSON by Gson and made Parcelable so it can pass
 * between Android components.
 */
package com.sysazo.travel.data.server.contents.collection

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
/**
 * コレクションのメンバー
 *
 * @param tripId     メンバーのトリップID
 * @param userName コレクションに関係しているメンバーの名前
 * @param isOwner   コレクションのオーナーか true:オーナー false:メンバー
 */
data class CollectionMember(
    @field:c_2("trip_id") val tripId: String,
    @field:c_2("user_name") val userName: String,
    @field:c_2("is_owner") val isOwner: Boolean,
) : Parcelable {
    /**
     * This flag sits outside the constructor, so it is not parceled and equals ignores it;
     * unparceled members start unchecked.
     */
    var isChecked: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: tripId, userName, then isOwner as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tripId)
        out.writeString(userName)
        out.writeInt(if (isOwner) 1 else 0)
    }

    class Creator : Parcelable.Creator<CollectionMember> {
        override fun createFromParcel(parcel: Parcel): CollectionMember {
            return CollectionMember(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CollectionMember?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionMember> = CollectionMember.Creator()
    }
}
