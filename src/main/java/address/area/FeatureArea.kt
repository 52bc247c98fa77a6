/*
 * Holds one feature area's code, address text, name, title and optional text. It can be passed in
 * a Parcel: writeToParcel writes the five strings in a fixed order, and the creator reads them
 * back in that same order.
 */
package address.area

import android.os.Parcel
import android.os.Parcelable

data class FeatureArea(
        val code: String?,
        val addressStr: String?,
        val name: String?,
        val title: String?,
        val text: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the read order in createFromParcel, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(addressStr)
        out.writeString(name)
        out.writeString(title)
        out.writeString(text)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureArea> = FeatureAreaCreator()
    }

    class FeatureAreaCreator : Parcelable.Creator<FeatureArea> {
        override fun createFromParcel(parcel: Parcel): FeatureArea {
            return FeatureArea(
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out FeatureArea?> {
            return arrayOfNulls(size)
        }

    }
}
