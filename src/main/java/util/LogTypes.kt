package util

import analytics.EventType
import analytics.Screen1Name
import analytics.Screen2Name
import analytics.TargetType
import app.util.ItemBase

/**
 * User actions that the explore screens log when they are shown.
 */
object LogTypes {

    /** The explore tab's area page was shown. */
    val EXPLORE_AREA: ItemBase = object : ItemBase(
        Screen1Name.SCREEN1_EXPLORE_TAB,
        Screen2Name.SCREEN2_AREA_TAB,
        TargetType.TARGET_SELECTED_TAB,
        EventType.EVENT_VIEW
    ) {}

    /** The explore tab's new arrival page was shown. */
    val EXPLORE_LATEST_ARTICLE: ItemBase = object : ItemBase(
        Screen1Name.SCREEN1_EXPLORE_TAB,
        Screen2Name.SCREEN2_NEW_ARRIVAL,
        TargetType.TARGET_SELECTED_TAB,
        EventType.EVENT_VIEW
    ) {}
}
