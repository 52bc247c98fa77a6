/*
 * Holds one opening dialog entry decoded from JSON by kotlinx.serialization, with snake_case keys
 * mapped through SerialName, and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads them
 * back in that same order, so the two must change together. Booleans travel as ints, and nullable
 * strings go through writeString and readString.
 */
package com.sysazo.travel.data.config.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpeningDialogItem(
    val title: String,
    val contents: String,
    @SerialName("link_url") val linkUrl: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("dialog_num") val dialogNum: Int,
    @SerialName("display_all_users") val displayAllUsers: Boolean? = true,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("is_android") val isAndroid: Boolean,
    @SerialName("can_repeat") val canRepeat: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, displayAllUsers = false writes 1 then 0, while null writes only 0, so that
     * field takes one or two ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(contents)
        out.writeString(linkUrl)
        out.writeString(imageUrl)
        out.writeInt(dialogNum)

        // A leading 0 marks null, a leading 1 is followed by the value
        when (displayAllUsers) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (displayAllUsers) 1 else 0)
            }
        }

        out.writeString(appVersion)
        out.writeInt(if (isAndroid) 1 else 0)
        out.writeInt(if (canRepeat) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningDialogItem> = Creator()
    }

    class Creator : Parcelable.Creator<OpeningDialogItem> {
        override fun createFromParcel(parcel: Parcel): OpeningDialogItem {
            // The !! on title and contents throws NullPointerException if the parcel holds null
            // there.
            return OpeningDialogItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt().let {
                    // Any nonzero marker, not only 1, makes it read the following value int.
                    when (it) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                },
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OpeningDialogItem?> {
            return arrayOfNulls(size)
        }
    }
}
