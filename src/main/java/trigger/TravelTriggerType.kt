package trigger

import analytics.EventType
import analytics.Screen1Name
import analytics.Screen2Name
import analytics.TargetType
import app.util.ItemBase

/**
 * Travel trigger user actions that a tab logs when it is shown.
 */
object TravelTriggerType {

    /** The my page tab was shown. */
    val MY_PAGE: ItemBase = object : ItemBase(
        Screen1Name.SCREEN1_MY_PAGE_TAB,
        Screen2Name.SCREEN2_FAVORITE,
        TargetType.TARGET_SELECTED_TAB,
        EventType.EVENT_VIEW
    ) {}

    /** The map tab was shown. */
    val MAP_TOP: ItemBase = object : ItemBase(
        Screen1Name.SCREEN1_MAP_TAB,
        null,
        TargetType.TARGET_SELECTED_TAB,
        EventType.EVENT_VIEW
    ) {}
}
