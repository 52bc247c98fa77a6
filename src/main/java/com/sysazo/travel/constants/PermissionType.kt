package com.sysazo.travel.constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sysazo.travel.R

/**
 * A permission whose rationale dialog sends the user to the app's settings: its title, message and image.
 * The constant's name is the key of the dialog's fragment result.
 */
enum class PermissionType(
    @StringRes val title: Int,
    @StringRes val messageResId: Int?,
    @DrawableRes val imageResId: Int? = null,
) {
    LOCATION(R.string.permission_location_title, R.string.permission_location_message),
    FINE_LOCATION(R.string.permission_location_title, R.string.permission_location_message),
    FINE_LOCATION_TRAVEL_LOG(R.string.permission_location_title, R.string.permission_location_travel_log_message),
    BACKGROUND_LOCATION(R.string.permission_background_location_title, R.string.permission_background_location_message),
    BACKGROUND_LOCATION_TRAVEL_LOG(
        R.string.permission_background_location_title,
        R.string.permission_location_travel_log_message,
    ),
    ;

    companion object {
        /** While the travel log survey runs, the rationale says the log needs the location. */
        fun fineLocation(travelLog: Boolean): PermissionType =
            if (travelLog) FINE_LOCATION_TRAVEL_LOG else FINE_LOCATION

        fun backgroundLocation(travelLog: Boolean): PermissionType =
            if (travelLog) BACKGROUND_LOCATION_TRAVEL_LOG else BACKGROUND_LOCATION
    }
}
