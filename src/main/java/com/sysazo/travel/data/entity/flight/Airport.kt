/*
 * Holds one airport's data and copies it through an Android Parcel by hand; for the detail field,
 * Gson reads and writes the JSON key "airport". writeToParcel writes the fields in a fixed order,
 * and each nullable nested object is preceded by an int flag, 0 for absent and 1 for present.
 * Creator.createFromParcel reads the same sequence back, so both methods must change together.
 * CREATOR exposes Creator under the static name the Android framework looks up.
 */
package com.sysazo.travel.data.entity.flight

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.data.server.contents.Prefecture
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.GeneralCode
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.parcelableCreator
data class Airport(
    var node: String,
    var address: String? = null,
    var major: Boolean = false,
    var coord: Coordinate? = null,
    var prefecture: Prefecture? = null,
    @field:c_2("airport") var detail: GeneralCode? = null,
    var area: GeneralCode? = null,
    var country: GeneralCode? = null,
    var city: GeneralCode? = null,
    var arrivals: List<String>? = null,
    var departures: List<String>? = null
) : Parcelable {

    /**
     * No file descriptors or other special objects are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(node)
            writeString(address)
            // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats
            // any nonzero value as true.
            writeInt(if(major) 1 else 0)
            coord.let {
                // A 0 written alone stands for null, while a 1 is followed by the object's own
                // fields; a null coord writes just 0, and the reader then skips the Coordinate
                // read.
                if(it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            prefecture.let {
                if(it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            detail.let {
                if(it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            area.let {
                if(it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            country.let {
                if(it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            city.let {
                if(it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            // writeStringList records a null list as length -1, which createStringArrayList turns
            // back into null, so null and empty lists stay distinct.
            writeStringList(arrivals)
            writeStringList(departures)
        }
    }

    class Creator : Parcelable.Creator<Airport> {
        override fun createFromParcel(source: Parcel): Airport {
            with(source) {
                // Named arguments are evaluated in the order written, so each read takes the next
                // value in the order writeToParcel produced it, and reordering them would misalign
                // the stream; node is non-null in the writer, so readString()!! throws if it reads
                // null.
                return Airport(
                    node = readString()!!,
                    address = readString(),
                    major = readInt() != 0,
                    coord = if(readInt() == 0) null else parcelableCreator<Coordinate>().createFromParcel(source),
                    prefecture = if(readInt() == 0) null else Prefecture.CREATOR.createFromParcel(source),
                    detail = if(readInt() == 0) null else GeneralCode.CREATOR.createFromParcel(source),
                    area = if(readInt() == 0) null else GeneralCode.CREATOR.createFromParcel(source),
                    country = if(readInt() == 0) null else GeneralCode.CREATOR.createFromParcel(source),
                    city = if(readInt() == 0) null else GeneralCode.CREATOR.createFromParcel(source),
                    arrivals = createStringArrayList(),
                    departures = createStringArrayList()
                )
            }
        }

        /**
         * Gives the framework an all-null array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<Airport?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where the Parcel machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Airport> = Creator()
    }
}
