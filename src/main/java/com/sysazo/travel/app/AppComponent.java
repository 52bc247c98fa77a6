package com.sysazo.travel.app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.time.LocalDate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sysazo.travel.R;
import com.sysazo.travel.broadcast.PlanPushAlarmBootReceiver;
import com.sysazo.travel.broadcast.PlanPushAlarmBroadcastReceiver;
import com.sysazo.travel.data.config.RemoteConfigDataSource;
import com.sysazo.travel.data.config.RemoteConfigDataSourceImpl;
import com.sysazo.travel.data.pref.config.PrefPlanSettingsStorageImpl;
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage;
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorageImpl;
import com.sysazo.travel.data.server.deserializer.LocalDateDeserializer;
import com.sysazo.travel.db.DiskAppDatabase;
import com.sysazo.travel.db.DiskCacheAppDatabase;
import com.sysazo.travel.db.InMemoryAppDatabase;
import com.sysazo.travel.ui.BaseActivity;
import com.sysazo.travel.ui.BaseActivityInjector;
import com.sysazo.travel.ui.BaseActivityMembersInjector;
import com.sysazo.travel.ui.login.LoginTopViewModel;
import com.sysazo.travel.ui.tutorial.TutorialContainerPageViewModel;

import app.alarm.AlarmScheduler;
import app.api.LoginApi;
import app.api.PlanApi;
import app.api.RouteApi;
import app.database.module.DatabaseModule;
import app.api.ReservationApi;
import app.headers.UrlFactory;
import app.location.permission.FragmentHost;
import app.location.permission.TravelTrackingController;
import app.collection.PlanTitleContract;
import app.collection.TokenValidator;
import app.login.LoginTopViewModelKey;
import app.plan.reservation.PlanPushUseCase;
import app.plan.reservation.PlanPushUseCaseImpl;
import app.receiver.injection.PlanPushAlarmBootReceiverInjector;
import app.receiver.injection.PlanPushAlarmBootReceiverMembersInjector;
import app.receiver.injection.PlanPushAlarmBroadcastReceiverInjector;
import app.receiver.injection.PlanPushAlarmBroadcastReceiverMembersInjector;
import app.repository.AccountRepositoryImpl;
import app.repository.AnalyticsTracker;
import app.repository.DalroRelApi;
import app.repository.DalroRelRepositoryImpl;
import app.repository.EventLogRepository;
import app.repository.PlanRepository;
import app.repository.PlanRepositoryImpl;
import app.repository.PushRepositoryImpl;
import app.repository.UserSessionApi;
import app.util3.NotificationChannelSetup;
import datahelper.DataHelperB;
import datahelper.DataHelperC;
import datahelper.DataHelperD;
import datahelper.DataHelperE;
import moveinfo.AccumulateMoveInfoHelper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tracking.Tracker;
import treasuredata.TreasureDataHelper;
import travel.base.TravelApplicationMembersInjector;
import travel.base.TravelDialogListenerBase;
import travel.base.TravelTrackingBase;
import tutorial.TutorialContainerPageViewModelKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import kotlinx.coroutines.Dispatchers;

/**
 * The injection graph, written by hand: the singleton component and its activity-retained,
 * activity, fragment, service and view-model components, in the shape the skeletons in travel.base
 * give. Each component implements the injector interfaces of the classes in the build; the
 * broadcast receivers get the singleton component.
 */
public final class AppComponent implements GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, TravelApplicationMembersInjector,
        PlanPushAlarmBootReceiverInjector, PlanPushAlarmBroadcastReceiverInjector
        // [start] singleton injectors (", X" lines)

        // [home] singleton injectors (", X" lines)

        // [map] singleton injectors (", X" lines)

        // [tabs] singleton injectors (", X" lines)

        // [links] singleton injectors (", X" lines)

        {

    private final Application application;
    private final Tracker tracker = new Tracker() {
    };
    private final DatabaseModule databaseModule = new DatabaseModule();
    private PrefTreasureDataStorage prefTreasureDataStorage;
    private RemoteConfigDataSource remoteConfigDataSource;
    private DiskAppDatabase diskAppDatabase;
    private Retrofit retrofit;
    private UserSessionApi userSessionApi;
    private DalroRelApi dalroRelApi;
    private FragmentHost trackingController;
    private final DataHelperB dataHelperB = new DataHelperB();
    private final DataHelperC dataHelperC = new DataHelperC();
    private final DataHelperD dataHelperD = new DataHelperD();
    private final DataHelperE dataHelperE = new DataHelperE();

    private AppComponent(ApplicationContextModule applicationContextModule) {
        application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule module) {
            applicationContextModule = module;
            return this;
        }

        public AppComponent build() {
            if (applicationContextModule == null) {
                throw new IllegalStateException("ApplicationContextModule must be set");
            }
            return new AppComponent(applicationContextModule);
        }
    }

    public Application application() {
        return application;
    }

    /** As AppModule.provideTreasureDataStorage (singleton). */
    public synchronized PrefTreasureDataStorage prefTreasureDataStorage() {
        if (prefTreasureDataStorage == null) {
            prefTreasureDataStorage = new PrefTreasureDataStorageImpl(application);
        }
        return prefTreasureDataStorage;
    }

    /** As AppModule.provideRemoteConfigDataSource over provideFirebaseRemoteConfig (singletons). */
    public synchronized RemoteConfigDataSource remoteConfigDataSource() {
        if (remoteConfigDataSource == null) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfigDataSource = new RemoteConfigDataSourceImpl(remoteConfig);
        }
        return remoteConfigDataSource;
    }

    /** DatabaseModule.provideDiskDatabase, with its migrations (a singleton). */
    public synchronized DiskAppDatabase diskAppDatabase() {
        if (diskAppDatabase == null) {
            diskAppDatabase = databaseModule.provideDiskDatabase(application);
        }
        return diskAppDatabase;
    }

    /**
     * As NetworkModule.provideRetrofit (a singleton), over a plain OkHttpClient: the interceptors
     * of NetworkModule.provideOkHttpClient join when they build.
     */
    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(new OkHttpClient())
                    .baseUrl(UrlFactory.getTravelAndroidUrl())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(LocalDate.class, new LocalDateDeserializer()).setLenient().create()))
                    .addCallAdapterFactory(zl.ZlCallAdapterFactory.create())
                    .addCallAdapterFactory(qp.h_2.e())
                    .build();
        }
        return retrofit;
    }

    /**
     * The @Binds of UserSessionApi (a singleton), with the DAOs DatabaseModule provides: one
     * in-memory and one disk-cache database for it.
     */
    public synchronized UserSessionApi userSessionApi() {
        if (userSessionApi == null) {
            InMemoryAppDatabase memory = databaseModule.provideInMemoryDatabase(application);
            DiskCacheAppDatabase diskCache = databaseModule.provideDiskCacheDatabase(application);
            userSessionApi = new AccountRepositoryImpl(application, retrofit().create(LoginApi.class),
                    retrofit().create(ReservationApi.class), diskAppDatabase().getPlanDetailDao(),
                    memory.searchDao(), memory.historyDao(), memory.settingsDao(), memory.sessionDao(),
                    diskCache.pickupDao());
        }
        return userSessionApi;
    }

    /** The travel-trigger repository over NetworkModule.provideDalroRelApi's Retrofit (a singleton). */
    public synchronized DalroRelApi dalroRelApi() {
        if (dalroRelApi == null) {
            Retrofit dalroRel = new Retrofit.Builder()
                    .client(new OkHttpClient())
                    .baseUrl(UrlFactory.getDalroRelUrl())
                    .addConverterFactory(sp.k_2.f())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(zl.ZlCallAdapterFactory.create())
                    .addCallAdapterFactory(qp.h_2.e())
                    .build();
            dalroRelApi = new DalroRelRepositoryImpl(application, dalroRel.create(app.api.DalroRelApi.class));
        }
        return dalroRelApi;
    }

    /** As AppModule.provideDalroRel (a singleton). */
    public synchronized FragmentHost trackingController() {
        if (trackingController == null) {
            trackingController = new TravelTrackingController(application, userSessionApi(), dalroRelApi());
        }
        return trackingController;
    }

    /**
     * The application's fields. planDao and sharedItineraryDao come from DatabaseModule over
     * DiskAppDatabase, accumulateMoveInfoHelper from AppModule.provideDalroRel.
     */
    @Override
    public void injectApplication(TravelApplication instance) {
        instance.setTreasureDataHelper(new TreasureDataHelper());
        instance.setNotificationChannelUtils(new NotificationChannelSetup(application));
        instance.setPrefTreasureDataStorage(prefTreasureDataStorage());
        instance.setRemoteConfigDataSource(remoteConfigDataSource());
        instance.setDataHelperB(dataHelperB);
        instance.setDataHelperC(dataHelperC);
        instance.setDataHelperD(dataHelperD);
        instance.setDataHelperE(dataHelperE);
        instance.setPlanDao(diskAppDatabase().getPlanDetailDao());
        instance.setSharedItineraryDao(diskAppDatabase().getSharedItineraryDao());
        instance.setAccumulateMoveInfoHelper(new AccumulateMoveInfoHelper(trackingController()));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            private SavedStateHandleHolder holder;

            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
                holder = savedStateHandleHolder;
                return this;
            }

            @Override
            public RetainedComponent build() {
                return new RetainedComponent(holder);
            }
        };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            private Service service;

            @Override
            public ServiceComponentBuilder service(Service s) {
                service = s;
                return this;
            }

            @Override
            public ServiceC build() {
                return new ServiceC(service);
            }
        };
    }

    private EventLogRepository eventLogRepository;
    private PlanTitleContract planTitleContract;

    /** The @Binds of EventLogRepository / EventSender (a singleton). */
    public synchronized EventLogRepository eventLogRepository() {
        if (eventLogRepository == null) {
            eventLogRepository = new AnalyticsTracker(application, userSessionApi(), prefTreasureDataStorage());
        }
        return eventLogRepository;
    }

    /** The seamless-login check behind PlanTitleContract (a singleton). */
    public synchronized PlanTitleContract planTitleContract() {
        if (planTitleContract == null) {
            planTitleContract = new TokenValidator(userSessionApi());
        }
        return planTitleContract;
    }

    private PlanRepository planRepository;
    private PlanPushUseCase planPushUseCase;

    /** The @Binds of PlanRepository (a singleton), with AppModule.providePlanSettingsStorage. */
    public synchronized PlanRepository planRepository() {
        if (planRepository == null) {
            planRepository = new PlanRepositoryImpl(application, retrofit().create(PlanApi.class),
                    retrofit().create(RouteApi.class), diskAppDatabase().getPlanDetailDao(),
                    diskAppDatabase().getPlanPushDao(), userSessionApi(), eventLogRepository(),
                    new PrefPlanSettingsStorageImpl(application));
        }
        return planRepository;
    }

    /**
     * The plan notifications (a singleton) over their repository: the push tables, the push APIs,
     * AppModule's AlarmScheduler and its IO dispatcher.
     */
    public synchronized PlanPushUseCase planPushUseCase() {
        if (planPushUseCase == null) {
            PushRepositoryImpl pushRepository = new PushRepositoryImpl(retrofit().create(LoginApi.class),
                    retrofit().create(app.api.PlanPushApi.class), diskAppDatabase().getPlanPushDao(),
                    new AlarmScheduler(application), Dispatchers.getIO());
            planPushUseCase = new PlanPushUseCaseImpl(application, userSessionApi(), planRepository(), pushRepository);
        }
        return planPushUseCase;
    }

    @Override
    public void injectBootReceiver(PlanPushAlarmBootReceiver receiver) {
        PlanPushAlarmBootReceiverMembersInjector.injectDependency(receiver, planPushUseCase());
    }

    @Override
    public void injectBroadcastReceiver(PlanPushAlarmBroadcastReceiver receiver) {
        PlanPushAlarmBroadcastReceiverMembersInjector.injectDependency(receiver, planPushUseCase());
        PlanPushAlarmBroadcastReceiverMembersInjector.injectSecondaryDependency(receiver,
                retrofit().create(app.api.PlanPushApi.class));
    }

    // [start] singletons and singleton inject methods

    // [home] singletons and singleton inject methods
    private InMemoryAppDatabase inMemoryAppDatabase;
    private DiskCacheAppDatabase diskCacheAppDatabase;
    private app.repository.SpotRepository spotRepository;
    private app.repository.SpotApi spotApi;
    private app.repository.PickupApi pickupApi;
    private app.repository.SpecialFeatureApi specialFeatureApi;
    private app.repository.ArticleApi articleApi;
    private app.repository.AddressApi addressApi;
    private app.repository.InterestLabelRepository interestLabelRepository;
    private app.repository.LocationStore locationStore;
    private app.repository.SpotHistoryApi spotHistoryApi;
    private app.repository.ShareUrlBuilder shareUrlBuilder;
    private app.collection.PlanMapContract planMapContract;
    private app.common2.AdViewFactory adViewFactory;
    private app.common2.CheckPlanSnackbar checkPlanSnackbar;

    /** DatabaseModule.provideInMemoryDatabase (a singleton). */
    public synchronized InMemoryAppDatabase inMemoryAppDatabase() {
        if (inMemoryAppDatabase == null) {
            inMemoryAppDatabase = databaseModule.provideInMemoryDatabase(application);
        }
        return inMemoryAppDatabase;
    }

    /** DatabaseModule.provideDiskCacheDatabase (a singleton). */
    public synchronized DiskCacheAppDatabase diskCacheAppDatabase() {
        if (diskCacheAppDatabase == null) {
            diskCacheAppDatabase = databaseModule.provideDiskCacheDatabase(application);
        }
        return diskCacheAppDatabase;
    }

    /** The logout delegate the repositories and view models hold (one per holder). */
    public app.collection.PlanDetailContract logoutDelegate() {
        return new app.collection.LogoutDelegateImpl(userSessionApi(), planPushUseCase());
    }

    /** The @Binds of SpotRepository (a singleton), with DatabaseModule's saved-spot and collection DAOs. */
    public synchronized app.repository.SpotRepository spotRepository() {
        if (spotRepository == null) {
            spotRepository = new app.repository.SpotRepositoryImpl(application, retrofit().create(app.api.SpotApi.class),
                    databaseModule.provideSavedSpotRepository(inMemoryAppDatabase()),
                    databaseModule.provideCollectionRepository(diskCacheAppDatabase()), logoutDelegate(),
                    Dispatchers.getIO());
        }
        return spotRepository;
    }

    /** SpotApi over the spot repository (a singleton). */
    public synchronized app.repository.SpotApi spotApi() {
        if (spotApi == null) {
            spotApi = new app.repository.SpotApiImpl(spotRepository());
        }
        return spotApi;
    }

    /** The @Binds of PickupApi (a singleton), with DatabaseModule's pickup cache and saved-article DAOs. */
    public synchronized app.repository.PickupApi pickupApi() {
        if (pickupApi == null) {
            pickupApi = new app.repository.PickupRepositoryImpl(retrofit().create(app.api.PickupApi.class),
                    databaseModule.provideCachedPickupDao(diskCacheAppDatabase()),
                    databaseModule.provideSavedArticleDao(inMemoryAppDatabase()));
        }
        return pickupApi;
    }

    /** The @Binds of SpecialFeatureApi (a singleton). */
    public synchronized app.repository.SpecialFeatureApi specialFeatureApi() {
        if (specialFeatureApi == null) {
            specialFeatureApi = new app.repository.SpecialFeatureRepositoryImpl(
                    retrofit().create(app.api.SpecialFeatureApi.class));
        }
        return specialFeatureApi;
    }

    /** The @Binds of ArticleApi (a singleton). */
    public synchronized app.repository.ArticleApi articleApi() {
        if (articleApi == null) {
            articleApi = new app.repository.SavedArticleRepositoryImpl(application,
                    retrofit().create(app.api.ArticleApi.class),
                    databaseModule.provideSavedArticleDao(inMemoryAppDatabase()), logoutDelegate());
        }
        return articleApi;
    }

    /** The @Binds of AddressApi (a singleton). */
    public synchronized app.repository.AddressApi addressApi() {
        if (addressApi == null) {
            addressApi = new app.repository.AddressRepositoryImpl(application,
                    retrofit().create(app.api.AddressApi.class), spotRepository());
        }
        return addressApi;
    }

    /** The @Binds of InterestLabelRepository (a singleton). */
    public synchronized app.repository.InterestLabelRepository interestLabelRepository() {
        if (interestLabelRepository == null) {
            interestLabelRepository = app.repository.InterestLabelRepositoryFactory.create(application,
                    retrofit().create(app.api.InterestLabelApi.class));
        }
        return interestLabelRepository;
    }

    /** The @Binds of LocationStore (a singleton). */
    public synchronized app.repository.LocationStore locationStore() {
        if (locationStore == null) {
            locationStore = new app.repository.ExploreRepositoryImpl(application);
        }
        return locationStore;
    }

    /** The @Binds of SpotHistoryApi (a singleton), with DatabaseModule's history DAOs. */
    public synchronized app.repository.SpotHistoryApi spotHistoryApi() {
        if (spotHistoryApi == null) {
            spotHistoryApi = new app.repository.SearchHistoryRepositoryImpl(
                    databaseModule.provideSearchWordHistoryDao(diskAppDatabase()),
                    databaseModule.provideNearbyCenterHistoryDao(diskAppDatabase()),
                    databaseModule.provideMapSearchWordHistoryDao(diskAppDatabase()));
        }
        return spotHistoryApi;
    }

    /** The @Binds of ShareUrlBuilder (a singleton), over NetworkModule.provideFeedbackApi. */
    public synchronized app.repository.ShareUrlBuilder shareUrlBuilder() {
        if (shareUrlBuilder == null) {
            shareUrlBuilder = new app.repository.FeedbackRepositoryImpl(
                    new app.database.module.NetworkModule().provideFeedbackApi(new OkHttpClient()),
                    prefTreasureDataStorage(), application, Dispatchers.getIO());
        }
        return shareUrlBuilder;
    }

    /** The travel-trigger user action log (a singleton), over NetworkModule.provideDalroRelApi. */
    public synchronized app.collection.PlanMapContract planMapContract() {
        if (planMapContract == null) {
            planMapContract = new app.collection.DalroRelLogStore(dalroRelApi(), new app.repository.TravelLogRepository(
                    new app.database.module.NetworkModule().provideDalroRelApi(new OkHttpClient())),
                    userSessionApi(), trackingController());
        }
        return planMapContract;
    }

    /** The article save delegate of a view model (one per view model). */
    public app.collection.ArticlePlanContract articlePlanContract() {
        return new app.collection.ArticleFavoriteViewModel(articleApi(), userSessionApi(),
                new app.repository.AppRatingTracker(application), logoutDelegate());
    }

    private app.repository.ValroZoApi valroZoApi;

    /** The @Binds of ValroZoApi (a singleton), over NetworkModule.provideValroZoApi and DatabaseModule's saved model plans. */
    public synchronized app.repository.ValroZoApi valroZoApi() {
        if (valroZoApi == null) {
            valroZoApi = new app.repository.ValroZoApiImpl(new app.repository.ValroZoRepositoryImpl(
                    retrofit().create(app.api.ValroZoApi.class),
                    databaseModule.provideSavedValroZoDao(inMemoryAppDatabase())));
        }
        return valroZoApi;
    }

    /** AppModule.provideStorageHelper (a singleton). */
    public synchronized app.common2.AdViewFactory adViewFactory() {
        if (adViewFactory == null) {
            adViewFactory = new app.common2.AdViewFactory(application);
        }
        return adViewFactory;
    }

    /** AppModule.provideDeviceHelper (a singleton). */
    public synchronized app.common2.CheckPlanSnackbar checkPlanSnackbar() {
        if (checkPlanSnackbar == null) {
            checkPlanSnackbar = new app.common2.CheckPlanSnackbar(application);
        }
        return checkPlanSnackbar;
    }
    // [map] singletons and singleton inject methods

    // [tabs] singletons and singleton inject methods

    // [links] singletons and singleton inject methods

    private app.intent.IntentHandler intentHandler;
    private app.repository.TransportApi transportApi;
    private app.repository.MynaviHotelApi mynaviHotelApi;

    /** As AppModule.provideEventLogger: the deep-link router (a singleton). */
    public synchronized app.intent.IntentHandler intentHandler() {
        if (intentHandler == null) {
            intentHandler = new app.database.module.AppModule().provideEventLogger(eventLogRepository());
        }
        return intentHandler;
    }

    /** The @Binds of TransportApi over NetworkModule.provideTransportApi (a singleton). */
    public synchronized app.repository.TransportApi transportApi() {
        if (transportApi == null) {
            transportApi = new app.repository.TransportRepositoryImpl(Dispatchers.getIO(),
                    new app.database.module.NetworkModule().provideTransportApi(retrofit()));
        }
        return transportApi;
    }

    /** The @Binds of MynaviHotelApi over NetworkModule.provideReservationModuleApi (a singleton). */
    public synchronized app.repository.MynaviHotelApi mynaviHotelApi() {
        if (mynaviHotelApi == null) {
            mynaviHotelApi = new app.repository.HotelRepositoryImpl(
                    new app.database.module.NetworkModule().provideReservationModuleApi(retrofit()));
        }
        return mynaviHotelApi;
    }

    private app.repository.CollectionApi collectionApi;

    /** The @Binds of CollectionApi (a singleton), as the Plan part gives it. */
    public synchronized app.repository.CollectionApi collectionApi() {
        if (collectionApi == null) {
            collectionApi = new app.repository.CollectionRepository(application, retrofit().create(app.api.CollectionApi.class),
                    databaseModule.provideCollectionRepository(diskCacheAppDatabase()), logoutDelegate());
        }
        return collectionApi;
    }

    /** The spot save delegate of a view model (one per view model), as the Map part gives it. */
    app.collection.ObmeNixContract spotSaveDelegate() {
        return new app.collection.SpotSaveViewModel(spotRepository(), collectionApi(), userSessionApi(),
                new app.repository.AppRatingTracker(application), logoutDelegate(), dalroRelApi());
    }

    /** Names of the view models the Hilt factories create (the keys of {@link ViewModelC#getHiltViewModelMap()}). */
    Set<String> viewModelKeys() {
        return new ViewModelC(new SavedStateHandle(), new RetainedLifecycleImpl()).getHiltViewModelMap().keySet();
    }

    /** Activity-retained level (travel.base.TravelDialogListenerBase). */
    public final class RetainedComponent extends TravelDialogListenerBase {
        private final SavedStateHandleHolder savedStateHandleHolder;
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        RetainedComponent(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity a) {
                    activity = a;
                    return this;
                }

                @Override
                public ActivityC build() {
                    return new ActivityC(RetainedComponent.this, activity);
                }
            };
        }
    }

    /** Activity level (travel.base.TravelListenerBase). */
    public final class ActivityC implements ml.a_2, DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint, BaseActivityInjector, GeneratedComponent
            // [start] activity injectors (", X" lines)

            // [home] activity injectors (", X" lines)
            , app.di.FragmentComponentManager.FragmentEntryPoint

            // [map] activity injectors (", X" lines)

            // [tabs] activity injectors (", X" lines)

            // [links] activity injectors (", X" lines)

            , app.intent.ExternalIntentFirstFragmentFactory.RepositoryHolder

            {
        private final RetainedComponent retained;
        private final Activity activity;

        ActivityC(RetainedComponent retained, Activity activity) {
            this.retained = retained;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                    new ViewModelBuilder());
        }

        @Override
        public void injectActivity(BaseActivity baseActivity) {
            BaseActivityMembersInjector.injectPrefField(baseActivity, tracker);
        }

        // [start] activity inject methods

        // [home] activity inject methods

        // [map] activity inject methods

        // [tabs] activity inject methods

        // [links] activity inject methods

        @Override
        public app.repository.ShareUrlBuilder getRepository() {
            return shareUrlBuilder();
        }


        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment f) {
                    fragment = f;
                    return this;
                }

                @Override
                public FragmentC build() {
                    return new FragmentC(ActivityC.this, fragment);
                }
            };
        }
    }

    /** Fragment level (travel.base.TravelFragmentBase). */
    public final class FragmentC implements ml.c_2, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent
            // [start] fragment injectors (", X" lines)

            // [home] fragment injectors (", X" lines)
            , app.explore.ExploreFragmentComponent, app.explore.recommend.ExploreRecommendComponent
            , explore.ExploreLatestComponent, app.nearby.NearbySpotSearchInjector, app.nearby.ExploreNearbyInjector
            , app.explore2.ExploreAreaInjector, app.search.di.SearchViewInjector, app.filter.FilterFragmentInjector
            , app.filter.FilterAreaDialogInjector, app.filter.FilterArticleProviderDialogInjector
            , app.filter.FilterGenreDialogInjector, app.areatop.AreaTopComponent, app.genre.GenreListComponent
            , app.article.ArticleListInjector, app.favorite.list2.ActivityInjector, app.valrozo.ValroZoGridComponent
            , app.dalrorel.di.DalroRelSpotListInjector, ui.address.injection.AddressPrefectureComponent
            // [map] fragment injectors (", X" lines)

            // [tabs] fragment injectors (", X" lines)

            // [links] fragment injectors (", X" lines)

            , app.article.ArticleFragmentInjector, app.spotdetail.SpotDetailComponent, app.valrozo.ValroZoListComponent
            , app.spot.detail.SpotDetailSummaryFragmentComponent
            , app.article.ArticleSubFragmentInjector, app.article.ArticleDetailInjector
            , app.valrozo.ValroZoScheduleComponent

            {
        private final ActivityC activityComponent;
        private final Fragment fragment;

        FragmentC(ActivityC activityComponent, Fragment fragment) {
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponent.getHiltInternalFactoryFactory();
        }

        // [start] fragment inject methods

        // [home] fragment inject methods
        @Override
        public void injectFragment(app.explore.ExploreFragment exploreFragment) {
            exploreFragment.setAdCreator(adViewFactory());
        }

        @Override
        public void injectExploreRecommend(app.explore.recommend.ExploreRecommendFragment exploreRecommendFragment) {
        }

        @Override
        public void inject(com.sysazo.travel.ui.explore.latest.ArticleListFragment fragment) {
        }

        @Override
        public void injectNearbySpotSearchFragment(com.sysazo.travel.ui.explore.nearby.ExploreNearbyFragment fragment) {
        }

        @Override
        public void injectExploreNearbyFragment(com.sysazo.travel.ui.explore.nearby.NearbySpotSearchFragment fragment) {
        }

        @Override
        public void injectExploreArea(com.sysazo.travel.ui.explore.area.ExploreAreaFragment fragment) {
        }

        @Override
        public void injectFreeWordSearch(com.sysazo.travel.ui.explore.search.FreeWordSearchFragment fragment) {
            fragment.setSnackBarCreator(checkPlanSnackbar());
        }

        @Override
        public void injectFilterFragment(com.sysazo.travel.ui.filter.FilterArticleFragment filterArticleFragment) {
        }

        @Override
        public void injectFilterAreaDialog(com.sysazo.travel.ui.filter.PlanAreaFilterDialogFragment fragment) {
        }

        @Override
        public void injectFilterArticleProviderDialog(com.sysazo.travel.ui.filter.FilterArticleProviderDialog fragment) {
        }

        @Override
        public void injectFilterGenreDialog(com.sysazo.travel.ui.filter.GenreFilterDialogFragment fragment) {
        }

        @Override
        public void inject(app.areatop.AreaTopFragment fragment) {
        }

        @Override
        public void injectGenreList(com.sysazo.travel.ui.genre.GenreNavigation fragment) {
        }

        @Override
        public void injectFragment(com.sysazo.travel.ui.article.ArticleListFragment fragment) {
        }

        @Override
        public void injectActivity(app.favorite.list2.SpotListFragment spotListFragment) {
        }

        @Override
        public void injectGrid(app.valrozo.ValroZoListFragment gridFragment) {
        }

        @Override
        public void injectSpotList(app.dalrorel.di.FreeWordSpotListFragment fragment) {
        }

        @Override
        public void injectPrefecture(com.sysazo.travel.ui.address.AddressSearchListFragment fragment) {
        }
        // [map] fragment inject methods

        // [tabs] fragment inject methods

        // [links] fragment inject methods

        @Override
        public void injectFragment(com.sysazo.travel.ui.article.ArticleDetailFragment fragment) {
            app.article.ArticleMembersInjector.injectSpotList(fragment, adViewFactory());
            app.article.ArticleMembersInjector.injectTags(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectSpotDetail(app.spotdetail.SpotDetailFragment fragment) {
            app.spotdetail.SpotDetailViewModelInjector.injectDependency(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectList(app.valrozo.ValroZoDetailFragment fragment) {
            app.valrozo.ValroZoListFragmentInjector.injectDependency(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectSpotDetailSummary(app.spot.detail.SpotDetailSummaryFragment fragment) {
        }

        @Override
        public void injectFragment(com.sysazo.travel.ui.article.OutsourceArticleFragment fragment) {
        }

        @Override
        public void injectFragment(com.sysazo.travel.ui.article.RelatedSpotListMapFragment fragment) {
            app.article.ArticleDetailMembersInjector.setRelatedSpots(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectSchedule(app.valrozo.ValroZoScheduleFragment fragment) {
        }

    }

    /** Service level (travel.base.TravelServiceBase). */
    public final class ServiceC implements ml.d_2, GeneratedComponent
            // [start] service injectors (", X" lines)

            // [home] service injectors (", X" lines)
            , com.sysazo.travel.intent.service.LoadPickupServiceInjector
            // [map] service injectors (", X" lines)

            // [tabs] service injectors (", X" lines)

            // [links] service injectors (", X" lines)

            {
        private final Service service;

        ServiceC(Service service) {
            this.service = service;
        }

        // [start] service inject methods

        // [home] service inject methods
        @Override
        public void inject(com.sysazo.travel.intent.service.LoadPickupService service) {
            com.sysazo.travel.intent.service.LoadPickupServiceMembersInjector.injectPickupRepository(service, pickupApi());
        }
        // [map] service inject methods

        // [tabs] service inject methods

        // [links] service inject methods

    }

    final class ViewModelBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = lifecycle;
            return this;
        }

        @Override
        public ViewModelC build() {
            return new ViewModelC(savedStateHandle, viewModelLifecycle);
        }
    }

    /** View-model level (travel.base.TravelTrackingBase): the view-model factory map. */
    public final class ViewModelC extends TravelTrackingBase {
        private final SavedStateHandle savedStateHandle;
        private final ViewModelLifecycle viewModelLifecycle;

        ViewModelC(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.savedStateHandle = savedStateHandle;
            this.viewModelLifecycle = viewModelLifecycle;
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            Map<String, Provider<ViewModel>> map = new LinkedHashMap<>();
            map.put(LoginTopViewModelKey.getClassName(), () -> new LoginTopViewModel(userSessionApi(),
                    eventLogRepository(), planTitleContract(), dalroRelApi()));
            map.put(TutorialContainerPageViewModelKey.getViewModelKey(),
                    () -> new TutorialContainerPageViewModel(eventLogRepository()));

            // [start] view models

            // [home] view models
            map.put(app.explore.ExplorePagerViewModelKey.getClassName(),
                    () -> new com.sysazo.travel.ui.explore.ExplorePagerViewModel(userSessionApi(), locationStore(),
                            eventLogRepository(), dalroRelApi(), planMapContract()));
            map.put(app.explore.recommend.ExploreRecommendViewModelKey.name(),
                    () -> new com.sysazo.travel.ui.explore.recommend.ExploreRecommendViewModel(pickupApi(), spotApi(),
                            specialFeatureApi(), eventLogRepository(), new app.util3.NetworkInfo(application),
                            planMapContract()));
            map.put(explore.ExploreLatestViewModelKey.key(),
                    () -> new com.sysazo.travel.ui.explore.latest.ExploreLatestArticleListViewModel(articleApi(),
                            pickupApi(), eventLogRepository(), articlePlanContract(), planMapContract()));
            map.put(app.nearby.ExploreNearbyViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.explore.nearby.ExploreNearbyViewModel(addressApi(), articleApi(),
                            spotApi(), interestLabelRepository(), locationStore(), spotHistoryApi(),
                            eventLogRepository(), planMapContract()));
            map.put(app.nearby.NearbySpotSearchViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.explore.nearby.NearbySpotSearchViewModel(userSessionApi(),
                            spotHistoryApi(), eventLogRepository()));
            map.put(app.explore2.ExploreAreaViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.explore.area.ExploreAreaViewModel(spotRepository(),
                            eventLogRepository(), planMapContract()));
            map.put(app.search.di.FreeWordSearchViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel(spotHistoryApi(),
                            eventLogRepository(), new app.repository.PoiSearchRecorder(application), shareUrlBuilder(),
                            dalroRelApi(), planMapContract()));
            map.put(app.filter.FilterArticleViewModelKey.decodedClassName(),
                    () -> new com.sysazo.travel.ui.filter.FilterArticleViewModel(articleApi(), eventLogRepository()));
            map.put(app.filter.FilterAreaDialogViewModelKey.decodedClassName(),
                    () -> new com.sysazo.travel.ui.filter.FilterAreaDialogViewModel(spotApi(), eventLogRepository()));
            map.put(app.filter.FilterArticleProviderDialogViewModelKey.decodedClassName(),
                    () -> new com.sysazo.travel.ui.filter.FilterArticleProviderDialogViewModel(articleApi(),
                            eventLogRepository()));
            map.put(app.filter.FilterGenreDialogViewModelKey.decodedClassName(),
                    () -> new com.sysazo.travel.ui.filter.FilterGenreDialogViewModel(interestLabelRepository(),
                            eventLogRepository()));
            map.put(app.genre.GenreListViewModelNameResolver.getResolvedClassName(),
                    () -> new com.sysazo.travel.ui.genre.GenreListViewModel(interestLabelRepository()));
            map.put(app.areatop.AreaTopViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.area.top.AreaTopViewModel(addressApi(), interestLabelRepository(),
                            specialFeatureApi(), articleApi(), spotApi(), valroZoApi()));
            map.put(app.article.ArticleListViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.article.ArticleListViewModel(articleApi(), eventLogRepository(),
                            articlePlanContract(), planMapContract()));
            map.put(app.valrozo.ValroZoListViewModelKey.getClassName(),
                    () -> new com.sysazo.travel.ui.valrozo.ValroZoListViewModel(valroZoApi(), eventLogRepository(),
                            new app.collection.ValroZoFavoriteViewModel(valroZoApi(), userSessionApi(),
                                    new app.repository.AppRatingTracker(application), logoutDelegate()),
                            planMapContract()));
            map.put(com.sysazo.travel.ui.feature.FeatureTopViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.feature.FeatureTopViewModel(spotApi(), articleApi(),
                            eventLogRepository()));
            map.put(com.sysazo.travel.ui.genre.top.GenreTopViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.genre.top.GenreTopViewModel(interestLabelRepository(), articleApi(),
                            spotRepository(), eventLogRepository()));
            // [map] view models

            // [tabs] view models

            // [links] view models
            map.put(app.valrozo.ValroZoScheduleViewModelKey.getClassName(),
                    () -> new com.sysazo.travel.ui.valrozo.ValroZoScheduleViewModel(eventLogRepository(), spotSaveDelegate()));
            map.put(app.article.RelatedSpotListMapViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.article.RelatedSpotListMapViewModel(eventLogRepository(),
                            new app.collection.SpotResultViewModel(userSessionApi()), spotSaveDelegate()));
            map.put(app.article.OutsourceArticleViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.article.OutsourceArticleViewModel(articleApi(), articlePlanContract()));
            map.put(app.spot.detail.SpotDetailSummaryViewModelClassName.getClassName(),
                    () -> new com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel(spotApi(), transportApi(),
                            valroZoApi(), eventLogRepository(), shareUrlBuilder(), dalroRelApi(), planMapContract()));
            map.put(com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel(spotApi(), articleApi(),
                            interestLabelRepository(), mynaviHotelApi(), eventLogRepository()));
            map.put(com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewViewModel(userSessionApi(),
                            dalroRelApi(), new app.util3.NetworkInfo(application),
                            new app.collection.DalroRelPushManager(dalroRelApi()), trackingController()));
            map.put(app.article.ArticleDetailViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.article.ArticleDetailViewModel(articleApi(), mynaviHotelApi(),
                            userSessionApi(), eventLogRepository(), articlePlanContract(),
                            new app.collection.SpotResultViewModel(userSessionApi()), spotSaveDelegate()));
            map.put(app.spotdetail.SpotDetailViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.spot.detail.SpotDetailViewModel(spotApi(), addressApi(), transportApi(),
                            eventLogRepository(), new app.collection.SpotResultViewModel(userSessionApi()),
                            spotSaveDelegate(), planMapContract()));
            map.put(app.valrozo.ValroZoDetailViewModelKey.getClassName(),
                    () -> new com.sysazo.travel.ui.valrozo.ValroZoDetailViewModel(valroZoApi(), planRepository(),
                            userSessionApi(), eventLogRepository(), new app.collection.ValroZoFavoriteViewModel(valroZoApi(),
                                    userSessionApi(), new app.repository.AppRatingTracker(application),
                                    logoutDelegate()), planMapContract()));

            return map;
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
