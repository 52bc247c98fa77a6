/*
 * Lists the five bottom tabs, pairing each menu item id with its title string. fromIconId maps a
 * selected item id back to a tab, and logTabTap uses titleResId as the event label.
 */
package com.sysazo.travel.ui

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class BottomTabType(
    @IdRes val iconResId: Int,
    @StringRes val titleResId: Int
) {
    EXPLORE(R.id.bottom_navigation_item_explore, R.string.bottom_tab_title_explore),
    PLAN(R.id.bottom_navigation_item_plan, R.string.bottom_tab_title_plan),
    BOOKING(R.id.bottom_navigation_item_booking, R.string.bottom_tab_title_book),
    MAP(R.id.bottom_navigation_item_map, R.string.bottom_tab_title_map),
    MY_PAGE(R.id.bottom_navigation_item_my_page, R.string.bottom_tab_title_my_page);

    companion object {
        /**
         * An id matching no tab falls back to EXPLORE instead of failing. values() creates a new
         * array on each call.
         */
        @JvmStatic
        fun fromIconId(@IdRes id: Int): BottomTabType =
            values().firstOrNull { it.iconResId == id } ?: EXPLORE
    }
}
