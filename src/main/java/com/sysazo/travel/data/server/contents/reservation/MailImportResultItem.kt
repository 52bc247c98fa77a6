/*
 * Turns one reservation read from an imported mail into the app's Reservation model, and lets it
 * pass between Android components as a Parcelable. Gson fills the fields from the server's JSON.
 * The two LocalDateTime getters parse the raw yyyyMMddHHmm strings, and convertToReservation
 * builds on them to write offset timestamps and to pick names and coordinates by type.
 * writeToParcel and CREATOR must write and read the same fields in the same order, with an int
 * flag ahead of each nested object.
 */
package com.sysazo.travel.data.server.contents.reservation

import android.os.Parcel
import android.os.Parcelable
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.entity.flight.Airport
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import com.google.gson.annotations.SerializedName as c_2
/**
 * JSON keys come from Gson's SerializedName under the alias c_2, and properties without it use
 * their own names as keys. dataClassification decides both the detail kind and the hotel time
 * defaults.
 */
data class MailImportResultItem(
    @c_2("data_classification")
    var dataClassification: String,
    @c_2("check_in_datetime")
    var checkInDateTime: String? = null,
    @c_2("check_out_datetime")
    var checkOutDateTime: String? = null,
    var cost: String? = null,
    @c_2("arrival_spot")
    var arrivalSpot: SpotData? = null,
    var name: String? = null,
    @c_2("departure_node")
    var departureNode: TransportNodeItem? = null,
    @c_2("arrival_node")
    var arrivalNode: TransportNodeItem? = null,
    var confirmNumber: String? = null,
    var notes: String? = null,
    var departureAirport: Airport? = null,
    var arrivalAirport: Airport? = null
) : Parcelable {

    fun convertToReservation(userId: String): Reservation {
        // Keeps the parsed date, hour and minute but sets seconds to 30 and the offset to +09:00,
        // so toString gives a form like yyyy-MM-ddTHH:mm:30+09:00. A missing or unparsable
        // check-in becomes an empty string.
        val checkInDateTimeString = checkInLocalDateTime?.let {
            OffsetDateTime.of(
                it.toLocalDate(),
                LocalTime.of(it.hour, it.minute, 30),
                ZoneOffset.of("+09:00")
            ).toString()
        } ?: ""
        val checkOutDateTimeString = checkOutLocalDateTime?.let {
            OffsetDateTime.of(
                it.toLocalDate(),
                LocalTime.of(it.hour, it.minute, 30),
                ZoneOffset.of("+09:00")
            ).toString()
        } ?: ""
        // Hotel, train and bus each fill one detail field, and else covers flights and every other
        // value fromCode returns.
        val reservationDetail = when (ReservationType2.fromCode(dataClassification)) {
            ReservationType2.HOTEL -> {
                ReservationDetail(
                    code = arrivalSpot?.code
                )
            }
            ReservationType2.TRAIN -> {
                ReservationDetail(
                    trainNo = name
                )
            }
            ReservationType2.BUS -> {
                ReservationDetail(
                    busName = name
                )
            }
            else -> {
                ReservationDetail(
                    flightNo = name,
                    startCode = departureAirport?.detail?.code,
                    endCode = arrivalAirport?.detail?.code
                )
            }
        }

        // Names and coordinates try arrivalSpot first for both ends, so a hotel uses its spot as
        // both start and end. Otherwise they fall back to the airports, then to the transport
        // nodes. A null or empty cost becomes 0, and the currency code is always jpy.
        return Reservation(
            type = dataClassification,
            userId = userId,
            startTime = checkInDateTimeString,
            startName = arrivalSpot?.name?.get()
                ?: departureAirport?.detail?.name ?: departureNode?.name?.get() ?: "",
            startCoord = arrivalSpot?.coord
                ?: departureAirport?.coord ?: departureNode?.coord,
            endTime = checkOutDateTimeString,
            endName = arrivalSpot?.name?.get()
                ?: arrivalAirport?.detail?.name ?: arrivalNode?.name?.get() ?: "",
            endCoord = arrivalSpot?.coord
                ?: arrivalAirport?.coord ?: arrivalNode?.coord,
            cfmNo = confirmNumber,
            cost = cost?.takeIf { it.isNotEmpty() }?.toInt() ?: 0,
            costCode ="jpy",
            note = notes,
            detail = reservationDetail
        )
    }

    val checkInLocalDateTime: LocalDateTime?
        get() {
            // Null or empty input yields null before any parsing.
            val input = checkInDateTime?.takeIf { it.isNotEmpty() } ?: return null
            val format = DateTimeFormatter.ofPattern("yyyyMMddHHmm")
            return try {
                // An 8-character hotel value holds only the date, so 1500 is appended to make the
                // 12 digits the pattern needs. Values of other lengths parse as given.
                val datetime = if (dataClassification == "hotel" && input.length == 8) {
                    // ホテルの場合で8桁の場合は15:00とする
                    "${input}1500"
                } else {
                    input
                }
                LocalDateTime.parse(datetime, format)
            } catch (_: DateTimeParseException) {
                // Text that does not match yyyyMMddHHmm yields null instead of throwing, and
                // convertToReservation then writes an empty time.
                null
            }
        }

    val checkOutLocalDateTime: LocalDateTime?
        get() {
            val input = checkOutDateTime?.takeIf { it.isNotEmpty() } ?: return null
            val format = DateTimeFormatter.ofPattern("yyyyMMddHHmm")
            return try {
                // Same rule as check-in, except a date-only hotel check-out defaults to 09:00.
                val datetime = if (dataClassification == "hotel" && input.length == 8) {
                    // ホテルの場合で8桁の場合は09:00とする
                    "${input}0900"
                } else {
                    input
                }
                LocalDateTime.parse(datetime, format)
            } catch (_: DateTimeParseException) {
                null
            }
        }


    override fun describeContents() = 0

    /**
     * Writes dataClassification and three strings, then, for each nested object, 0 for null or 1
     * followed by that object's own parcel data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(dataClassification)
            writeString(checkInDateTime)
            writeString(checkOutDateTime)
            writeString(cost)
            if(arrivalSpot == null) writeInt(0) else {
                writeInt(1)
                arrivalSpot?.writeToParcel(out, flags)
            }
            writeString(name)
            if(departureNode == null) writeInt(0) else {
                writeInt(1)
                departureNode?.writeToParcel(out, flags)
            }
            if(arrivalNode == null) writeInt(0) else {
                writeInt(1)
                arrivalNode?.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MailImportResultItem> = object :
            Parcelable.Creator<MailImportResultItem> {
            override fun createFromParcel(parcel: Parcel): MailImportResultItem {
                // Reads in the exact order writeToParcel wrote. dataClassification is asserted
                // non-null, and a 0 flag leaves that object null. The arguments are positional, so
                // they must line up with the constructor order.
                return MailImportResultItem(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else SpotData.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else TransportNodeItem.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else TransportNodeItem.CREATOR.createFromParcel(parcel),
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<MailImportResultItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
