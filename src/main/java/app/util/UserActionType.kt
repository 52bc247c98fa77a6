package app.util

import analytics.EventType
import analytics.Screen1Name
import analytics.TargetType

/**
 * Travel trigger user actions of the booking tab.
 */
object UserActionType {

    /** The booking tab was shown. */
    val MAP_OPTIONS: ItemBase = object : ItemBase(
        Screen1Name.SCREEN1_BOOKING_TAB,
        null,
        TargetType.TARGET_SELECTED_TAB,
        EventType.EVENT_VIEW
    ) {}
}
