/*
 * Reads and writes the DalroRel settings through PrefLoader, always under the one preference name
 * held in NAME, with each setting addressed by its own string key. Booleans, ints and strings pass
 * straight through to PrefLoader. The selected area, genre and sense lists and the passenger label
 * are turned into JSON by JsonEncoder before storing, and decoded with a TypeToken on reading. In
 * those list keys an empty string means nothing is stored. The listener methods attach to the
 * SharedPreferences that PrefLoader returns for the same NAME, the name every setter here writes
 * under.
 */
package com.sysazo.travel.data.pref.config.dalrorel

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.reflect.TypeToken
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel

import mb.JsonEncoder

/**
 * Typed accessors for the DalroRel preference keys. Each getter supplies its default from the
 * constants below, so changing a default also changes what a fresh install reads.
 */
object DalroRelPrefConfig {

    /**
     * Also serves as the stored marker for "no list". The list setters write it when handed null,
     * and the list getters return null when they read it back.
     */
    private const val DEFAULT_EMPTY_STRING = ""
    private const val DEFAULT_NEED_SHOW_TT_TERMS = false
    private const val DEFAULT_NEED_SHOW_TT_TAB = false
    /**
     * The default is true, so the DalroRel tab counts as the default tab until false is
     * stored.
     */
    private const val DEFAULT_TAB_TT = true
    /**
     * Counters start at 0 on a fresh install. A ratio built from numerator over denominator would
     * then divide by 0 unless the caller handles it.
     */
    private const val DEFAULT_APP_UTILIZATION_DENOMINATOR = 0
    private const val DEFAULT_APP_UTILIZATION_NUMERATOR = 0
    private const val DEFAULT_SHOWN_OPENING_DIALOG_NUMBER = 0
    /**
     * getDalroRelAbTestIdentifier falls back to this value twice: once as the PrefLoader default,
     * and again when PrefLoader returns null.
     */
    private const val DEFAULT_TT_AB_TEST_IDENTIFIER = DEFAULT_EMPTY_STRING
    /**
     * Not const, because it is an object instance; it is also visible outside this object. It is
     * used as the write value when the passenger setter gets null, and as the read fallback when
     * nothing usable is stored.
     */
    val DEFAULT_UNSPECIFIED_PASSENGER = DalroRelFilterLabel("指定なし", "any")
    private const val DEFAULT_ADJUST_TRACKER_NAME = DEFAULT_EMPTY_STRING
    private const val DEFAULT_IS_JOIN_TT_POC = false
    private const val DEFAULT_IS_DURATION_OF_TT_POC = false
    /**
     * True, so a fresh install reports the first display as still pending until false is stored.
     */
    private const val DEFAULT_FIRST_TIME_DISPLAY_TT_TAB = true
    private const val DEFAULT_TT_NOTIFICATION = true
    /**
     * False, so isFirstOpenApp reports false on a fresh install unless some caller has stored
     * true.
     */
    private const val DEFAULT_FIRST_START_APP = false
    /**
     * True, so the tooltip counts as pending until setNeedShowTtQuestionnaireTooltip stores false.
     */
    private const val DEFAULT_NEED_SHOW_TT_QUESTIONNAIRE_TOOLTIP = true
    private const val DEFAULT_IS_TT_APPEAL_PUSH_OPENED = false
    private const val DEFAULT_QUESTIONNAIRE_ABOUT_TRAVEL_ANSWERED = false
    private const val DEFAULT_QUESTIONNAIRE_ABOUT_YOU_ANSWERED = false

    /**
     * Renaming any key string orphans the value already stored under the old string. Reads then
     * return the default from the constants above.
     */
    private const val PREF_KEY_NEED_SHOW_TT_TERMS = "need.show.tt.terms"
    private const val PREF_KEY_NEED_SHOW_TT_TAB = "need.show.tt.tab"
    private const val PREF_KEY_TT_AB_TEST_IDENTIFIER = "tt.ab.test.identifier"
    private const val PREF_KEY_SELECTED_AREA_LIST = "selected.area.list"
    private const val PREF_KEY_SELECTED_GENRE_LIST = "selected.genre.list"
    private const val PREF_KEY_SELECTED_SENSE_LIST = "selected.sense.list"
    /**
     * Despite the word list in the key, this key holds one encoded DalroRelFilterLabel, written by
     * setDalroRelSelectedPassengerList.
     */
    private const val PREF_KEY_SELECTED_PASSENGER_LIST = "selected.passenger.list"
    private const val PREF_KEY_APP_UTILIZATION_NUMERATOR = "app.utilization.numerator"
    private const val PREF_KEY_APP_UTILIZATION_DENOMINATOR = "app.utilization.denominator"
    private const val PREF_KEY_SHOWN_OPENING_DIALOG_NUMBER = "shown.opening.dialog.number"
    private const val PREF_KEY_ADJUST_TRACKER_NAME = "adjust.tracker.name"
    /**
     * The only key declared without private, so code outside this object can refer to it.
     */
    const val PREF_KEY_IS_JOIN_TT_POC = "is.join.tt.poc"
    private const val PREF_KEY_IS_DURATION_OF_TT_POC = "is.duration.of.tt.poc"
    private const val PREF_KEY_FIRST_TIME_DISPLAY_TT_TAB = "first.time.display.tt.tab"
    private const val PREF_KEY_DEFAULT_TAB_TT = "default.tab.tt"
    private const val PREF_KEY_TT_NOTIFICATION = "tt.notification"
    private const val PREF_KEY_FIRST_START_APP = "first.start.app"
    private const val PREF_KEY_NEED_SHOW_TT_QUESTIONNAIRE_TOOLTIP = "need.show.tt.questionnaire.tooltip"
    private const val PREF_KEY_IS_TT_APPEAL_PUSH_OPENED = "is.tt.appeal.push.opened"
    /**
     * These two keys carry an app. prefix that the other keys lack. The stored key is the full
     * string as written.
     */
    private const val PREF_KEY_QUESTIONNAIRE_ABOUT_TRAVEL_ANSWERED = "app.questionnaire.about.travel.answered"
    private const val PREF_KEY_QUESTIONNAIRE_ABOUT_YOU_ANSWERED = "app.questionnaire.about.you.answered"

    /**
     * Every accessor below passes this name to PrefLoader, so all keys share one preference store.
     * Changing it moves every setting to a store that starts out empty.
     */
    val NAME: PrefLoader.PreferenceName = PrefLoader.PreferenceName.TRAVEL_TRIGGER

    @JvmStatic
    fun needShowTtTermsOfService(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_NEED_SHOW_TT_TERMS,
            DEFAULT_NEED_SHOW_TT_TERMS
        )
    }

    /**
     * The return just passes on PrefLoader's Unit result. Callers get nothing back, so they cannot
     * tell whether the write succeeded.
     */
    fun setNeedShowTtTermsOfService(context: Context?, needShowTtTerms: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_NEED_SHOW_TT_TERMS,
            needShowTtTerms
        )
    }

    fun needShowDalroRelTab(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_NEED_SHOW_TT_TAB,
            DEFAULT_NEED_SHOW_TT_TAB
        )
    }

    @JvmStatic
    fun setNeedShowDalroRelTab(context: Context?, needShowTtTab: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_NEED_SHOW_TT_TAB,
            needShowTtTab
        )
    }

    fun setDalroRelAbTestIdentifier(context: Context?, ttAbTestIdentifier: String) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_TT_AB_TEST_IDENTIFIER,
            ttAbTestIdentifier
        )
    }

    /**
     * The String getter of PrefLoader has a nullable result, hence the elvis. This method
     * therefore never returns null.
     */
    fun getDalroRelAbTestIdentifier(context: Context?): String {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_TT_AB_TEST_IDENTIFIER,
            DEFAULT_TT_AB_TEST_IDENTIFIER
        ) ?: DEFAULT_TT_AB_TEST_IDENTIFIER
    }

    /**
     * A null list is stored as the empty marker, which the getter turns back into null. A non-null
     * list, even an empty one, goes through JsonEncoder instead, so only null maps to the marker.
     */
    fun setDalroRelSelectedAreaList(
        context: Context,
        list: List<DalroRelFilterLabel>?
    ) {
        val strJson: String = list?.let {
            JsonEncoder().encode(list)
        } ?: DEFAULT_EMPTY_STRING

        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SELECTED_AREA_LIST,
            strJson
        )
    }

    /**
     * There are three outcomes. A null from PrefLoader gives null, an empty string gives null, and
     * anything else is decoded.
     */
    fun getDalroRelSelectedAreaList(context: Context?): List<DalroRelFilterLabel>? {
        val strJson: String = PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SELECTED_AREA_LIST,
            DEFAULT_EMPTY_STRING
        ) ?: return null

        // The anonymous TypeToken subclass keeps the List<DalroRelFilterLabel> type argument
        // at runtime, so decoding knows the element type. A plain List class would lose it to
        // erasure. The cast below is unchecked and relies on this type matching what the setter
        // encoded.
        val type = object : TypeToken<List<DalroRelFilterLabel>>() {}.type
        return if (strJson.isNotEmpty()) JsonEncoder()
            .decode(strJson, type) as List<DalroRelFilterLabel> else null
    }

    /**
     * Same scheme as the area list, under the genre key: null is stored as an empty string, and
     * any list is stored as JSON.
     */
    fun setDalroRelSelectedGenreList(
        context: Context,
        list: List<DalroRelFilterLabel>?
    ) {
        val strJson: String = list?.let {
            JsonEncoder().encode(list)
        } ?: DEFAULT_EMPTY_STRING

        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SELECTED_GENRE_LIST,
            strJson
        )
    }

    /**
     * Mirrors getDalroRelSelectedAreaList for the genre key. Null or empty storage gives null, and
     * otherwise the result is an unchecked cast of the decoded value.
     */
    fun getDalroRelSelectedGenreList(context: Context?): List<DalroRelFilterLabel>? {
        val strJson: String = PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SELECTED_GENRE_LIST,
            DEFAULT_EMPTY_STRING
        ) ?: return null

        val type = object : TypeToken<List<DalroRelFilterLabel>>() {}.type
        return if (strJson.isNotEmpty()) JsonEncoder()
            .decode(strJson, type) as List<DalroRelFilterLabel> else null
    }

    /**
     * Same scheme as the area list, under the sense key.
     */
    fun setDalroRelSelectedSenseList(
        context: Context,
        list: List<DalroRelFilterLabel>?
    ) {
        val strJson: String = list?.let {
            JsonEncoder().encode(list)
        } ?: DEFAULT_EMPTY_STRING

        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SELECTED_SENSE_LIST,
            strJson
        )
    }

    /**
     * Mirrors getDalroRelSelectedAreaList for the sense key, with the same null and empty
     * handling.
     */
    fun getDalroRelSelectedSenseList(context: Context?): List<DalroRelFilterLabel>? {
        val strJson: String = PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SELECTED_SENSE_LIST,
            DEFAULT_EMPTY_STRING
        ) ?: return null

        val type = object : TypeToken<List<DalroRelFilterLabel>>() {}.type
        return if (strJson.isNotEmpty()) JsonEncoder()
            .decode(strJson, type) as List<DalroRelFilterLabel> else null
    }

    /**
     * Unlike the list setters, null is not stored as an empty string. It is stored as the encoded
     * DEFAULT_UNSPECIFIED_PASSENGER, so a later read decodes the default label.
     */
    fun setDalroRelSelectedPassengerList(
        context: Context,
        label: DalroRelFilterLabel?
    ) {
        val strJson: String = label?.let {
            JsonEncoder().encode(label)
        } ?: JsonEncoder().encode(DEFAULT_UNSPECIFIED_PASSENGER)

        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SELECTED_PASSENGER_LIST,
            strJson
        )
    }

    /**
     * Never returns null. A null or empty stored value gives DEFAULT_UNSPECIFIED_PASSENGER, and
     * anything else is decoded as a single label.
     */
    fun getDalroRelSelectedPassengerList(context: Context?): DalroRelFilterLabel {
        val strJson: String = PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SELECTED_PASSENGER_LIST,
            DEFAULT_EMPTY_STRING
        ) ?: return DEFAULT_UNSPECIFIED_PASSENGER

        // A single non-generic label needs no erasure workaround. The TypeToken here only supplies
        // the Type that decode expects.
        val type = object : TypeToken<DalroRelFilterLabel>() {}.type
        return if (strJson.isNotEmpty()) JsonEncoder()
            .decode(strJson, type) as DalroRelFilterLabel else DEFAULT_UNSPECIFIED_PASSENGER
    }

    /**
     * Numerator and denominator are written independently. Nothing here keeps them consistent with
     * each other, so callers must update both.
     */
    fun setAppUtilizationDenominator(context: Context, value: Int) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_APP_UTILIZATION_DENOMINATOR,
            value
        )
    }

    /**
     * Returns 0 until a value is stored.
     */
    fun appUtilizationDenominator(context: Context): Int {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_APP_UTILIZATION_DENOMINATOR,
            DEFAULT_APP_UTILIZATION_DENOMINATOR
        )
    }

    fun setAppUtilizationNumerator(context: Context, value: Int) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_APP_UTILIZATION_NUMERATOR,
            value
        )
    }

    fun appUtilizationNumerator(context: Context): Int {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_APP_UTILIZATION_NUMERATOR,
            DEFAULT_APP_UTILIZATION_NUMERATOR
        )
    }

    /**
     * Returns the stored count, or 0 if none is stored. Any increment is up to the caller: read
     * this, add, then call setTtOpeningDialogNum.
     */
    fun getTtOpeningDialogNum(context: Context): Int {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SHOWN_OPENING_DIALOG_NUMBER,
            DEFAULT_SHOWN_OPENING_DIALOG_NUMBER
        )
    }

    fun setTtOpeningDialogNum(context: Context, num: Int) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_SHOWN_OPENING_DIALOG_NUMBER,
            num
        )
    }

    /**
     * Accepts null. How PrefLoader stores a null string decides what getAdjustTrackerName then
     * sees.
     */
    fun setAdjustTrackerName(context: Context, trackName: String?) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_ADJUST_TRACKER_NAME,
            trackName
        )
    }

    /**
     * The !! turns a null result from PrefLoader into a NullPointerException.
     * getDalroRelAbTestIdentifier instead falls back to its default in that case.
     */
    fun getAdjustTrackerName(context: Context): String {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_ADJUST_TRACKER_NAME, DEFAULT_ADJUST_TRACKER_NAME
        )!!
    }

    /**
     * Writes under the public PREF_KEY_IS_JOIN_TT_POC key. A change listener registered below
     * therefore sees that key string on this write.
     */
    fun setAcceptJoinDalroRelPoc(context: Context?, isAccepted: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_IS_JOIN_TT_POC,
            isAccepted
        )
    }

    /**
     * Defaults to false, so no acceptance is assumed until true is stored.
     */
    @JvmStatic
    fun isAcceptJoinDalroRelPoc(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_IS_JOIN_TT_POC,
            DEFAULT_IS_JOIN_TT_POC
        )
    }

    /**
     * A separate flag from the join flag above. Setting one does not change the other.
     */
    fun setDurationOfDalroRelPoc(context: Context?, isDuration: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_IS_DURATION_OF_TT_POC,
            isDuration
        )
    }

    /**
     * Returns false until true is stored.
     */
    @JvmStatic
    fun isDurationOfDalroRelPoc(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_IS_DURATION_OF_TT_POC,
            DEFAULT_IS_DURATION_OF_TT_POC
        )
    }

    /**
     * Pairs with isFirstTimeDisplayTtTab, which reads true until this stores false.
     */
    @JvmStatic
    fun setFirstTimeDisplayTtTab(context: Context?, isFirstTime: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_FIRST_TIME_DISPLAY_TT_TAB,
            isFirstTime
        )
    }

    fun isFirstTimeDisplayTtTab(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_FIRST_TIME_DISPLAY_TT_TAB,
            DEFAULT_FIRST_TIME_DISPLAY_TT_TAB
        )
    }

    /**
     * Stores under default.tab.tt. Storing false overrides DEFAULT_TAB_TT.
     */
    fun setDefaultTabDalroRel(context: Context?, value: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_DEFAULT_TAB_TT,
            value
        )
    }

    /**
     * Reads true on a fresh install.
     */
    @JvmStatic
    fun isDefaultTabDalroRel(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_DEFAULT_TAB_TT,
            DEFAULT_TAB_TT
        )
    }

    /**
     * Stores under tt.notification, and isTtNotificationEnabled reads the same key.
     */
    fun setTtNotificationEnabled(context: Context?, value: Boolean) {
        return PrefLoader.setSharedPreferences(
            context, DalroRelPrefConfig.NAME, PREF_KEY_TT_NOTIFICATION, value
        )
    }

    /**
     * Returns true until false is stored.
     */
    fun isTtNotificationEnabled(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context, DalroRelPrefConfig.NAME,
            PREF_KEY_TT_NOTIFICATION,
            DEFAULT_TT_NOTIFICATION
        )
    }

    /**
     * Setter and getter names differ (StartApp and OpenApp), but both use
     * PREF_KEY_FIRST_START_APP.
     */
    @JvmStatic
    fun setFirstStartApp(context: Context?, value: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_FIRST_START_APP,
            value
        )
    }

    /**
     * Returns false until true is stored through setFirstStartApp.
     */
    fun isFirstOpenApp(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_FIRST_START_APP,
            DEFAULT_FIRST_START_APP
        )
    }

    /**
     * Stores under need.show.tt.questionnaire.tooltip, which needShowTtQuestionnaireTooltip reads.
     */
    fun setNeedShowTtQuestionnaireTooltip(context: Context?, value: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_NEED_SHOW_TT_QUESTIONNAIRE_TOOLTIP,
            value
        )
    }

    /**
     * Returns true until false is stored.
     */
    fun needShowTtQuestionnaireTooltip(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_NEED_SHOW_TT_QUESTIONNAIRE_TOOLTIP,
            DEFAULT_NEED_SHOW_TT_QUESTIONNAIRE_TOOLTIP
        )
    }

    /**
     * Stores under is.tt.appeal.push.opened, read by isTtAppealPushOpened.
     */
    fun setTtAppealPushOpened(context: Context?, value: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_IS_TT_APPEAL_PUSH_OPENED,
            value
        )
    }

    /**
     * Returns false until true is stored.
     */
    fun isTtAppealPushOpened(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_IS_TT_APPEAL_PUSH_OPENED,
            DEFAULT_IS_TT_APPEAL_PUSH_OPENED
        )
    }

    /**
     * Writes under one of the two app.-prefixed keys.
     */
    fun setQuestionnaireAboutTravelAnswered(context: Context?, value: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_QUESTIONNAIRE_ABOUT_TRAVEL_ANSWERED,
            value
        )
    }

    /**
     * Returns false until true is stored.
     */
    fun isQuestionnaireAboutTravelAnswered(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_QUESTIONNAIRE_ABOUT_TRAVEL_ANSWERED,
            DEFAULT_QUESTIONNAIRE_ABOUT_TRAVEL_ANSWERED
        )
    }

    /**
     * Independent of the travel questionnaire flag, with its own key.
     */
    fun setQuestionnaireAboutYouAnswered(context: Context?, value: Boolean) {
        return PrefLoader.setSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_QUESTIONNAIRE_ABOUT_YOU_ANSWERED,
            value
        )
    }

    /**
     * Returns false until true is stored.
     */
    fun isQuestionnaireAboutYouAnswered(context: Context?): Boolean {
        return PrefLoader.getSharedPreferences(
            context,
            DalroRelPrefConfig.NAME,
            PREF_KEY_QUESTIONNAIRE_ABOUT_YOU_ANSWERED,
            DEFAULT_QUESTIONNAIRE_ABOUT_YOU_ANSWERED
        )
    }

    /**
     * Does nothing if PrefLoader returns null for NAME. Android's SharedPreferences keeps
     * listeners weakly, so the caller must hold a reference to the listener for callbacks to keep
     * arriving.
     */
    fun registerTTSharedPreferenceListener(
        context: Context,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        PrefLoader.getSharedPreferences(context, DalroRelPrefConfig.NAME)
            ?.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Removal matches by listener instance, so pass the same object that was registered. Like
     * registration, this does nothing when PrefLoader returns null.
     */
    fun unregisterTTSharedPreferenceListener(
        context: Context,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        PrefLoader.getSharedPreferences(context, DalroRelPrefConfig.NAME)
            ?.unregisterOnSharedPreferenceChangeListener(listener)
    }

}
