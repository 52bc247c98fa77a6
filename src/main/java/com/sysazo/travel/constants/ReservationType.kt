/*
 * Describes each kind of reservation by its code, name, title and icon, and for some kinds a map
 * marker and a route code. findByCode resolves a raw code and falls back to CUSTOM.
 * listTransportTypes and isPublicTransport pick out subsets by two different rules, and the
 * private transportable flag can only be read through listTransportTypes.
 */
package com.sysazo.travel.constants

import com.sysazo.travel.R

enum class ReservationType(
        val code: String,
        private val transportable: Boolean,
        val nameResId: Int,
        val titleResId: Int,
        val iconResId: Int,
        val markerResId: Int? = null,
        val routeCode: String? = null
) {

    /**
     * HOTEL is transportable but has no marker or route code, so it appears in listTransportTypes
     * yet isPublicTransport is false for it.
     */
    HOTEL(
            "hotel",
            true,
            R.string.add_reservation_type_name_hotel,
            R.string.reservation_detail_title_hotel,
            R.drawable.ic_rsv_hotel
    ),
    FLIGHT(
            "flight",
            true,
            R.string.add_reservation_type_name_flight,
            R.string.reservation_detail_title_flight,
            R.drawable.ic_rsv_airplane,
            R.drawable.route_ic_vehicle_plane_48,
            "domestic_flight"
    ),
    TRAIN(
            "train",
            true,
            R.string.add_reservation_type_name_train,
            R.string.reservation_detail_title_train,
            R.drawable.ic_rsv_train,
            R.drawable.route_ic_vehicle_train_48,
            "jr"
    ),
    /**
     * BUS has a marker but no route code, unlike FLIGHT and TRAIN.
     */
    BUS(
            "bus",
            true,
            R.string.add_reservation_type_name_bus,
            R.string.reservation_detail_title_bus,
            R.drawable.ic_rsv_bus,
            R.drawable.route_ic_vehicle_bus_48
    ),
    /**
     * CAR_RENTAL has a route code but no marker and is not transportable; it uses a named argument
     * because markerResId is skipped.
     */
    CAR_RENTAL(
            "car_rental",
            false,
            R.string.add_reservation_type_name_car_rental,
            R.string.reservation_detail_title_car_rental,
            R.drawable.ic_rsv_car,
            routeCode = "car"
    ),
    ACTIVITY(
            "activity",
            false,
            R.string.add_reservation_type_name_activity,
            R.string.reservation_detail_title_activity,
            R.drawable.ic_rsv_activity
    ),
    RESTAURANT(
            "restaurant",
            false,
            R.string.add_reservation_type_name_restaurant,
            R.string.reservation_detail_title_restaurant,
            R.drawable.ic_rsv_restaurant
    ),
    CUSTOM(
            "custom",
            false,
            R.string.add_reservation_type_name_custom,
            R.string.reservation_detail_title_custom,
            R.drawable.ic_rsv_spot
    );

    companion object {

        /**
         * Matching is exact, and null or unknown codes give CUSTOM, so "ship" gives CUSTOM.
         */
        fun findByCode(code: String?): ReservationType {
            enumValues<ReservationType>().forEach {
                if (it.code == code) return it
            }
            return CUSTOM
        }

        /**
         * Returns the transportable entries in declaration order: HOTEL, FLIGHT, TRAIN, BUS.
         */
        fun listTransportTypes(): List<ReservationType> {
            return enumValues<ReservationType>().filter { it.transportable }
        }
    }

    /**
     * Differs from listTransportTypes only by leaving out HOTEL.
     */
    val isPublicTransport: Boolean
        get() {
            return this == FLIGHT || this == TRAIN || this == BUS
        }
}
