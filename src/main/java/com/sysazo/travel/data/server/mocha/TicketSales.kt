/*
 * Wraps a nullable ticket list that can be deep-copied or parcelled. Parcel data starts with a
 * presence flag, 0 for a null list and 1 otherwise, followed by the count and each ticket.
 * createFromParcel reads the same sequence, so a null list and an empty list stay distinct.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcel
import android.os.Parcelable

data class TicketSales @JvmOverloads constructor(var tickets: List<Ticket>? = null) : Parcelable,
                                                                                      Cloneable {

    public override fun clone(): TicketSales {
        return try {
            val data = super.clone() as? TicketSales ?: return TicketSales()
            // Replaces the shallow-copied list with clones of each ticket so the copy owns
            // separate objects; a null list stays null.
            data.tickets = tickets.let { it?.map { it.clone() } }
            data
        } catch (e: CloneNotSupportedException) {
            TicketSales()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketSales> = Creator()
    }

    class Creator : Parcelable.Creator<TicketSales> {
        override fun createFromParcel(from: Parcel): TicketSales {
            // E.g. two tickets arrive as 1, 2, then each ticket's seven strings.
            val tickets = if (from.readInt() != 0) {
                val size = from.readInt()
                val list = ArrayList<Ticket>(size)
                for (i in 0 until size) {
                    list.add(Ticket.CREATOR.createFromParcel(from))
                }
                list
            } else {
                null
            }
            return TicketSales(
                tickets
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TicketSales>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(to: Parcel, flags: Int) {
        if (tickets == null) {
            to.writeInt(0)
        } else {
            to.writeInt(1)
            val size = tickets!!.size
            to.writeInt(size)
            for (i in 0 until size) {
                tickets!![i].writeToParcel(to, flags)
            }
        }
    }
}
