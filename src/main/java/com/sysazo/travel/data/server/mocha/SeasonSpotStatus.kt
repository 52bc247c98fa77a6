/*
 * Holds an id and name pair, parcelled as two strings in that order, and can be copied with clone.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SeasonSpotStatus(
    var id: String? = null,
    var name: String? = null
) : Serializable, Parcelable, Cloneable {

    /**
     * Object.clone makes a shallow field copy. If the cast fails or cloning throws, an empty
     * instance is returned instead of an error.
     */
    public override fun clone(): SeasonSpotStatus = try {
        (super.clone() as? SeasonSpotStatus) ?: SeasonSpotStatus()
    } catch (e: CloneNotSupportedException) {
        SeasonSpotStatus()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
    }

    companion object {
        private const val serialVersionUID = -1389392015515455572L

        @JvmField
        val CREATOR = object : Parcelable.Creator<SeasonSpotStatus> {
            override fun createFromParcel(source: Parcel): SeasonSpotStatus {
                // Kotlin evaluates arguments left to right, so the first string read becomes id
                // and the second becomes name, matching writeToParcel.
                return SeasonSpotStatus(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<SeasonSpotStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
