/*
 * Carries four optional lists of Affiliate (ticket, hotel, car rental, gourmet), filled by Gson
 * from the snake_case keys through the SerializedName alias. It can be moved through Java
 * serialization or an Android Parcel. writeToParcel and Creator.createFromParcel use one layout,
 * in this fixed order: for each list, a presence int (0 for null, 1 for present), then the size,
 * then each Affiliate's own parcel record. Both sides must keep the same field order or later
 * lists read misaligned data.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcel
import android.os.Parcelable

import com.sysazo.travel.data.server.mocha.Affiliate

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2
data class AffiliateInfo(
    @field:c_2("ticket_affiliate")
    @JvmField
    val ticketAffiliate: List<Affiliate>? = null,
    @field:c_2("hotel_affiliate")
    @JvmField
    val hotelAffiliate: List<Affiliate>? = null,
    @field:c_2("rentacar_affiliate")
    @JvmField
    val carRentalAffiliate: List<Affiliate>? = null,
    @field:c_2("gourmet_affiliate")
    @JvmField
    val gourmetAffiliate: List<Affiliate>? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed UID keeps earlier serialized AffiliateInfo data readable after compatible class
         * changes.
         */
        private const val serialVersionUID = 7441922834146500205L

        /**
         * Android finds this static field by reflection when it unparcels, so it must stay a
         * JvmField named CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AffiliateInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AffiliateInfo> {
        override fun createFromParcel(parcel: Parcel): AffiliateInfo {
            // This reads back in writeToParcel's order. For example, the ints 0, 1, 2 followed by
            // two Affiliate records give a null ticket list and a two-item hotel list. A list that
            // was empty is written as 1, 0 and comes back empty, not null.
            return AffiliateInfo(
                if (parcel.readInt() == 0) null else ArrayList<Affiliate>().also { list -> repeat(parcel.readInt()) { list.add(Affiliate.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else ArrayList<Affiliate>().also { list -> repeat(parcel.readInt()) { list.add(Affiliate.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else ArrayList<Affiliate>().also { list -> repeat(parcel.readInt()) { list.add(Affiliate.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else ArrayList<Affiliate>().also { list -> repeat(parcel.readInt()) { list.add(Affiliate.CREATOR.createFromParcel(parcel)) } },
            )
        }

        override fun newArray(size: Int): Array<AffiliateInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags are passed on unchanged to each Affiliate's writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (ticketAffiliate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ticketAffiliate.size)
                ticketAffiliate.forEach { it.writeToParcel(out, flags) }
            }

            if (hotelAffiliate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(hotelAffiliate.size)
                hotelAffiliate.forEach { it.writeToParcel(out, flags) }
            }

            if (carRentalAffiliate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(carRentalAffiliate.size)
                carRentalAffiliate.forEach { it.writeToParcel(out, flags) }
            }

            if (gourmetAffiliate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(gourmetAffiliate.size)
                gourmetAffiliate.forEach { it.writeToParcel(out, flags) }
            }
        }
    }
}
