/*
 * Holds a nullable list of plan ids, read from the JSON key plan_ids, which can be cloned,
 * Java-serialized or sent through a Parcel.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
data class FavoriteAssociatedInfo(@c_2("plan_ids") var planIds: List<String>? = null) : Serializable, Parcelable, Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FavoriteAssociatedInfo {
        // super.clone copies fields shallowly, so the copy refers to the same planIds list object
        // as the original.
        val info = super.clone() as FavoriteAssociatedInfo
        planIds ?: return info

        info.planIds = planIds
        return info
    }

    public override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a null marker, and createStringArrayList reads it back as
        // null, so null survives the round trip.
        dest.writeStringList(planIds)
    }

    companion object {
        private const val serialVersionUID = -8772612000666357911L

        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteAssociatedInfo> = object : Parcelable.Creator<FavoriteAssociatedInfo> {
            override fun createFromParcel(source: Parcel): FavoriteAssociatedInfo {
                return FavoriteAssociatedInfo(source.createStringArrayList())
            }

            override fun newArray(size: Int): Array<FavoriteAssociatedInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
