/*
 * Carries an airline's code, name, ruby and ICAO code, with the ICAO code read by Gson from the
 * icao_code key. Each string is written to a Parcel in field order and read back by CREATOR.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2
data class FlightCompany(
        var code: String? = null,
        var name: String? = null,
        var ruby: String? = null,
        @c_2("icao_code") var icaoCode: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(ruby)
        out.writeString(icaoCode)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FlightCompany> = object : Parcelable.Creator<FlightCompany> {

            // Reads the four strings in the order writeToParcel writes them: code, name, ruby,
            // icaoCode. Swapping either order would put values into the wrong fields.
            override fun createFromParcel(parcel: Parcel): FlightCompany =
                    FlightCompany(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )

            override fun newArray(size: Int): Array<FlightCompany?> = arrayOfNulls(size)
        }
    }
}
