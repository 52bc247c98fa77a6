/*
 * Declares storage for a country code, an app-open count, a first-open date and an NPS survey
 * display date; setCountryCode takes a Locale but getCountryCode returns a String.
 */
package com.sysazo.travel.data.pref.config;

import java.time.LocalDate;
import java.util.Locale;

public interface PrefTreasureDataStorage {

    String getCountryCode();

    int getAppOpenCount();

    void setAppOpenCount(int appOpenCount);

    LocalDate getNpsSurveyDisplayDate();

    void setNpsSurveyDisplayDate(LocalDate localDate);

    LocalDate getFirstOpenDate();

    void setFirstOpenDate(LocalDate localDate);

    void setCountryCode(Locale countryCode);
}
