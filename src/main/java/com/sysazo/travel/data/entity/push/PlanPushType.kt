/*
 * Lists the push kinds, each with a stored label, optional string resources and a promotion flag.
 * from maps a label back to its constant. The helpers turn those resources into text through a
 * Context and give an empty string when a resource is null.
 */
package com.sysazo.travel.data.entity.push

import android.content.Context
import com.sysazo.travel.R

enum class PlanPushType(
    val typeLabel: String,
    val typeTitleRes: Int?,
    val titleRes: Int?,
    val messageRes: Int?,
    val isPromotion: Boolean
) {
    REMIND_1(
        typeLabel = "REMIND_1",
        typeTitleRes = R.string.notification_reminder_the_day_before,
        titleRes = R.string.notification_reminder_the_day_before_title,
        messageRes = R.string.notification_reminder_the_day_before_message,
        isPromotion = false
    ),
    REMIND_3(
        typeLabel = "REMIND_3",
        typeTitleRes = R.string.notification_reminder_three_days_ago,
        titleRes = R.string.notification_reminder_three_days_ago_title,
        messageRes = R.string.notification_reminder_three_days_ago_message,
        isPromotion = false
    ),
    REMIND_7(
        typeLabel = "REMIND_7",
        typeTitleRes = R.string.notification_reminder_one_week_ago,
        titleRes = R.string.notification_reminder_one_week_ago_title,
        messageRes = R.string.notification_reminder_one_week_ago_message,
        isPromotion = false
    ),
    /**
     * CUSTOM has no resources, so all three helpers return empty strings for it.
     */
    CUSTOM(
        typeLabel = "CUSTOM",
        typeTitleRes = null,
        titleRes = null,
        messageRes = null,
        isPromotion = false
    ),
    /**
     * This is the only promotion type, and with no type title, typeTitle returns an empty string.
     */
    PROMOTION_ALBUM(
        typeLabel = "PROMOTION_ALBUM",
        typeTitleRes = null,
        titleRes = R.string.notification_promotion_album_title,
        messageRes = R.string.notification_promotion_album_message,
        isPromotion = true
    );

    companion object {
        /**
         * Scans values() in order; an unknown label makes first throw NoSuchElementException, so
         * "REMIND_3" gives REMIND_3 but any other string outside the five labels fails.
         */
        fun from(typeLabel: String): PlanPushType = values().first { it.typeLabel == typeLabel }

        fun PlanPushType.typeTitle(context: Context): String = typeTitleRes?.let { context.getString(it) } ?: ""

        fun PlanPushType.title(context: Context): String = titleRes?.let { context.getString(it) } ?: ""

        fun PlanPushType.message(context: Context): String = messageRes?.let { context.getString(it) } ?: ""
    }
}
