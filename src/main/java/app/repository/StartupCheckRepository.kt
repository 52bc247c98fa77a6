/*
 * Builds the startup check request from stored preferences and the system notification setting,
 * and keeps news version numbers in PrefStaticDataConfig. fetchInitialCheck sends the first-open
 * flag, whether notifications are enabled, two notification settings and the daily push address
 * code, with "00" sent when no code is stored. The version methods only pass values to or from
 * preferences; isInitialCheckRequired answers from hasUnconfirmedNews, not from the startup check.
 */
package app.repository

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import app.api.InitialCheckApi

import com.sysazo.travel.data.pref.config.PrefStaticDataConfig
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig
import com.sysazo.travel.data.server.contents.initialcheck.InitialCheck

import vm.a_2

import zl.s_2

/**
 * 起動チェックを実行するリポジトリ
 */
class StartupCheckRepository(
    private val appContext: Context,
    private val initialCheckApi: InitialCheckApi
) : InitialCheckRepository {

    /**
     * 起動チェックのリクエストを発行する
     * @return 起動チェックの結果
     */
    override fun fetchInitialCheck(): s_2<InitialCheck> {
        // 住所コードが未設定の場合は "00" を送る
        return initialCheckApi.checkInitial(
            DalroRelPrefConfig.isFirstOpenApp(appContext),
            NotificationManagerCompat.from(appContext).areNotificationsEnabled(),
            PrefUserSettingsConfig.isRecommendedNotificationEnabled(
                appContext
            ),
            DalroRelPrefConfig.isTtNotificationEnabled(appContext),
            PrefUserSettingsConfig.getDailyPushNotifyAddressCode(
                appContext
            ) ?: "00"
        ).t(a_2.c())
    }

    /**
     * 最後に確認したニュースバージョンを保存する
     * @param version ニュースバージョン
     */
    override fun setNewsVersionSeen(version: Long) {
        // Stores the value as the last news version, separate from the latest version written by
        // setInitialCheckVersion.
        PrefStaticDataConfig.setLastNewsVersion(appContext, version)
    }

    /**
     * ニュースの未確認バージョンが存在するか確認する
     * @return ニュースの未確認バージョンが存在する場合はtrue、存在しない場合はfalse
     */
    override fun isInitialCheckRequired(): Boolean {
        return PrefStaticDataConfig.hasUnconfirmedNews(appContext)
    }

    /**
     * 保存された最新のニュースバージョンを更新する
     * @param version 最新のニュースバージョン
     */
    override fun setInitialCheckVersion(version: Long) {
        // Writes the latest news version, the same value that getLatestNewsVersion reads back.
        return PrefStaticDataConfig.setLatestNewsVersion(appContext, version)
    }

    /**
     * 保存された最新のニュースバージョンを取得する
     * @return 最新のニュースバージョン
     */
    override fun getLatestNewsVersion(): Long {
        return PrefStaticDataConfig.getLatestNewsVersion(appContext)
    }
}
