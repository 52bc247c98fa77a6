/*
 * Lists the permission explanation dialogs, each with a title string resource and an optional
 * message and image resource, where null means none. The companion functions pick between a plain
 * entry and its DALRO_REL entry from one flag, so callers choose the message without naming both
 * constants.
 */
package com.sysazo.travel.constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sysazo.travel.R

/**
 * 権限の説明ダイアログの種別
 */
enum class PermissionType(@StringRes val title: Int, @StringRes val messageResId: Int?, @DrawableRes val imageResId: Int?) {
    // 位置情報（設定画面から許可）
    LOCATION(R.string.permission_location_title, R.string.permission_location_message, null),
    // 正確な位置情報
    FINE_LOCATION(R.string.permission_location_title, R.string.permission_fine_location_message, null),
    /**
     * Uses the same title as FINE_LOCATION; only the message resource differs.
     */
    FINE_LOCATION_DALRO_REL(R.string.permission_location_title, R.string.permission_fine_location_dalro_rel_message, null),
    // バックグラウンドの位置情報
    BACKGROUND_LOCATION(R.string.permission_background_location_title, R.string.permission_background_location_message, null),
    /**
     * Shares its title with BACKGROUND_LOCATION and differs only in its message.
     */
    BACKGROUND_LOCATION_DALRO_REL(R.string.permission_background_location_title, R.string.permission_background_location_dalro_rel_message, null),
    // バックグラウンドの位置情報（設定画面から許可）
    BACKGROUND_LOCATION_TO_SETTINGS_TOP(R.string.permission_background_location_title, R.string.permission_location_message, null),
    // プッシュ通知（トラベルトリガー）
    PUSH_NOTIFICATION_TT(R.string.permission_push_notification_title, R.string.permission_push_notification_message, null);

    companion object {
        /**
         * true gives FINE_LOCATION_DALRO_REL and false gives FINE_LOCATION.
         */
        fun fineLocation(isDalroRel: Boolean): PermissionType = if (isDalroRel) FINE_LOCATION_DALRO_REL else FINE_LOCATION

        fun backgroundLocation(isDalroRel: Boolean): PermissionType =
            if (isDalroRel) BACKGROUND_LOCATION_DALRO_REL else BACKGROUND_LOCATION
    }
}
