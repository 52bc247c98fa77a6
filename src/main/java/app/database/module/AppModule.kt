/*
 * Dagger module that binds the app's long-lived helpers, storages and Firebase Remote Config, each
 * marked @Singleton so a component that installs it builds one instance of each. Several providers
 * bind an interface to a concrete class, so code that injects FragmentHost, IntentHandler,
 * TrackingCallback or TreasureManager receives TravelTrackingController, DeepLinkRouter,
 * SurveySender or TreasureManagerImpl. Dagger resolves dependencies between providers itself, so
 * declaration order does not matter: the Remote Config settings feed FirebaseRemoteConfig, which
 * feeds RemoteConfigDataSourceImpl, and PrefTreasureDataStorage feeds the treasure manager.
 * Context, UserSessionApi, DalroRelApi, AppUsageStore and the event types must be bound elsewhere
 * in the graph.
 */
package app.database.module

import android.content.ContentResolver
import android.content.Context
import app.alarm.AlarmScheduler
import app.common.AdViewFactory
import app.common.CheckPlanSnackbar
import app.common.ResourceHelper
import app.descriptor.DescriptorLoader
import app.descriptor.DescriptorMapping
import app.intent.DeepLinkRouter
import app.intent.IntentHandler
import app.location.permission.FragmentHost
import app.location.permission.TravelTrackingController
import app.repository.AppUsageStore
import app.repository.EventLogRepository
import app.repository.EventSender
import app.repository.DalroRelApi
import app.repository.UserSessionApi
import app.storage.LocalStore
import app.treasure.TreasureManager
import app.treasure.TreasureManagerImpl
import app.util.SurveySender
import app.util.TrackingCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.sysazo.travel.R
import com.sysazo.travel.data.config.RemoteConfigDataSource
import com.sysazo.travel.data.config.RemoteConfigDataSourceImpl
import com.sysazo.travel.data.pref.config.PrefPlanSettingsStorage
import com.sysazo.travel.data.pref.config.PrefPlanSettingsStorageImpl
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorageImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Exposes TravelTrackingController only through the FragmentHost type, so injecting
     * TravelTrackingController directly has no binding here. The DalroRelApi parameter is the
     * app.repository type, not the Retrofit interface of the same name in app.api.
     */
    @Provides
    @Singleton
    fun provideDalroRel(
        context: Context,
        accountRepository: UserSessionApi,
        dalroRelRepository: DalroRelApi
    ): FragmentHost {
        return TravelTrackingController(context, accountRepository, dalroRelRepository)
    }

    @Provides
    @Singleton
    fun provideEventLogger(eventLogRepository: EventLogRepository): IntentHandler {
        return DeepLinkRouter(eventLogRepository)
    }

    /**
     * Both setters return Tasks that are not awaited, so the instance is handed out while the
     * settings and the defaults from R.xml.remote_config_defaults may still be applying.
     * Firebase.remoteConfig returns the shared instance of the default Firebase app, so every
     * caller of Firebase.remoteConfig sees these settings too.
     */
    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(configSettings: FirebaseRemoteConfigSettings): FirebaseRemoteConfig {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return remoteConfig
    }

    /**
     * An empty builder block leaves every setting, including the minimum fetch interval, at the
     * library default.
     */
    @Provides
    @Singleton
    fun provideRemoteConfigSettings(): FirebaseRemoteConfigSettings {
        return remoteConfigSettings {}
    }

    /**
     * DescriptorMapping.create() runs once per component, because the loader built from it is
     * cached as a singleton.
     */
    @Provides
    @Singleton
    fun provideDescriptorLoader(context: Context): DescriptorLoader {
        val mapping = DescriptorMapping.create()
        return DescriptorLoader(context, mapping)
    }

    @Provides
    @Singleton
    fun provideSurveyManager(
        context: Context,
        accountRepository: UserSessionApi,
        surveyRepository: AppUsageStore
    ): TrackingCallback {
        return SurveySender(context, accountRepository, surveyRepository)
    }

    @Provides
    @Singleton
    fun providePlanSettingsStorage(context: Context): PrefPlanSettingsStorage {
        return PrefPlanSettingsStorageImpl(context)
    }

    @Provides
    @Singleton
    fun provideTreasureDataStorage(context: Context): PrefTreasureDataStorage {
        return PrefTreasureDataStorageImpl(context)
    }

    @Provides
    @Singleton
    fun provideRemoteConfigDataSource(firebaseRemoteConfig: FirebaseRemoteConfig): RemoteConfigDataSource {
        return RemoteConfigDataSourceImpl(firebaseRemoteConfig)
    }

    @Provides
    @Singleton
    fun provideLocalStore(context: Context): LocalStore {
        return LocalStore(context)
    }

    /**
     * The event dependency is the EventSender type, which is a separate binding from the
     * EventLogRepository handed to DeepLinkRouter.
     */
    @Provides
    @Singleton
    fun provideTreasureManager(
        context: Context,
        accountRepository: UserSessionApi,
        eventLogRepository: EventSender,
        prefTreasureDataStorage: PrefTreasureDataStorage
    ): TreasureManager {
        return TreasureManagerImpl(
            context,
            accountRepository,
            eventLogRepository,
            prefTreasureDataStorage
        )
    }

    @Provides
    @Singleton
    fun provideStorageHelper(context: Context): AdViewFactory {
        return AdViewFactory(context)
    }

    /**
     * Returns the resolver of whichever Context the graph binds, so it lives as long as that
     * Context.
     */
    @Provides
    @Singleton
    fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    @Provides
    @Singleton
    fun provideResourceHelper(context: Context): ResourceHelper {
        return ResourceHelper(context)
    }

    /**
     * The binding has no qualifier, so every injected CoroutineDispatcher is Dispatchers.IO, and a
     * second unqualified CoroutineDispatcher provider in the same component would be a
     * duplicate-binding error.
     */
    @Provides
    @Singleton
    fun provideDispatcher(): kotlinx.coroutines.CoroutineDispatcher {
        return kotlinx.coroutines.Dispatchers.IO
    }

    @Provides
    @Singleton
    fun provideSystemHelper(context: Context): AlarmScheduler {
        return AlarmScheduler(context)
    }

    @Provides
    @Singleton
    fun provideDeviceHelper(context: Context): CheckPlanSnackbar {
        return CheckPlanSnackbar(context)
    }
}
