/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions in line with the language, the
 * remote-config timing pattern, the daily-push area and the recommended-notification switch.
 * Preferences hold the shared state: the saved daily topic, the area code and name, and the on/off
 * flag. Each subscribe path first unsubscribes the topics it may replace, so only one timing topic
 * and one daily topic stay active. The remaining methods read values from Remote Config, building
 * a new data source on each call.
 */
package app.util

import android.content.Context
import app.settings.AppLanguage
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.travel.data.config.RemoteConfigDataSourceImpl
import com.sysazo.travel.data.config.entity.GenreCode
import com.sysazo.travel.data.config.entity.OpeningDialogItem
import com.sysazo.travel.data.config.entity.ElsaNexDialogParam
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig

class PushTopicManager(private val context: Context) {

    /**
     * プッシュ通知のトピックをサブスクライブする
     */
    fun subscribeNotificationTopics() {
        val lang = AppLanguage.defaultLanguage
        // 一旦プロトピックをアンサブスクライブ
        unsubscribeProTopics()

        // The earlier unsubscribe removed all three timing topics. Only the one chosen below is
        // re-added, and the language topics come back under the same code.
        FirebaseMessaging.getInstance().subscribeToTopic("${lang}_pro")
        FirebaseMessaging.getInstance().subscribeToTopic("android_${lang}_pro")

        // 通知タイミングの設定
        when (getNotificationTimingPattern()) {
            "a" -> FirebaseMessaging.getInstance().subscribeToTopic("notification_timing_a_pro")
            "b" -> FirebaseMessaging.getInstance().subscribeToTopic("notification_timing_b_pro")
            else -> FirebaseMessaging.getInstance().subscribeToTopic("notification_timing_default_pro")
        }
    }

    /**
     * Any value other than "a" or "b" falls to the default timing topic.
     */
    private fun getNotificationTimingPattern(): String =
        RemoteConfigDataSourceImpl(FirebaseRemoteConfig.getInstance()).getNotificationTimingPattern()

    /**
     * プッシュ通知のトピックをアンサブスクライブする
     */
    private fun unsubscribeProTopics() {
        val lang = AppLanguage.defaultLanguage

        FirebaseMessaging.getInstance().unsubscribeFromTopic("${lang}_pro")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("android_${lang}_pro")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("notification_timing_default_pro")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("notification_timing_a_pro")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("notification_timing_b_pro")
    }

    /**
     * デイリープッシュを取得するトピックのサブスクライブ・プレフへの保存を行う
     */
    fun updateDailyPushSettings(
        addressCode: String? = null,
        addressName: String? = null,
        currentCode: String? = null,
    ) {
        // The previously saved daily topic is dropped before the new one is subscribed and saved.
        // This keeps only one daily topic active.
        unsubscribeDailyPushTopic(context)

        // コードがない場合は 00 としてトピックをセットする
        val topic = when {
            // addressCode wins over currentCode. For example, addressCode=null and
            // currentCode="13" give "push_group_13_pro", and both null give "push_group_00_pro".
            addressCode != null -> "push_group_$addressCode"
            currentCode != null -> "push_group_$currentCode"
            else -> "push_group_00"
        }.let { "${it}_pro" }

        FirebaseMessaging.getInstance().subscribeToTopic(topic)
        // The address code is stored even when null. So a topic built from currentCode leaves no
        // saved code, and a later enable falls back to 00.
        PrefUserSettingsConfig.setDailyPushNotifyAddressCode(context, addressCode)
        PrefUserSettingsConfig.setDailyPushNotifyAddressName(context, addressName)

        // プロトピックの保存
        PrefUserAccountConfig.setDailyPushTopic(context, topic)
    }

    /**
     * 保存済みのデイリープッシュトピックのアンサブスクライブ
     */
    private fun unsubscribeDailyPushTopic(context: Context) {
        // When no topic was saved, there is nothing to unsubscribe.
        val dailyPushTopic = PrefUserAccountConfig.getDailyPushTopic(context) ?: return

        FirebaseMessaging.getInstance().unsubscribeFromTopic(dailyPushTopic)
    }

    /**
     * おすすめ通知のON
     */
    fun enableRecommendedNotification() {
        // Restores the language and timing topics, then rebuilds the daily topic from the saved
        // area only. With no saved code, this gives the 00 topic.
        subscribeNotificationTopics()
        updateDailyPushSettings(
            addressCode = PrefUserSettingsConfig.getDailyPushNotifyAddressCode(context),
            addressName = PrefUserSettingsConfig.getDailyPushNotifyAddressName(context),
            currentCode = null
        )

        PrefUserSettingsConfig.setRecommendedNotificationEnabled(
            context, true
        )
    }

    /**
     * おすすめ通知のOFF
     */
    fun disableRecommendedNotification() {
        val isRecommendedNoticeOn =
            PrefUserSettingsConfig.isRecommendedNotificationEnabled(context)

        // Acts only while the flag is on, so a second call does nothing. The saved area code and
        // name are kept, so a later enable can restore the same daily topic.
        if (isRecommendedNoticeOn) {
            unsubscribeProTopics()
            unsubscribeDailyPushTopic(context)
            PrefUserSettingsConfig.setRecommendedNotificationEnabled(context, false)
        }
    }

    // ジャンルコードを取得
    fun getGenreCode2(): GenreCode? =
        RemoteConfigDataSourceImpl(FirebaseRemoteConfig.getInstance()).getGenreCode()

    // GDPR対象国かどうかを判定（国コードがない場合は対象とみなす）
    fun isGdprCountryCode(countryCode: String?): Boolean =
        if (countryCode.isNullOrEmpty()) {
            // A missing or empty country code is treated as a GDPR country.
            true
        } else {
            val euList =
                RemoteConfigDataSourceImpl(FirebaseRemoteConfig.getInstance()).getGdprCountryCodeList()
            // Matches the whole code exactly against the remote-config list, with no change of
            // case.
            euList.contains(countryCode)
        }

    fun getElsaNexDialogParam2(): ElsaNexDialogParam? =
        RemoteConfigDataSourceImpl(FirebaseRemoteConfig.getInstance()).getElsaNexDialogParam()

    // NEWSバージョンを取得
    fun getLatestNewsVersion2(): Long =
        RemoteConfigDataSourceImpl(FirebaseRemoteConfig.getInstance()).getLatestNewsVersion()

    fun getOpeningDialogItemList2(): List<OpeningDialogItem>? =
        RemoteConfigDataSourceImpl(FirebaseRemoteConfig.getInstance()).getOpeningDialogItemList()

    fun getTtOpeningDialogItemList2(): List<OpeningDialogItem>? =
        RemoteConfigDataSourceImpl(FirebaseRemoteConfig.getInstance()).getTtOpeningDialogItemList()
}
