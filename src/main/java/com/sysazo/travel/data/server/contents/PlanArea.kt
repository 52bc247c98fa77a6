/*
 * Describes the area a plan belongs to; Gson fills it from JSON, and it can be passed on through
 * Java serialization or a Parcel. writeToParcel and Creator.createFromParcel share one field
 * order, and coord is guarded by a presence flag. convertToAddressArea copies some of these fields
 * into an AddressArea.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.mocha.Coordinate
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
/**
 * プランのエリア。
 */
data class PlanArea(
        var id: String? = null,
        var name: String? = null,
        var image: String? = null,
        @SerializedName("image_small")
        var imageSmall: String? = null,
        @SerializedName("image_light")
        var imageLight: String? = null,
        var address: String? = null,
        var region: String? = null,
        var coord: Coordinate? = null,
        @SerializedName("is_feature_area")
        val isFeatureArea: Boolean = false,
        var level:Int=0
) : Serializable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(image)
        writeString(imageSmall)
        writeString(imageLight)
        writeString(address)
        writeString(region)
        // The 1 or 0 tells the reader whether Coordinate data follows. Without this flag, a null
        // coord would shift every later read.
        if (coord == null) {
            writeInt(0)
        } else {
            writeInt(1)
            coord?.writeToParcel(dest, flags)
        }
        // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
        writeInt((if (isFeatureArea) 1 else 0))
        writeInt(level)
    }

    fun convertToAddressArea(): AddressArea {
        // Only id, level, name, imageSmall, imageLight and region are carried over. image,
        // address, coord and isFeatureArea are dropped.
        return AddressArea(id, level, name, imageSmall = imageSmall, imageLight = imageLight, region = region)
    }

    class Creator : Parcelable.Creator<PlanArea> {
        override fun createFromParcel(source: Parcel): PlanArea = PlanArea(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else parcelableCreator<Coordinate>().createFromParcel(source),
                source.readInt() != 0,
                source.readInt())

        override fun newArray(size: Int): Array<PlanArea?> = arrayOfNulls(size)
    }

    companion object {
        private const val serialVersionUID = 9184592357089814858L
        @JvmField
        val CREATOR: Parcelable.Creator<PlanArea> = Creator()
    }
}
