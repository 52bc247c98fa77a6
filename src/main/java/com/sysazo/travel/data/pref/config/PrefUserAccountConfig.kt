/*
 * Stores the user's account details in the USER_ACCOUNT preferences file through PrefLoader, each
 * under a KEY code. Most members are paired getters and setters for one key. The home area is
 * written across five keys and rebuilt from them on read, and the trip id can also be wrapped with
 * liveDataString. Callers can register and unregister a change listener on the same preferences
 * file.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import android.content.SharedPreferences
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.pref.liveDataString
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.MyArea
import com.sysazo.travel.data.server.mocha.Coordinate

/**
 * ユーザーアカウントモジュール.
 */
object PrefUserAccountConfig {

    /**
     * The code strings are the preference key names on disk; renaming one leaves existing values
     * unread.
     */
    enum class KEY(val code: String) {
        /** トリップ識別ID */
        USER_TRIP_ID("user.trip.id"),

        /** ユーザーメールアドレス */
        USER_MAIL_ADDRESS("user.mail.address"),

        /** ユーザーの自宅の住所名 */
        USER_HOME_ADDRESS_NAME("user.home.address.name"),

        /** ユーザーの自宅の住所コード */
        USER_HOME_ADDRESS_CODE("user.home.address.code"),

        /** ユーザーの自宅の緯度 */
        USER_HOME_ADDRESS_LAT("user.home.address.lat"),

        /** ユーザーの自宅の経度 */
        USER_HOME_ADDRESS_LON("user.home.address.lon"),

        /** ユーザーの自宅のデータ登録日時 */
        USER_HOME_STORED_AT("user.home.storedAt"),

        /** ユーザー名 */
        USER_NAME("user.name"),

        /** ユーザーの日別プッシュ配信時のトピック */
        USER_DAILY_PUSH_TOPIC("user.daily.push.topic"),

        /** ユーザーのログイン方法 */
        USER_PROVIDER_TYPE("user.provider.type"),
    }

    private val NAME = PrefLoader.PreferenceName.USER_ACCOUNT

    fun setUserTripId(context: Context, value: String?) = PrefLoader.setSharedPreferences(context, NAME, KEY.USER_TRIP_ID.code, value)

    /**
     * Returns null when no trip id is stored, whereas getUserTripIdLiveData uses an empty string
     * as its default.
     */
    fun getUserTripId(context: Context): String? = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_TRIP_ID.code, null)

    fun setUserProviderType(context: Context, value: String?) = PrefLoader.setSharedPreferences(context, NAME, KEY.USER_PROVIDER_TYPE.code, value)

    fun getUserProviderType(context: Context): String? = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_PROVIDER_TYPE.code, null)

    fun getUserTripIdLiveData(context: Context) = PrefLoader.sharedPreferences(context, NAME).liveDataString(KEY.USER_TRIP_ID.code, "")

    fun setUserMailAddress(context: Context, value: String?) = PrefLoader.setSharedPreferences(context, NAME, KEY.USER_MAIL_ADDRESS.code, value)

    /**
     * Defaults to an empty string, so an absent address comes back as "" and not null despite the
     * nullable return type.
     */
    fun getUserMailAddress(context: Context): String? = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_MAIL_ADDRESS.code, "")

    fun setUserHome(context: Context, area: MyArea?) {
        // Stores only the single string returned by MultiLangData.get(); getUserHome later puts it
        // back into the ja field alone.
        PrefLoader.setSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_NAME.code, area?.address?.name?.get())
        PrefLoader.setSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_CODE.code, area?.address?.code)
        PrefLoader.setSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_LAT.code, area?.address?.coord?.lat.toString())
        PrefLoader.setSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_LON.code, area?.address?.coord?.lon.toString())
        PrefLoader.setSharedPreferences(context, NAME, KEY.USER_HOME_STORED_AT.code, area?.storedAt)
    }

    fun getUserHome(context: Context): MyArea? {
        // Each read returns early, so the home is rebuilt only when all five keys are present.
        val name = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_NAME.code, null) ?: return null
        val code = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_CODE.code, null) ?: return null
        val lat = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_LAT.code, null) ?: return null
        val lon = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_LON.code, null) ?: return null
        val storedAt = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_HOME_STORED_AT.code, null) ?: return null

        return MyArea(
            Address(
                code = code,
                name = MultiLangData(ja = name),
                coord = Coordinate(lat = lat.toDouble(), lon = lon.toDouble())
            ), storedAt = storedAt
        )
    }

    /**
     * Removing the listener later needs the same listener instance passed to
     * unregisterAccountShredPreferenceListener.
     */
    fun registerAccountShredPreferenceListener(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        (PrefLoader.getSharedPreferences(context, NAME))?.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterAccountShredPreferenceListener(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        (PrefLoader.getSharedPreferences(context, NAME))?.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * The stored-at key is left in place, but getUserHome still returns null afterwards because
     * the name key is gone.
     */
    fun removeUserHome(context: Context) {
        PrefLoader.removeSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_NAME.code)
        PrefLoader.removeSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_CODE.code)
        PrefLoader.removeSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_LAT.code)
        PrefLoader.removeSharedPreferences(context, NAME, KEY.USER_HOME_ADDRESS_LON.code)
    }

    /**
     * Returns null when no user name has been stored.
     */
    fun getUserName(context: Context) = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_NAME.code, null)

    fun setUserName(context: Context, value: String?) = PrefLoader.setSharedPreferences(context, NAME, KEY.USER_NAME.code, value)

    fun getDailyPushTopic(context: Context) = PrefLoader.getSharedPreferences(context, NAME, KEY.USER_DAILY_PUSH_TOPIC.code, null)

    fun setDailyPushTopic(context: Context, value: String?) = PrefLoader.setSharedPreferences(context, NAME, KEY.USER_DAILY_PUSH_TOPIC.code, value)
}
