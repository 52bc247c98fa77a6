/*
 * Keeps four values in the TREASURE_DATA preferences file through PrefLoader: the country code,
 * the first launch date, the launch count and the NPS survey display date. Dates are written as
 * ISO-8601 text by LocalDate.toString and read back with LocalDate.parse, so the write and read
 * sides must keep the same format.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import com.sysazo.travel.data.pref.PrefLoader
import java.time.LocalDate
import java.util.Locale

/**
 * トレジャーデータ IF.
 */
class PrefTreasureDataStorageImpl(private val context: Context) : PrefTreasureDataStorage {

    companion object {
        private val PREFS_NAME = PrefLoader.PreferenceName.TREASURE_DATA
    }

    /**
     * Each mValue is the key name stored on disk, so changing one leaves values already saved
     * under the old name unread.
     */
    private enum class KEY(var mValue: String) {
        /** 国 */
        COUNTRY("country"),

        /** アプリ初回起動日付 */
        FIRST_OPEN_DATE("first_open_date"),

        /** アプリ起動回数 */
        APP_OPEN_COUNT("app_open_count"),

        /** NPSアンケートの表示日 */
        NPS_SURVEY_DISPLAY_DATE("nps_survey_display_date"),
    }

    override fun setCountryCode(locale: Locale?) {
        // A null locale leaves the stored country unchanged rather than clearing it.
        locale ?: return
        PrefLoader.setSharedPreferences(context, PREFS_NAME, KEY.COUNTRY.mValue, locale.country)
    }

    /**
     * Returns an empty string, not null, when no country has been stored.
     */
    override fun getCountryCode(): String = PrefLoader.getSharedPreferences(context, PREFS_NAME, KEY.COUNTRY.mValue, "") ?: ""

    /**
     * Returns null when the key is absent; LocalDate.parse throws DateTimeParseException if the
     * stored text is not ISO date format.
     */
    override fun getFirstOpenDate(): LocalDate? =
        PrefLoader.getSharedPreferences(context, PREFS_NAME, KEY.FIRST_OPEN_DATE.mValue, null)?.let { str ->
            LocalDate.parse(str)
        }

    override fun setFirstOpenDate(value: LocalDate?) {
        // A null date is ignored, so this setter cannot clear an existing first open date.
        value ?: return
        PrefLoader.setSharedPreferences(context, PREFS_NAME, KEY.FIRST_OPEN_DATE.mValue, value.toString())
    }

    override fun getAppOpenCount(): Int = PrefLoader.getSharedPreferences(context, PREFS_NAME, KEY.APP_OPEN_COUNT.mValue, 0)

    override fun setAppOpenCount(value: Int) = PrefLoader.setSharedPreferences(context, PREFS_NAME, KEY.APP_OPEN_COUNT.mValue, value)

    override fun getNpsSurveyDisplayDate() = PrefLoader.getSharedPreferences(context, PREFS_NAME, KEY.NPS_SURVEY_DISPLAY_DATE.mValue, null)
        ?.let { str -> LocalDate.parse(str) }

    override fun setNpsSurveyDisplayDate(value: LocalDate?) {
        // Unlike setFirstOpenDate, there is no early return: a null date is passed on to
        // PrefLoader as a null string.
        PrefLoader.setSharedPreferences(context, PREFS_NAME, KEY.NPS_SURVEY_DISPLAY_DATE.mValue, value?.toString())
    }
}
