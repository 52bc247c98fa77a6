/*
 * Keeps the app's per-user settings, one-time display flags and a few values passed in from the
 * web, all in the single preference file picked by NAME. Each value has a fixed string key from
 * KEY, and every read or write goes through PrefLoader. Each getter passes a fallback value, and
 * the fallbacks differ from key to key. The filter lists are stored as JSON strings, with an empty
 * string meaning no list. The web seq values are kept as a comma-joined history of at most three,
 * and the open count of the most recently created plan is a counter that callers reset and
 * increment themselves.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.mocha.Provider
import java.lang.reflect.Type
import mb.JsonEncoder

object PrefUserSettingsConfig {
    /**
     * Every accessor below reads and writes this one preference file, so changing it moves all of
     * these keys to another file at once.
     */
    val NAME: PrefLoader.PreferenceName = PrefLoader.PreferenceName.USER_SETTINGS

    /**
     * The value strings are the stored keys: renaming a constant is harmless, but changing a value
     * string makes earlier saved data unreachable under the new key.
     */
    private enum class KEY(var value: String) {
        APP_VERSION_CODE("app.version.code"),
        TERM_ACCEPTED("term.accepted"),
        SELECTED_BOTTOM_NAV_ITEM("selected.bottom.navigation.item"),
        RECOMMENDED_NOTIFICATION("recommended.notification"),
        ARTICLE_FILTERED_GENRE_LIST("article.filtered.genre.list"),
        ARTICLE_FILTERED_ADDRESS_AREA_LIST("article.filtered.address.area.list"),
        ARTICLE_FILTERED_PROVIDER_LIST("article.filtered.provider.list"),
        DAILY_PUSH_NOTIFY_ADDRESS_NAME("daily.push.notify.address.name"),
        DAILY_PUSH_NOTIFY_ADDRESS_CODE("daily.push.notify.address.code"),
        /**
         * PDF出力の説明を「次回から表示しない」にするためのフラグ
         */
        PLAN_PDF_NEVER_SHOW_DESCRIPTION_AGAIN("plan.pdf.never.show.description.again"),
        TRACKING_LOCATION_ENABLED("tracking.location.enabled"),

        INTO_APP_FROM_WEB("into.app.from.web"),
        SEQ_FROM_WEB("seq.from.web"),
        TID_FROM_WEB("tid.from.web"),

        // 有料機能紹介を表示済みかどうか
        SHOW_PAID_FUNCTION_INTRO("show.paid.function.intro"),

        // プランオーナーからのpush受信可否
        PLAN_PUSH_RECEIVE_FROM_OWNER("plan.push.receive.from.owner"),

        SHOW_COEDITING_PROMOTION("show.coediting.promotion"),
        SHOW_NOTIFICATION_PROMOTION("show.notification.promotion"),
        SHOW_ALBUM_PROMOTION("show.album.promotion"),

        /** 「無料乗し放題設定確認」表示したかどうか */
        SHOW_FREE_PASS_SETTING_CONFIRMATION("show.free.pass.setting.confirmation"),

        /** 「探索条件設定確認」表示したかどうか */
        SHOW_ROUTE_SEARCH_CONDITION_SETTING_CONFIRMATION("show.route.search.condition.setting.confirmation"),

        /** 最後に作成したプランの Id */
        LATEST_CREATE_PLAN_ID("latest.create.plan.id"),
        /** LATEST_CREATE_PLAN_ID にて保持する Id を対象とするプランを開いた回数 */
        LATEST_CREATE_PLAN_OPEN_COUNT("latest.create.plan.open.count"),

        IS_ENABLE_SHADOW_MAP("is.enable.shadow.map")
    }

    @JvmStatic
    fun getSavedAppVersionCode(context: Context?): Int {
        // The -1 fallback can never be a real version code, because Android version codes are
        // positive, so callers can tell a first run apart from an upgrade.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.APP_VERSION_CODE.value, -1)
    }

    @JvmStatic
    fun setAppVersionCode(context: Context?, versionCode: Int) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.APP_VERSION_CODE.value, versionCode)
    }

    @JvmStatic
    fun isTermAccepted(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(context, NAME, KEY.TERM_ACCEPTED.value, false)
    }

    fun setTermAccepted(context: Context?, isAccepted: Boolean) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.TERM_ACCEPTED.value, isAccepted)
    }

    @JvmStatic
    fun getSelectedBottomNavItemId(context: Context?, defaultBottomNavItemId: Int): Int {
        // The caller gives the fallback, so the first launch can pick its own default tab without
        // a stored value.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.SELECTED_BOTTOM_NAV_ITEM.value, defaultBottomNavItemId)
    }

    @JvmStatic
    fun setSelectedBottomNavItemId(context: Context?, bottomNavItemId: Int) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.SELECTED_BOTTOM_NAV_ITEM.value, bottomNavItemId)
    }

    @JvmStatic
    fun isRecommendedNotificationEnabled(context: Context?): Boolean {
        // Unlike most flags here, this one falls back to true, so recommended notifications count
        // as on until the user turns them off.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.RECOMMENDED_NOTIFICATION.value, true)
    }

    fun setRecommendedNotificationEnabled(context: Context?, isEnabled: Boolean) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.RECOMMENDED_NOTIFICATION.value, isEnabled)
    }

    fun getArticleFilteredGenreList(context: Context?): List<InterestLabel>? {
        // Reads the stored JSON, using an empty string as the fallback for a list that was never
        // saved.
        val json: String? = PrefLoader.getSharedPreferences(context, NAME, KEY.ARTICLE_FILTERED_GENRE_LIST.value, "")
        // The anonymous TypeToken subclass keeps the List<InterestLabel> element type at runtime,
        // which type erasure would otherwise lose.
        val type: Type = object : TypeToken<List<InterestLabel>>() {}.type
        // Both a missing value and a stored empty string come back as null, never as an empty
        // list.
        return if (json.isNullOrEmpty()) null else JsonEncoder().fromJson<List<InterestLabel>>(json, type)
    }

    fun setArticleFilteredGenreList(context: Context, list: List<InterestLabel>?) {
        // A null list and an empty list are both stored as "", so saving emptyList() and reading
        // it back gives null.
        val json: String = if (list == null || list.isEmpty()) "" else JsonEncoder().toJson(list)
        PrefLoader.setSharedPreferences(context, NAME, KEY.ARTICLE_FILTERED_GENRE_LIST.value, json)
    }

    fun getArticleFilteredPlanAreaList(context: Context?): List<PlanArea>? {
        // Stored under the address-area key even though the method speaks of plan areas, and
        // decoded in the same way as the genre list.
        val json: String? = PrefLoader.getSharedPreferences(context, NAME, KEY.ARTICLE_FILTERED_ADDRESS_AREA_LIST.value, "")
        val type: Type = object : TypeToken<List<PlanArea>>() {}.type
        return if (json.isNullOrEmpty()) null else JsonEncoder().fromJson<List<PlanArea>>(json, type)
    }

    fun setArticleFilteredPlanAreaList(context: Context, list: List<PlanArea>?) {
        // As with genres, an empty list is stored as "" and so reads back as null.
        val json: String = if (list == null || list.isEmpty()) "" else JsonEncoder().toJson(list)
        PrefLoader.setSharedPreferences(context, NAME, KEY.ARTICLE_FILTERED_ADDRESS_AREA_LIST.value, json)
    }

    fun getArticleFilteredProviderList(context: Context?): List<Provider>? {
        // Same JSON round trip as the other filter lists, with Provider as the element type.
        val json: String? = PrefLoader.getSharedPreferences(context, NAME, KEY.ARTICLE_FILTERED_PROVIDER_LIST.value, "")
        val type: Type = object : TypeToken<List<Provider>>() {}.type
        return if (json.isNullOrEmpty()) null else JsonEncoder().fromJson<List<Provider>>(json, type)
    }

    fun setArticleFilteredProviderList(context: Context, list: List<Provider>?) {
        val json: String = if (list == null || list.isEmpty()) "" else JsonEncoder().toJson(list)
        PrefLoader.setSharedPreferences(context, NAME, KEY.ARTICLE_FILTERED_PROVIDER_LIST.value, json)
    }

    fun setDailyPushNotifyAddressName(context: Context, addressName: String?) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.DAILY_PUSH_NOTIFY_ADDRESS_NAME.value, addressName)
    }

    fun getDailyPushNotifyAddressName(context: Context?): String? {
        // The fallback is null here, where the list keys use "", so callers must handle a null
        // name.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.DAILY_PUSH_NOTIFY_ADDRESS_NAME.value, null)
    }

    fun setDailyPushNotifyAddressCode(context: Context, addressCode: String?) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.DAILY_PUSH_NOTIFY_ADDRESS_CODE.value, addressCode)
    }

    fun getDailyPushNotifyAddressCode(context: Context?): String? {
        // Also falls back to null, and it is saved separately from the name, so the two are only
        // in step if callers save both.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.DAILY_PUSH_NOTIFY_ADDRESS_CODE.value, null)
    }

    fun getNeverShowPlanPdfDescriptionAgain(context: Context?): Boolean {
        // Falls back to false, so the PDF description keeps showing until the user opts out.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.PLAN_PDF_NEVER_SHOW_DESCRIPTION_AGAIN.value, false)
    }

    fun setNeverShowPlanPdfDescriptionAgain(context: Context, isSet: Boolean) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.PLAN_PDF_NEVER_SHOW_DESCRIPTION_AGAIN.value, isSet)
    }

    fun isTrackingLocationEnabled(context: Context?): Boolean {
        // Location tracking stays off until it is turned on explicitly.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.TRACKING_LOCATION_ENABLED.value, false)
    }

    fun setTrackingLocationEnabled(context: Context, isEnabled: Boolean) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.TRACKING_LOCATION_ENABLED.value, isEnabled)
    }

    @JvmStatic
    fun setIntoAppFromWeb(context: Context, from: String) {
        // Each call overwrites the value that was saved before.
        PrefLoader.setSharedPreferences(context, NAME, KEY.INTO_APP_FROM_WEB.value, from)
    }

    fun getIntoAppFromWeb(context: Context): String? {
        // Falls back to "" even though the return type allows null.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.INTO_APP_FROM_WEB.value, "")
    }

    // 直近の seq を最大3件までカンマ区切りで保持する
    @JvmStatic
    fun addSeqFromWeb(context: Context, seq: String) {
        // Keeps a rolling history of three entries: a saved "a,b,c" plus seq "d" drops "a" and
        // stores "b,c,d", a saved "a" becomes "a,d", and nothing saved gives just "d".
        var sequences: MutableList<String> = ArrayList()
        val saved: String? = PrefLoader.getSharedPreferences(context, NAME, KEY.SEQ_FROM_WEB.value, "")
        if (!saved.isNullOrEmpty()) {
            // Splitting on commas means a seq that itself contains a comma comes back as several
            // entries.
            sequences = saved.split(",").toMutableList()
        }
        // Trimming to two before appending keeps three entries at most, oldest first.
        if (sequences.size > 2) {
            sequences.removeAt(0)
        }
        sequences.add(seq)
        setSeqFromWeb(context, sequences.joinToString(","))
    }
    @JvmStatic
    fun removeSeqFromWeb(context: Context) {
        // Clears the whole history, and the next add starts a new one.
        PrefLoader.setSharedPreferences(context, NAME, KEY.SEQ_FROM_WEB.value, "")
    }
    @JvmStatic
    private fun setSeqFromWeb(context: Context, seq: String?) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.SEQ_FROM_WEB.value, seq)
    }
    /**
     * Returns the raw comma-joined string, so callers must do their own splitting.
     */
    fun getSeqFromWeb(context: Context): String? {
        return PrefLoader.getSharedPreferences(context, NAME, KEY.SEQ_FROM_WEB.value, "")
    }



    @JvmStatic
    fun setTidFromWeb(context: Context, tid: String) {
        // Holds only the latest tid, unlike seq, which keeps a history.
        PrefLoader.setSharedPreferences(context, NAME, KEY.TID_FROM_WEB.value, tid)
    }

    fun getTidFromWeb(context: Context): String? {
        return PrefLoader.getSharedPreferences(context, NAME, KEY.TID_FROM_WEB.value, "")
    }

    // 有料機能紹介を表示済みかを取得する
    @JvmStatic
    fun hasShowPaidFunctionIntro(context: Context): Boolean {
        // Falls back to false, so the intro counts as not yet shown.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.SHOW_PAID_FUNCTION_INTRO.value, false)
    }

    // 有料機能紹介を表示済みにする
    @JvmStatic
    fun setShowPaidFunctionIntroTrue(context: Context) {
        // Nothing in this object sets this flag back to false.
        PrefLoader.setSharedPreferences(context, NAME, KEY.SHOW_PAID_FUNCTION_INTRO.value, true)
    }

    // プランオーナーからのpush受信可否を取得する
    fun getPlanPushReceiveFromOwner(context: Context): Boolean {
        // Push from the plan owner stays off until it is set.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.PLAN_PUSH_RECEIVE_FROM_OWNER.value, false)
    }

    // プランオーナーからのpush受信可否を保持する
    fun setPlanPushReceiveFromOwner(context: Context, isReceive: Boolean) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.PLAN_PUSH_RECEIVE_FROM_OWNER.value, isReceive)
    }

    fun getShowCoEditingPromotion(context: Context): Boolean {
        // Like the other promotion flags, this one only goes from false to true through this
        // object.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.SHOW_COEDITING_PROMOTION.value, false)
    }

    fun setShowCoEditingPromotionTrue(context: Context) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.SHOW_COEDITING_PROMOTION.value, true)
    }

    fun getShowNotificationPromotion(context: Context): Boolean {
        // Falls back to false, so the notification promotion counts as not yet shown.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.SHOW_NOTIFICATION_PROMOTION.value, false)
    }

    fun setShowNotificationPromotionTrue(context: Context) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.SHOW_NOTIFICATION_PROMOTION.value, true)
    }

    fun getShowAlbumPromotion(context: Context): Boolean {
        // Falls back to false, and only setShowAlbumPromotionTrue changes it.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.SHOW_ALBUM_PROMOTION.value, false)
    }

    fun setShowAlbumPromotionTrue(context: Context) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.SHOW_ALBUM_PROMOTION.value, true)
    }

    // 「無料乗し放題設定確認」を表示したかを判定するフラグを取得する
    fun getShowFreePassSettingConfirmation(context: Context): Boolean {
        // Falls back to false, so the confirmation counts as not yet shown.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.SHOW_FREE_PASS_SETTING_CONFIRMATION.value, false)
    }

    // 「無料乗し放題設定確認」を表示したことを記録するフラグをセットする
    fun setShowFreePassSettingConfirmationTrue(context: Context) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.SHOW_FREE_PASS_SETTING_CONFIRMATION.value, true)
    }

    // 「探索条件設定確認」を表示したかを判定するフラグを取得する
    fun getShowRouteSearchConditionSettingConfirmation(context: Context): Boolean {
        // Same one-time pattern as the free-pass confirmation: this object has no method that sets
        // it back to false.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.SHOW_ROUTE_SEARCH_CONDITION_SETTING_CONFIRMATION.value, false)
    }

    // 「探索条件設定確認」を表示したことを記録するフラグをセットする
    fun setShowRouteSearchConditionSettingConfirmationTrue(context: Context) {
        PrefLoader.setSharedPreferences(context, NAME, KEY.SHOW_ROUTE_SEARCH_CONDITION_SETTING_CONFIRMATION.value, true)
    }

    // 最後に作成したプランの Id を設定する
    fun setLatestCreatePlanID(context: Context, planId: String) {
        // Saving a new ID leaves the open count as it is, so callers must call
        // resetLatestOpenPlanCount themselves to keep the count tied to this plan.
        PrefLoader.setSharedPreferences(context, NAME, KEY.LATEST_CREATE_PLAN_ID.value, planId)
    }

    // 最後に作成したプランの Id を取得する
    fun getLatestCreatePlanID(context: Context): String {
        // The !! turns a null result from PrefLoader into a NullPointerException, so this getter
        // never returns null.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.LATEST_CREATE_PLAN_ID.value, "")!!
    }

    // 最後に作成したプランを開いた回数をインクリメントする
    fun countUpLatestOpenPlanCount(context: Context) {
        // The increment reads first and writes separately, so two calls running at the same time
        // can both read 3 and both store 4.
        val currentCount: Int = getLatestOpenPlanCount(context)
        // Adding 1 to Int.MAX_VALUE wraps around to Int.MIN_VALUE in Kotlin.
        PrefLoader.setSharedPreferences(context, NAME, KEY.LATEST_CREATE_PLAN_OPEN_COUNT.value, currentCount + 1)
    }

    // 最後に作成したプランを開いた回数をリセットする
    fun resetLatestOpenPlanCount(context: Context) {
        // Zero is also the getter's fallback, so a reset count and one that was never written read
        // the same.
        PrefLoader.setSharedPreferences(context, NAME, KEY.LATEST_CREATE_PLAN_OPEN_COUNT.value, 0)
    }

    // 最後に作成したプランを開いた回数を取得する
    fun getLatestOpenPlanCount(context: Context): Int {
        // Falls back to 0 before the first increment or reset.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.LATEST_CREATE_PLAN_OPEN_COUNT.value, 0)
    }

    // 影地図を表示可能かを設定する
    @JvmStatic
    fun setIsEnableShadowMap(context: Context, isEnable: Boolean) {
        // Only the boolean is stored here, and whether the map shows a shadow layer is decided by
        // whoever reads it.
        PrefLoader.setSharedPreferences(context, NAME, KEY.IS_ENABLE_SHADOW_MAP.value, isEnable)
    }

    // 影地図を表示可能かを取得する
    @JvmStatic
    fun getIsEnableShadowMap(context: Context): Boolean {
        // Falls back to false, so the shadow map stays unavailable until it is turned on
        // explicitly.
        return PrefLoader.getSharedPreferences(context, NAME, KEY.IS_ENABLE_SHADOW_MAP.value, false)
    }
}
