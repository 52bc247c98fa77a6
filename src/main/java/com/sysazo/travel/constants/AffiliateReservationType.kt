/*
 * Maps affiliate reservation codes to the title and subtitle string resources shown for them;
 * codes it does not know fall back to the hotel entry.
 */
package com.sysazo.travel.constants

import com.sysazo.travel.R

enum class AffiliateReservationType(
        val code: String,
        val titleResId: Int,
        val subtitleResId: Int
) {

    HOTEL("hotel", R.string.affiliate_hotel_reservation, R.string.affiliate_reservation),

    GOURMET("gourmet", R.string.affiliate_gourmet_reservation, R.string.affiliate_reservation),

    ACTIVITY("activity", R.string.affiliate_activity_reservation, R.string.affiliate_reservation_and_ticket),

    CAR_RENTAL("car_rental", R.string.affiliate_rentacar_reservation, R.string.affiliate_reservation);

    companion object {
        /**
         * Matching is exact and case-sensitive: "car_rental" gives CAR_RENTAL, while "Hotel" or an
         * empty code gives HOTEL.
         */
        fun findByCode(code: String): AffiliateReservationType {
            enumValues<AffiliateReservationType>().forEach {
                if (it.code == code) return it
            }
            return HOTEL
        }
    }
}
