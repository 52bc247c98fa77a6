/*
 * Maps a transport code to an icon, a button label and a category taken from the route code of a
 * ReservationType2 constant. SHINKANSEN and EXPRESS_TRAIN share the same icon, label and category
 * and differ only by code.
 */
package com.sysazo.travel.constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class TransportType(private val code: String, @DrawableRes val iconRes: Int, @StringRes val labelRes: Int, val category: String?) {
    FLIGHT("flight", R.drawable.ic_airplane, R.string.plan_itinerary_button_cooperation_airplane, ReservationType2.FLIGHT.routeCode),
    SHINKANSEN("shinkansen", R.drawable.ic_book_train, R.string.plan_itinerary_button_cooperation_train, ReservationType2.TRAIN.routeCode),
    EXPRESS_TRAIN("express", R.drawable.ic_book_train, R.string.plan_itinerary_button_cooperation_train, ReservationType2.TRAIN.routeCode);

    companion object {
        /**
         * Null or unknown codes give null.
         */
        fun fromCode(code: String?) = values().firstOrNull { it.code == code }
    }
}
