/*
 * Lists related apps by package id with an optional name and icon, and builds store links from the
 * id. JAPAN_TRAVEL has neither a name nor an icon and is left out of the featured list.
 */
package com.sysazo.travel.constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class OtherApp(val id: String, @StringRes val nameRes: Int? = null, @DrawableRes val iconRes: Int? = null) {

    JAPAN_TRAVEL("com.sysazo.inbound.walk"),
    SYSAZO("com.sysazo.local.sysazo", R.string.other_app_sysazo, R.drawable.ic_other_sysazo),
    DRIVE("com.sysazo.local.navitimedrive", R.string.other_app_drive, R.drawable.ic_other_drive),
    CAR("com.sysazo.local.carnavitime", R.string.other_app_car, R.drawable.ic_other_car),
    BICYCLE("com.sysazo.local.cycle", R.string.other_app_bicycle, R.drawable.ic_other_bicycle);

    /**
     * marketUrl uses the market scheme handled by the Play Store app, while webUrl is the matching
     * https store page.
     */
    val marketUrl get() = "market://details?id=$id"
    val webUrl get() = "https://play.google.com/store/apps/details?id=$id"

    companion object {

        // 連携アプリ一覧
        private val featuredApps = listOf(SYSAZO, DRIVE, CAR, BICYCLE)

        /**
         * Returns the same list instance on every call, in a fixed order.
         */
        fun getFeaturedApps(): List<OtherApp> {
            return featuredApps
        }
    }
}
