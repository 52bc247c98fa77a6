/*
 * Describes each notification channel by string resources for its id and name, plus an importance
 * level kept within the NotificationManager range by the annotation. The id and name are resolved
 * only when a Context is supplied, so the text comes from the resources active at call time.
 * Importance is a plain constant exposed directly.
 */
package com.sysazo.travel.constants

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import com.sysazo.travel.R

/**
 * 通知チャンネルの種別
 */
@SuppressLint("InlinedApi")
enum class NotificationChannelType(@StringRes private val idRes: Int, @StringRes private val nameRes: Int, @IntRange(from = NotificationManager.IMPORTANCE_NONE.toLong(), to = NotificationManager.IMPORTANCE_MAX.toLong()) val importance: Int) {
    // レコメンド
    RECOMMENDATION(R.string.notification_channel_id_default, R.string.notification_channel_name_recommendation, NotificationManager.IMPORTANCE_LOW),
    // 足跡蓄積
    ACCUMULATE_MOVE_INFO(R.string.notification_channel_id_move_info, R.string.notification_channel_name_accumulate_move_info, NotificationManager.IMPORTANCE_MIN),
    // アカウント上限
    ACCOUNT_LIMIT(R.string.notification_channel_id_account_limit, R.string.notification_channel_name_account_limit, NotificationManager.IMPORTANCE_MAX),
    // プランオーナー通知
    PLAN_OWNER(R.string.notification_channel_id_plan_owner, R.string.notification_channel_name_plan_owner, NotificationManager.IMPORTANCE_MIN),
    // プランメンバー通知
    PLAN_MEMBER(R.string.notification_channel_id_plan_member, R.string.notification_channel_name_plan_editor, NotificationManager.IMPORTANCE_MIN),
    // アルバム(画像ダウンロード)
    ALBUM_IMAGE_DOWNLOAD(R.string.notification_channel_id_album, R.string.notification_channel_name_album, NotificationManager.IMPORTANCE_MAX),
    // プロモーション
    PROMOTION(R.string.notification_channel_id_promotion, R.string.notification_channel_name_promotion, NotificationManager.IMPORTANCE_MIN),
    // お試し期間の期限
    TRIAL_LIMIT(R.string.notification_channel_id_trial_limit, R.string.notification_channel_name_trial_limit, NotificationManager.IMPORTANCE_MAX);

    /**
     * Android keys a channel's user settings on its id, so changing this resource value makes the
     * system treat it as a separate channel.
     */
    fun getChannelId(context: Context): String = context.getString(idRes)

    /**
     * The name is the text users see for the channel in system settings, so it is read from
     * resources rather than fixed in code.
     */
    fun getChannelName(context: Context): String = context.getString(nameRes)
}
