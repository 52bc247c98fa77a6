package com.sysazo.travel.data.server.contents.dalrorel.utilizationrate

import com.google.gson.annotations.SerializedName

/**
 * @property isQuestionnaireAboutTravelAnswered 旅行についてのアンケートに回答済み
 * @property isQuestionnaireAboutYouAnswered あなたについてのアンケートに回答済み
 * @property tagSettingCompleted タグ設定完了
 * @property userInfoSettingCompleted ユーザ情報設定完了
 * @property notificationAllowed 通知許可済み
 * @property motionLogAllowed モーションログ取得許可済み
 */
data class UtilizationRateNissan(
    @SerializedName("is_questionnaire1_answered")
    val isQuestionnaireAboutTravelAnswered: Boolean = false,
    @SerializedName("is_questionnaire2_answered")
    val isQuestionnaireAboutYouAnswered: Boolean = false,
    @SerializedName("tag_setting_completed")
    val tagSettingCompleted: Boolean = false,
    @SerializedName("user_info_setting_completed")
    val userInfoSettingCompleted: Boolean = false,
    @SerializedName("notification_allowed")
    val notificationAllowed: Boolean = false,
    @SerializedName("motion_log_allowed")
    val motionLogAllowed: Boolean = false
)
