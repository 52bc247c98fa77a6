/*
 * Reads app-usage data that decides whether to show a survey. Dates and the open count come from
 * PrefTreasureDataStorage, and the survey comes from RemoteConfigDataSource, chosen by the
 * session's authProvider. setSurveyDate writes the same preference that getNpsSurveyDisplayDate
 * reads, so a null written there reads back as null.
 */
package app.repository

import com.sysazo.travel.data.config.RemoteConfigDataSource
import com.sysazo.travel.data.config.entity.Survey
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage
import java.time.LocalDate

class AppUsageRepositoryImpl(
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val prefTreasureDataStorage: PrefTreasureDataStorage,
    private val accountRepository: UserSessionApi,
) : AppUsageStore {

    override fun setSurveyDate(date: LocalDate?) {
        prefTreasureDataStorage.npsSurveyDisplayDate = date
    }

    override fun getSurvey(): Survey? {
        return remoteConfigDataSource.getSurveyInformation(accountRepository.authProvider)
    }

    override fun getFirstOpenDate(): LocalDate {
        return prefTreasureDataStorage.firstOpenDate
    }

    override fun getNpsSurveyDisplayDate(): LocalDate? {
        return prefTreasureDataStorage.npsSurveyDisplayDate
    }

    override fun getAppOpenCount(): Int {
        return prefTreasureDataStorage.appOpenCount
    }

}
