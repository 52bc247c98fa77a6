/*
 * Lists the transport choices, each with a name string, an icon and an optional caution string,
 * and resolves code strings to them. listMainTypes returns a fixed, ordered subset. findByCode
 * falls back to CAR for anything unknown, and isTaxi tests identity.
 */
package com.sysazo.travel.constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class TransportationType(
        val code: String,
        @StringRes var nameResId: Int,
        @StringRes val cautionResId: Int? = null,
        @DrawableRes val iconResId: Int) {

    /**
     * TOTALNAVI takes its name from a route summary string rather than a transportation string,
     * and is not part of listMainTypes.
     */
    TOTALNAVI(
            "totalnavi",
            R.string.route_summary_totalnavi_way_description,
            null,
            R.drawable.ic_train_front
    ),

    CAR(
            "car",
            R.string.transportation_car,
            null,
            R.drawable.ic_car_front
    ),

    TAXI(
            "taxi",
            R.string.transportation_taxi,
            null,
            R.drawable.ic_taxi_front
    ),

    WALK(
            "walk",
            R.string.transportation_walk,
            null,
            R.drawable.ic_walk_side
    ),

    /**
     * BICYCLE takes its name from a plan move string resource, unlike the entries around it.
     */
    BICYCLE(
            "bicycle",
            R.string.plan_move_type_bicycle,
            null,
            R.drawable.ic_bicycle_side
    ),

    TRAIN(
            "train",
            R.string.transportation_train,
            null,
            R.drawable.ic_train_side
    ),

    BUS(
            "bus",
            R.string.transportation_bus,
            null,
            R.drawable.ic_bus_side
    ),

    HIGHWAY_BUS(
            "highway_bus",
            R.string.transportation_highwaybus,
            null,
            R.drawable.ic_bus_side
    ),

    EXPRESS(
            "express",
            R.string.transportation_express_train,
            null,
            R.drawable.ic_express_front
    ),

    SUPER_EXPRESS_TRAIN(
            "superexpress_train",
            R.string.transportation_superexpresstrain,
            null,
            R.drawable.ic_shinkansen_side
    ),

    AIRPLANE(
            "airplane",
            R.string.transportation_plane,
            null,
            R.drawable.ic_airplane_side
    ),

    /**
     * FERRY_CAR is the only entry with a caution string; every other entry passes null, so callers
     * must treat cautionResId as optional.
     */
    FERRY_CAR(
            "ferry_car",
            R.string.transportation_ferry,
            R.string.transportation_ferry_car_caution,
            R.drawable.ic_ferry_front
    );

    companion object {
        /**
         * Returns a fixed order, TRAIN, SUPER_EXPRESS_TRAIN, EXPRESS, AIRPLANE, HIGHWAY_BUS, BUS,
         * FERRY_CAR; TOTALNAVI, CAR, TAXI, WALK and BICYCLE are left out.
         */
        fun listMainTypes(): List<TransportationType> {
            return listOf(TRAIN, SUPER_EXPRESS_TRAIN, EXPRESS, AIRPLANE, HIGHWAY_BUS, BUS, FERRY_CAR)
        }

        /**
         * Matching is exact, and null or unknown codes give CAR; "ferry" gives CAR because the
         * ferry entry's code is "ferry_car".
         */
        fun findByCode(code: String?): TransportationType {
            enumValues<TransportationType>().forEach {
                if (it.code == code) return it
            }
            return CAR
        }
    }

    /**
     * Identity comparison is enough because each enum constant is a single instance.
     */
    val isTaxi: Boolean
        get() = this === TAXI
}
