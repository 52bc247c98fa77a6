/*
 * Holds a special pass entry (id, name, and annotation text read from the JSON key
 * annotation_text) and can be passed between Android components as a Parcelable or stored as
 * Serializable.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2
data class SpecialPassItem(
    var id: String? = null,
    var name: String? = null,
    @field:c_2("annotation_text")
    var annotationText: String? = null
) : Parcelable, Serializable {

    /**
     * Writes the three strings in field order, and createFromParcel reads them back in that same
     * order, so both sides must change together or the fields will swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(annotationText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpecialPassItem> {

            override fun createFromParcel(parcel: Parcel): SpecialPassItem {
                return SpecialPassItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SpecialPassItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
