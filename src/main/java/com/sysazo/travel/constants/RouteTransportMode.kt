/*
 * Maps route transport mode codes to the icon and color used to draw each leg of a route. Many
 * codes share one icon and color: most train codes use route_default and the bus codes use bus.
 * findByCode resolves a code, and isRailway groups the rail codes.
 */
package com.sysazo.travel.constants

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.sysazo.travel.R

enum class RouteTransportMode(
        val code: String,
        @DrawableRes val iconResId: Int,
        @ColorRes val colorResId: Int
) {

    WALK("walk", R.drawable.ic_walk, R.color.walk),

    AIRPLANE("airplane", R.drawable.route_ic_vehicle_plane_48, R.color.airplane),

    RAILWAY("railway", R.drawable.route_ic_vehicle_train_48, R.color.route_default),

    BUS("bus", R.drawable.route_ic_vehicle_bus_48, R.color.bus),

    /**
     * CAR uses a side-view icon rather than one of the route vehicle icons used by most other
     * modes.
     */
    CAR("car", R.drawable.route_ic_vehicle_car_side, R.color.car),

    TAXI("taxi", R.drawable.route_ic_vehicle_taxi_48, R.color.taxi),

    FERRY("ferry", R.drawable.route_ic_vehicle_ferry_48, R.color.ferry),

    BICYCLE("bicycle", R.drawable.ic_bicycle_side, R.color.bicycle),

    /**
     * The code differs from the constant name, so lookups must pass "superexpress_train".
     */
    SHINKANSEN("superexpress_train", R.drawable.route_ic_vehicle_shinkansen_48, R.color.route_default),

    /**
     * ULTRAEXPRESS_TRAIN and SLEEPER_ULTRAEXPRESS use the express icon; SHINKANSEN has its own
     * icon, and the other train codes use the plain train icon.
     */
    ULTRAEXPRESS_TRAIN("ultraexpress_train", R.drawable.ic_express_front, R.color.route_default),

    EXPRESS_TRAIN("express_train", R.drawable.route_ic_vehicle_train_48, R.color.route_default),

    RAPID_TRAIN("rapid_train", R.drawable.route_ic_vehicle_train_48, R.color.route_default),

    SEMIEXPRESS_TRAIN("semiexpress_train", R.drawable.route_ic_vehicle_train_48, R.color.route_default),

    SLEEPER_ULTRAEXPRESS("sleeper_ultraexpress", R.drawable.ic_express_front, R.color.route_default),

    SLEEPER_EXPRESS("sleeper_express", R.drawable.route_ic_vehicle_train_48, R.color.route_default),

    SLEEPER_TRAIN("sleeper_train", R.drawable.route_ic_vehicle_train_48, R.color.route_default),

    LOCAL_TRAIN("local_train", R.drawable.route_ic_vehicle_train_48, R.color.route_default),

    TRAM_TRAIN("tram_train", R.drawable.route_ic_vehicle_train_48, R.color.route_default),

    LOCAL_BUS("local_bus", R.drawable.route_ic_vehicle_bus_48, R.color.bus),

    HIGHWAY_BUS("highway_bus", R.drawable.route_ic_vehicle_bus_48, R.color.bus),

    SHUTTLE_BUS("shuttle_bus", R.drawable.route_ic_vehicle_bus_48, R.color.bus),

    OTHER_BUS("other_bus", R.drawable.route_ic_vehicle_bus_48, R.color.bus),

    SPECIAL_BUS("special_bus", R.drawable.route_ic_vehicle_bus_48, R.color.bus),

    DOMESTIC_FLIGHT("domestic_flight", R.drawable.route_ic_vehicle_plane_48, R.color.airplane),

    TRANSPORT("transport", R.drawable.route_ic_vehicle_train_48, R.color.route_default);

    companion object {
        /**
         * Matching is exact, and null or unknown codes give null; "train" gives null because the
         * rail entries use "railway" and the longer train codes.
         */
        fun findByCode(code: String?): RouteTransportMode? {
            enumValues<RouteTransportMode>().forEach {
                if (code == it.code) return it
            }
            return null
        }
    }

    /**
     * True for exactly ten constants, RAILWAY, SHINKANSEN and the express, rapid, local,
     * semi-express and sleeper codes. TRAM_TRAIN and TRANSPORT share the train icon but return
     * false.
     */
    val isRailway: Boolean
        get() = when (this) {
            RAILWAY, SHINKANSEN, ULTRAEXPRESS_TRAIN, EXPRESS_TRAIN, RAPID_TRAIN, LOCAL_TRAIN, SEMIEXPRESS_TRAIN,
            SLEEPER_ULTRAEXPRESS, SLEEPER_EXPRESS, SLEEPER_TRAIN -> true
            else -> false
        }
}
