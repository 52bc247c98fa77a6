/*
 * Runs one-time app startup when the process creates the application, doing each setup step in a
 * fixed order inside initializeApp. The steps are: a UUID load-and-save wrapped in a Completable,
 * map preferences, the app-open and use counters, preference migrations keyed on the saved app
 * version code, remote config, topic subscription, analytics, notification channels, TreasureData
 * and move-info setup. The migrations compare the stored version code with 171, then write 171, so
 * each one runs once per install. A negative stored code is treated as a first launch.
 */
package com.sysazo.travel.app

import airport.db.PlanRepository
import airport.db.SharedItineraryDao
import android.content.Context
import app.util.Logger
import app.util.NotificationChannelSetup
import app.util.PushTopicManager
import disposables.b_2 as CompositeDisposable
import com.sysazo.travel.R
import com.sysazo.travel.constants.Visibility
import com.sysazo.travel.data.config.RemoteConfigDataSource
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.pref.PrefLoader.PreferenceName
import com.sysazo.travel.data.pref.config.PrefMapConfig
import com.sysazo.travel.data.pref.config.PrefElsaNexConfig
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig
import com.sysazo.travel.map.MapConfig
import com.sysazo.uuid.UuidHelper
import dagger.hilt.android.HiltAndroidApp
import datahelper.DataHelperB
import datahelper.DataHelperC
import datahelper.DataHelperD
import datahelper.DataHelperE
import moveinfo.AccumulateMoveInfoHelper
import startup.AppStartup
import tracking.event.Analytics
import treasuredata.TreasureDataHelper
import vm.Schedulers
import zl.b_2 as Completable
import io.reactivex.CompletableEmitter
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject

@HiltAndroidApp
class TravelApplication : Hilt_TravelApplication() {

    @Inject
    lateinit var planDao: PlanRepository

    @Inject
    lateinit var sharedItineraryDao: SharedItineraryDao

    @Inject
    lateinit var treasureDataHelper: TreasureDataHelper

    @Inject
    lateinit var notificationChannelUtils: NotificationChannelSetup

    @Inject
    lateinit var prefTreasureDataStorage: PrefTreasureDataStorage

    @Inject
    lateinit var remoteConfigDataSource: RemoteConfigDataSource

    @Inject
    lateinit var accumulateMoveInfoHelper: AccumulateMoveInfoHelper

    @Inject
    lateinit var dataHelperB: DataHelperB

    @Inject
    lateinit var dataHelperC: DataHelperC

    @Inject
    lateinit var dataHelperD: DataHelperD

    @Inject
    lateinit var dataHelperE: DataHelperE

    /**
     * Holds the subscription created by syncSharedItineraries.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Tag used by Logger.error when the itinerary sync fails.
        private val TAG: String = Logger.getTag(TravelApplication::class.java)

        // Loads the UUID for this context, keyed by R.string.project_keyword, writes it back
        // through UuidHelper.saveUuid, and then completes the emitter. It is the body of the
        // Completable built in initializeApp.
        private fun initUuid(application: TravelApplication, emitter: CompletableEmitter) {
            val context: Context = application.applicationContext
            val uuid = UuidHelper.loadUuid(context, R.string.project_keyword)
            UuidHelper.saveUuid(context, uuid)
            emitter.onComplete()
        }
    }

    override fun onCreate() {
        // The @Inject fields are filled during the Hilt base class's onCreate, so initializeApp
        // must run after this call.
        super.onCreate()
        AppStartup.initialize(this, false)
        initializeApp()
    }

    /**
     * The order matters here: isVersionChanged has to read the old version code before
     * migrateSavedPreferences overwrites it with 171.
     */
    private fun initializeApp() {
        val context: Context = this
        Logger.setLoggingEnabled(false)
        Completable.create { emitter: CompletableEmitter ->
            initUuid(this, emitter)
        }.p(Schedulers.a()).l()

        // Map
        val mapConfig: MapConfig = MapConfig.getConfig()
        PrefMapConfig.initialize(context, mapConfig)

        // アプリ起動回数をインクリメント
        val oldCount: Int = prefTreasureDataStorage.getAppOpenCount()
        // Adds one on every process start, whatever the version.
        prefTreasureDataStorage.setAppOpenCount(oldCount + 1)
        // If this ran after migrateSavedPreferences, it would always read 171 and return false.
        // For example, a saved code of 170 resets the use count, while 171 calls setUseAppCount
        // instead.
        if (isVersionChanged()) {
            PrefElsaNexConfig.resetUseAppCount(applicationContext)
        } else {
            PrefElsaNexConfig.setUseAppCount(applicationContext)
        }

        // Migrate preferences
        migrateSavedPreferences()

        // setup remote config
        remoteConfigDataSource.initialize()

        // おすすめ通知の初期化
        showRecommendedNotification()
        Analytics.initialize(context)

        // setup notification
        notificationChannelUtils.createNotificationChannels()

        // TreasureData
        treasureDataHelper.initialize()

        accumulateMoveInfoHelper.setup()
    }

    /**
     * The steps add up. For example, a saved code of 60 skips the itinerary sync but clears the
     * congestion-map keys, the app-rating keys and the flight-applicant store. A saved code of 171
     * skips every step.
     */
    private fun migrateSavedPreferences() {
        val context: Context = applicationContext
        val savedAppVersionCode = PrefUserSettingsConfig.getSavedAppVersionCode(context)

        if (savedAppVersionCode != 171) {
            // A negative code marks a first launch, so it records today as the first-open date and
            // sets the first-start flag.
            if (savedAppVersionCode < 0) {
                prefTreasureDataStorage.setFirstOpenDate(LocalDate.now())
                DalroRelPrefConfig.setFirstStartApp(applicationContext, true)
            }

            if (savedAppVersionCode < 59) {
                // This only starts the copy into plans; it finishes later, outside this method.
                syncSharedItineraries()
            }

            if (savedAppVersionCode < 63) {
                val preferenceName = PreferenceName.USER_SETTINGS
                removePreference(preferenceName, "congestion_map_info_url")
                removePreference(preferenceName, "congestion_map_info_token")
            }

            if (savedAppVersionCode < 68) {
                val preferenceName = PreferenceName.APP_RATINGS
                removePreference(preferenceName, "can_show_app_rating_dialog")
                removePreference(preferenceName, "dont_show_again")
                removePreference(preferenceName, "plan_number")
                removePreference(preferenceName, "not_support_date")
            }

            if (savedAppVersionCode < 92) {
                // The whole file is cleared, not single keys.
                val sharedPreferences = getSharedPreferences("FLIGHT_APPLICANT_STORE", 0)
                sharedPreferences.edit().clear().apply()
            }

            // Writing 171 here keeps the blocks above from running again on the next start.
            PrefUserSettingsConfig.setAppVersionCode(this, 171)
        }

        // Uses the value read before the write above. On a first launch (negative code) the flag
        // stays true for this run, and the next launch reads 171 and clears it.
        if (savedAppVersionCode >= 0) {
            DalroRelPrefConfig.setFirstStartApp(applicationContext, false)
        }
    }

    private fun showRecommendedNotification() {
        if (PrefUserSettingsConfig.isRecommendedNotificationEnabled(applicationContext)) {
            PushTopicManager(applicationContext).subscribeNotificationTopics()
        }
    }

    /**
     * Any saved code other than 171 counts as changed, so -1 is included by the second test as
     * well.
     */
    private fun isVersionChanged(): Boolean {
        val savedAppVersionCode = PrefUserSettingsConfig.getSavedAppVersionCode(applicationContext)
        return savedAppVersionCode == -1 || savedAppVersionCode != 171
    }

    private fun removePreference(preferenceName: PreferenceName, key: String) {
        PrefLoader.removeSharedPreferences(applicationContext, preferenceName, key)
    }

    /**
     * Copies every shared itinerary into a PlanDetail that keeps its id, title, image and dates.
     * Both timestamps are set to now and the share status to PUBLIC. Errors are only logged, and
     * the migration is not retried.
     */
    private fun syncSharedItineraries() {
        val disposable = sharedItineraryDao.getAll()
            .m(Schedulers.c())
            .t(Schedulers.c()).r({ list ->
                val migrateList: MutableList<PlanDetail> = ArrayList(list.size)
                for (i in list) {
                    migrateList.add(
                        PlanDetail(
                            i.planId,
                            title = i.title, image = i.image,
                            fromDate = i.startDate, toDate = i.endDate,
                            registerTime = OffsetDateTime.now(), updateTime = OffsetDateTime.now(),
                            shareStatus = Visibility.PUBLIC.value
                        )
                    )
                }
                // The saves run only after the whole list has been converted, one call for each
                // plan.
                for (planDetail in migrateList) {
                    planDao.savePlanDetail(planDetail)
                }
            }, { throwable -> Logger.error(TAG, throwable.message) })

        disposables.b(disposable)
    }
}
