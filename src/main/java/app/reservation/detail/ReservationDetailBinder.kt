/*
 * Fills a RecyclerView with the rows of one reservation's detail screen. A header comes first,
 * then rows chosen by the reservation's type code, then the confirmation number, cost, note and
 * action rows. Every add… helper appends to the one mutable list created in
 * bindReservationDetails, so their rows appear in the order they are added. The finished list is
 * passed to the adapter in a single call at the end.
 */
package app.reservation.detail

import androidx.recyclerview.widget.RecyclerView
import app.common.formatDateTime
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.contents.reservation.Reservation
import app.util.DistanceFormatter
import callback.ReservationDetailCallbacks
import com.xwray.groupie.GroupAdapter
import il.a_2
import decoration.ListItemContracts
import java.time.OffsetDateTime
import java.util.Currency

fun RecyclerView.bindReservationDetails(
        reservation: Reservation?,
        isEditable: Boolean,
        listener: ReservationDetailCallbacks) {
    // A null reservation returns before any adapter or decoration is set, so the view keeps
    // whatever it already had.
    reservation ?: return

    // The adapter and the divider are added only once and then reused, so a rebind replaces the
    // adapter's contents rather than the instance.
    if (adapter == null) {
        adapter = GroupAdapter<com.xwray.groupie.GroupieViewHolder>()
        addItemDecoration(ListItemContracts(context))
    }

    val items = mutableListOf<a_2<*>>()

    // Header
    items.add(ReservationHeaderItem(reservation))

    // Reservation items
    val type = ReservationType2.fromCode(reservation.type)
    // BUS and TRAIN share the station rows. Every type not listed here falls to addOtherItems,
    // which adds address, phone, start and end times and head count.
    when (type) {
        ReservationType2.FLIGHT -> addFlightItems(items, reservation)
        ReservationType2.BUS, ReservationType2.TRAIN -> addStationItems(items, reservation)
        ReservationType2.HOTEL -> addHotelItems(items, reservation, listener)
        ReservationType2.CAR_RENTAL -> addCarRentalItems(items, reservation, listener)
        else -> addOtherItems(items, reservation, listener)
    }

    // Confirmation number
    if (isEditable) {
        // The confirmation number appears only on editable screens, and only when it is non-null.
        reservation.cfmNo?.let { confirmNo ->
            val item = ReservationTextValueItem(R.string.reservation_detail_confirm_number, confirmNo)
            items.add(item)
        }
    }

    // Cost
    reservation.costCode?.let { code ->
        // The app writes the code in lower case ("jpy"); Android's ICU reads it in either case, the
        // JVM's Currency only in upper case.
        val symbol = Currency.getInstance(code.uppercase()).symbol
        // The symbol is prefixed with no space, and Currency picks it for the default locale.
        // Currency.getInstance throws IllegalArgumentException for a code it does not know, and
        // that exception leaves this function without binding anything.
        val cost = symbol + DistanceFormatter.formatNumber(reservation.cost)
        val costItem = ReservationTextValueItem(R.string.reservation_detail_fare, cost)
        items.add(costItem)
    }

    // Note
    reservation.note?.let { note ->
        val noteItem = ReservationTextValueItem(R.string.reservation_detail_memo, note)
        items.add(noteItem)
    }

    if (isEditable) {
        // The inquiry row is added only for reservations booked through Sysazo, and only when they
        // are a flight, train or car rental; bus and hotel never get it.
        if (reservation.isSysazoReserve
            && (type == ReservationType2.FLIGHT || type == ReservationType2.TRAIN || type == ReservationType2.CAR_RENTAL)) {
            val confirmItem = ReservationConfirmItem({ listener.onInquiryClick() })
            items.add(confirmItem)
        }
        // When editable, the delete row is always added last, below every other row.
        items.add(ReservationDeleteItem({ listener.onDeleteClick() }))
    }

    (adapter as GroupAdapter<*>).c0(items)
}

/**
 * The departure row is added even when startName is empty, while the arrival row needs a non-null
 * endName.
 */
private fun addStationItems(items: MutableList<a_2<*>>, reservation: Reservation) {
    // Departure station
    val departureItem = ReservationTextValueItem(R.string.reservation_detail_departure_station, reservation.startName)
    items.add(departureItem)

    // Arrival station
    reservation.endName?.let {
        val arrivalItem = ReservationTextValueItem(R.string.reservation_detail_arrival_station, it)
        items.add(arrivalItem)
    }
}

/**
 * The address comes from detail.startAddress, not detail.address as in the hotel and other rows,
 * and tapping it calls onAddressClick. startTime and endTime go through OffsetDateTime.parse,
 * which needs an ISO-8601 string with an offset. A null or malformed value throws, and the
 * exception propagates out of the bind.
 */
private fun addCarRentalItems(items: MutableList<a_2<*>>, reservation: Reservation,
                              listener: ReservationDetailCallbacks) {
    // Address
    reservation.detail?.startAddress?.let { address ->
        val item = ReservationTextValueItem(R.string.spot_detail_address, address,
                { listener.onAddressClick() })
        items.add(item)
    }

    // Start time
    val startTime = OffsetDateTime.parse(reservation.startTime).formatDateTime()
    val startItem = ReservationTextValueItem(R.string.reservation_rent_car_start, startTime)
    items.add(startItem)

    // Return location
    reservation.endName?.let { name ->
        val returnLocation = ReservationTextValueItem(R.string.reservation_detail_rent_car_return_location, name)
        items.add(returnLocation)
    }

    // End time
    val endTime = OffsetDateTime.parse(reservation.endTime).formatDateTime()
    val endItem = ReservationTextValueItem(R.string.reservation_rent_car_end, endTime)
    items.add(endItem)

    // Car type
    reservation.detail?.carType?.let { carType ->
        val carTypeItem = ReservationTextValueItem(R.string.reservation_detail_car_type, carType)
        items.add(carTypeItem)
    }
}


/**
 * These are the same rows as addStationItems, with airport labels instead of station labels.
 */
private fun addFlightItems(items: MutableList<a_2<*>>, reservation: Reservation) {
    // Departure airport
    val departureItem = ReservationTextValueItem(R.string.reservation_detail_departure_airport, reservation.startName)
    items.add(departureItem)

    // Arrival airport
    reservation.endName?.let {
        val arrivalItem = ReservationTextValueItem(R.string.reservation_detail_arrival_airport, it)
        items.add(arrivalItem)
    }
}

/**
 * The address and phone rows are optional and clickable, routing to onAddressClick and onTelClick.
 * The check-in and check-out rows are always added and follow the same parsing rule as the car
 * rental times.
 */
private fun addHotelItems(items: MutableList<a_2<*>>, reservation: Reservation,
                          listener: ReservationDetailCallbacks) {
    // Address
    reservation.detail?.address?.let { address ->
        val item = ReservationTextValueItem(R.string.spot_detail_address, address,
                { listener.onAddressClick() })
        items.add(item)
    }

    // Tel
    reservation.detail?.phone?.let { phone ->
        val item = ReservationTextValueItem(R.string.spot_detail_tel, phone,
                { listener.onTelClick() })
        items.add(item)
    }

    // Start time
    val startTime = OffsetDateTime.parse(reservation.startTime).formatDateTime()
    val startItem = ReservationTextValueItem(R.string.reservation_hotel_start, startTime)
    items.add(startItem)

    // End time
    val endTime = OffsetDateTime.parse(reservation.endTime).formatDateTime()
    val endItem = ReservationTextValueItem(R.string.reservation_hotel_end, endTime)
    items.add(endItem)
}

/**
 * The rows match addHotelItems but use the generic start and end labels, plus a head count row
 * when detail.headCount is non-null.
 */
private fun addOtherItems(items: MutableList<a_2<*>>, reservation: Reservation,
                          listener: ReservationDetailCallbacks) {
    // Address
    reservation.detail?.address?.let { address ->
        val item = ReservationTextValueItem(R.string.spot_detail_address, address,
                { listener.onAddressClick() })
        items.add(item)
    }

    // Tel
    reservation.detail?.phone?.let { phone ->
        val item = ReservationTextValueItem(R.string.spot_detail_tel, phone,
                { listener.onTelClick() })
        items.add(item)
    }

    // Start time
    val startTime = OffsetDateTime.parse(reservation.startTime).formatDateTime()
    val startItem = ReservationTextValueItem(R.string.reservation_other_start, startTime)
    items.add(startItem)

    // End time
    val endTime = OffsetDateTime.parse(reservation.endTime).formatDateTime()
    val endItem = ReservationTextValueItem(R.string.reservation_other_end, endTime)
    items.add(endItem)

    // Number of persons
    reservation.detail?.headCount?.let { headCount ->
        val headCountItem = ReservationTextValueItem(R.string.reservation_persons, headCount)
        items.add(headCountItem)
    }

}
