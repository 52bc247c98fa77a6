/*
 * Holds a code with its name and ruby for Parcel transport. @JvmField lets Java code use the
 * fields directly, without getters or setters.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

data class GeneralCode(
        @JvmField var code: String? = null,
        @JvmField var name: String? = null,
        @JvmField var ruby: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(ruby)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GeneralCode> = object : Parcelable.Creator<GeneralCode> {

            // The arguments must follow the write order: code, name, ruby.
            override fun createFromParcel(parcel: Parcel): GeneralCode = GeneralCode(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<GeneralCode?> = arrayOfNulls(size)
        }
    }
}
