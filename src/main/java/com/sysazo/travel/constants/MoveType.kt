/*
 * Pairs each travel mode with its key, title string and icon. Lookup by key turns a key string
 * back into a mode.
 */
package com.sysazo.travel.constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class MoveType(val key: String, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {

    PUBLIC_TRANSPORT("totalnavi", R.string.plan_move_type_public_transportation, R.drawable.ic_train_front),
    CAR("car", R.string.plan_move_type_car, R.drawable.ic_car_front),
    WALK("walk", R.string.plan_move_type_walk, R.drawable.ic_walk_side),
    BICYCLE("bicycle", R.string.plan_move_type_bicycle, R.drawable.ic_bicycle_side);

    companion object {

        /**
         * Unlike the nullable lookups elsewhere in this package, a null or unknown key here never
         * yields null and defaults to PUBLIC_TRANSPORT.
         */
        fun fromKey(key: String?): MoveType {
            return values().firstOrNull { it.key == key } ?: PUBLIC_TRANSPORT
        }
    }
}
