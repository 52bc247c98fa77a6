/*
 * Describes one ticket on sale, with Gson keys for the two sale dates, and supports copying, Java
 * serialization and parcelling. writeToParcel writes the seven string fields in constructor order,
 * and Creator reads them back by position into the constructor, so both lists must stay aligned.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
data class Ticket(
    @field:c_2("sale_start_date")
    var saleStartDate: String? = null,
    @field:c_2("sale_end_date")
    var saleEndDate: String? = null,
    var id: String? = null,
    var title: String? = null,
    var url: String? = null,
    var image: String? = null,
    var price: String? = null
) : Serializable, Parcelable, Cloneable {

    /**
     * Shallow copy via Object.clone; every field is an immutable String, so nothing is shared that
     * could change. Falls back to an empty Ticket if cloning throws or returns another type.
     */
    public override fun clone(): Ticket {
        return try {
            super.clone() as? Ticket ?: Ticket()
        } catch (e: CloneNotSupportedException) {
            Ticket()
        }

    }

    companion object {
        /**
         * Fixed so Java deserialization accepts data written while the fields stay compatible.
         */
        private const val serialVersionUID: Long = 4615514405376311319L

        @JvmField
        val CREATOR: Parcelable.Creator<Ticket> = Creator()
    }

    class Creator : Parcelable.Creator<Ticket> {
        override fun createFromParcel(from: Parcel) = Ticket(from.readString(),
                                                             from.readString(),
                                                             from.readString(),
                                                             from.readString(),
                                                             from.readString(),
                                                             from.readString(),
                                                             from.readString())

        override fun newArray(size: Int) = arrayOfNulls<Ticket>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(to: Parcel, flags: Int) {
        to.writeString(saleStartDate)
        to.writeString(saleEndDate)
        to.writeString(id)
        to.writeString(title)
        to.writeString(url)
        to.writeString(image)
        to.writeString(price)
    }
}
