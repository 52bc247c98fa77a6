/*
 * Store of app usage facts: first open date, open count, survey data and a survey display date,
 * with one setter for a survey date.
 */
package app.repository;

import com.sysazo.travel.data.config.entity.Survey;

import java.time.LocalDate;

public interface AppUsageStore {
    LocalDate getFirstOpenDate();
    LocalDate getNpsSurveyDisplayDate();
    int getAppOpenCount();
    Survey getSurvey();
    void setSurveyDate(LocalDate value);
}
