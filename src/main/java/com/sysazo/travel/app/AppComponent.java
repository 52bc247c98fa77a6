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
import app.common2.CheckPlanSnackbar;
import app.collection.LogoutDelegateImpl;
import app.collection.PlanDetailContract;
import app.database.module.AppModule;
import app.map.HomeEditMapComponent;
import app.map.HomeEditMapFragment;
import app.map.MapComponent;
import app.map.MapTopFragment;
import app.map.MapTopViewModelKey;
import app.mapsearch.result.ArticleListFragment;
import app.mapsearch.result.HiltMapSearchInjector;
import app.mapsearch.result.HiltMapSearchListInjector;
import app.mapsearch.result.MapSearchResultFragment;
import app.mapsearch.result.MapSearchResultFragmentInjector;
import app.mapsearch.result.SpotListFragment;
import app.repository.AddressApi;
import app.repository.AddressRepositoryImpl;
import app.repository.AddressSaveApi;
import app.repository.HomeRepositoryImpl;
import app.repository.SpotRepository;
import app.repository.SpotRepositoryImpl;
import app.plan.SelectPlanInjector;
import app.plan.SelectPlanViewModelKey;
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment;
import com.sysazo.travel.ui.plan.SelectPlanViewModel;
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment;
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveViewModel;
import spot.SelectWhereToSaveComponent;
import spot.SelectWhereToSaveViewModelKey;
import com.sysazo.travel.ui.address.AddressListFragment;
import com.sysazo.travel.ui.address.AddressListViewModel;
import com.sysazo.travel.ui.address.AddressPrefectureListFragment;
import com.sysazo.travel.ui.address.AddressPrefectureListViewModel;
import com.sysazo.travel.ui.address.AddressSearchFragment;
import com.sysazo.travel.ui.address.AddressSearchListFragment;
import com.sysazo.travel.ui.address.AddressSearchListViewModel;
import com.sysazo.travel.ui.address.AddressSearchViewModel;
import ui.address.injection.AddressListComponent;
import ui.address.injection.AddressListFieldInjector;
import ui.address.injection.AddressListViewModelKey;
import ui.address.injection.AddressPrefectureComponent;
import ui.address.injection.AddressPrefectureListViewModelKey;
import ui.address.injection.AddressSearchComponent;
import ui.address.injection.AddressSearchListComponent;
import ui.address.injection.AddressSearchListViewModelKey;
import ui.address.injection.AddressSearchViewModelKey;
import app.collection.ArticleFavoriteViewModel;
import app.collection.DalroRelLogStore;
import app.collection.ObmeNixContract;
import app.collection.PlanMapContract;
import app.collection.SpotResultViewModel;
import app.collection.SpotSaveViewModel;
import app.map.MapTopViewModelKeyProvider;
import app.mapsearch.result.MapSearchResultViewModelKey;
import app.repository.AppRatingTracker;
import app.repository.ArticleApi;
import app.repository.CollectionApi;
import app.repository.CollectionRepository;
import app.repository.InterestLabelRepository;
import app.repository.InterestLabelRepositoryFactory;
import app.repository.SavedArticleRepositoryImpl;
import app.repository.ShortcutApi;
import app.repository.TravelLogRepository;
import com.sysazo.travel.ui.map.MapTopViewModel;
import com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel;
import app.repository.FeedbackRepositoryImpl;
import app.repository.PoiSearchRecorder;
import app.repository.SearchHistoryRepositoryImpl;
import app.repository.ShareUrlBuilder;
import app.repository.SpotApi;
import app.repository.SpotApiImpl;
import app.database.module.NetworkModule;
import com.sysazo.travel.ui.map.search.MapSearchSettingsViewModel;
import searchui.SettingsViewModelKey;
import com.sysazo.travel.map.dialog.fragment.AbstractMapDialogFragment;
import com.sysazo.travel.map.dialog.fragment.AbstractMapDialogFragment_GeneratedInjector;
import com.sysazo.travel.map.dialog.fragment.AbstractMapDialogFragment_MembersInjector;
import com.sysazo.travel.ui.map.HomeEditMapViewModel;
import com.sysazo.travel.ui.map.search.MapSearchDistanceSettingsFragment;
import com.sysazo.travel.ui.map.search.MapSearchDistanceSettingsViewModel;
import com.sysazo.travel.ui.map.search.MapSearchHotelSettingViewModel;
import com.sysazo.travel.ui.map.search.MapSearchRangeSettingsFragment;
import com.sysazo.travel.ui.map.search.MapSearchRangeSettingsViewModel;
import com.sysazo.travel.ui.map.search.SearchSettingsFragment;
import searchui.DistanceSettingsViewModelKey;
import searchui.HotelSearchComponent;
import searchui.HotelSettingViewModelKey;
import searchui.MapSearchHotelSettingFragment;
import searchui.SearchComponent;
import searchui.SearchResultComponent;
import searchui.SearchSortComponent;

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

    // [map] singletons and singleton inject methods
    private InMemoryAppDatabase inMemoryAppDatabase;
    private DiskCacheAppDatabase diskCacheAppDatabase;
    private CheckPlanSnackbar checkPlanSnackbar;
    private SpotRepository spotRepository;
    private AddressApi addressApi;
    private ShareUrlBuilder shareUrlBuilder;
    private CollectionApi collectionApi;
    private InterestLabelRepository interestLabelRepository;
    private ArticleApi articleApi;
    private ShortcutApi shortcutApi;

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

    /** AppModule.provideDeviceHelper (a singleton). */
    public synchronized CheckPlanSnackbar checkPlanSnackbar() {
        if (checkPlanSnackbar == null) {
            checkPlanSnackbar = new AppModule().provideDeviceHelper(application);
        }
        return checkPlanSnackbar;
    }

    /** The @Binds of PlanDetailContract, the logout delegate (unscoped). */
    public PlanDetailContract logoutDelegate() {
        return new LogoutDelegateImpl(userSessionApi(), planPushUseCase());
    }

    /** SpotRepositoryImpl over NetworkModule.provideSpotApi and DatabaseModule's DAOs (a singleton). */
    public synchronized SpotRepository spotRepository() {
        if (spotRepository == null) {
            spotRepository = new SpotRepositoryImpl(application, retrofit().create(app.api.SpotApi.class),
                    databaseModule.provideSavedSpotRepository(inMemoryAppDatabase()),
                    databaseModule.provideCollectionRepository(diskCacheAppDatabase()), logoutDelegate(),
                    Dispatchers.getIO());
        }
        return spotRepository;
    }

    /** SpotApiImpl, the screens' SpotApi over SpotRepository. */
    public SpotApi spotApi() {
        return new SpotApiImpl(spotRepository());
    }

    /** AddressRepositoryImpl over NetworkModule.provideAddressApi (a singleton). */
    public synchronized AddressApi addressApi() {
        if (addressApi == null) {
            addressApi = new AddressRepositoryImpl(application, retrofit().create(app.api.AddressApi.class),
                    spotRepository());
        }
        return addressApi;
    }

    /** FeedbackRepositoryImpl over NetworkModule.provideFeedbackApi (a singleton). */
    public synchronized ShareUrlBuilder shareUrlBuilder() {
        if (shareUrlBuilder == null) {
            shareUrlBuilder = new FeedbackRepositoryImpl(new NetworkModule().provideFeedbackApi(new OkHttpClient()),
                    prefTreasureDataStorage(), application, Dispatchers.getIO());
        }
        return shareUrlBuilder;
    }

    /** HomeRepositoryImpl over NetworkModule.provideHomeApi. */
    public AddressSaveApi addressSaveApi() {
        return new HomeRepositoryImpl(retrofit().create(app.api.HomeAreaApi.class));
    }

    /** CollectionRepository over NetworkModule.provideCollectionApi (a singleton). */
    public synchronized CollectionApi collectionApi() {
        if (collectionApi == null) {
            collectionApi = new CollectionRepository(application, retrofit().create(app.api.CollectionApi.class),
                    databaseModule.provideCollectionRepository(diskCacheAppDatabase()), logoutDelegate());
        }
        return collectionApi;
    }

    /** InterestLabelRepositoryImpl over NetworkModule.provideInterestLabelApi (a singleton). */
    public synchronized InterestLabelRepository interestLabelRepository() {
        if (interestLabelRepository == null) {
            interestLabelRepository = InterestLabelRepositoryFactory.create(application,
                    retrofit().create(app.api.InterestLabelApi.class));
        }
        return interestLabelRepository;
    }

    /** SavedArticleRepositoryImpl over NetworkModule.provideArticleApi (a singleton). */
    public synchronized ArticleApi articleApi() {
        if (articleApi == null) {
            articleApi = new SavedArticleRepositoryImpl(application, retrofit().create(app.api.ArticleApi.class),
                    databaseModule.provideSavedArticleDao(inMemoryAppDatabase()), logoutDelegate());
        }
        return articleApi;
    }

    /** TravelLogRepository over NetworkModule.provideDalroRelApi (a singleton). */
    public synchronized ShortcutApi shortcutApi() {
        if (shortcutApi == null) {
            shortcutApi = new TravelLogRepository(new NetworkModule().provideDalroRelApi(new OkHttpClient()));
        }
        return shortcutApi;
    }

    /** The @Binds of PlanMapContract (unscoped). */
    public PlanMapContract planMapContract() {
        return new DalroRelLogStore(dalroRelApi(), shortcutApi(), userSessionApi(), trackingController());
    }

    /** The spot save delegate the map view models hand their favourites to (unscoped). */
    ObmeNixContract spotSaveDelegate() {
        return new SpotSaveViewModel(spotRepository(), collectionApi(), userSessionApi(), new AppRatingTracker(application),
                logoutDelegate(), dalroRelApi());
    }

    // [tabs] singletons and singleton inject methods

    // [links] singletons and singleton inject methods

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

            // [map] activity injectors (", X" lines)

            // [tabs] activity injectors (", X" lines)

            // [links] activity injectors (", X" lines)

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

            // [map] fragment injectors (", X" lines)
            , HomeEditMapComponent, MapComponent, MapSearchResultFragmentInjector, HiltMapSearchInjector,
            HiltMapSearchListInjector, SearchSortComponent, SearchResultComponent, SearchComponent,
            HotelSearchComponent, AbstractMapDialogFragment_GeneratedInjector, AddressSearchListComponent,
            AddressSearchComponent, AddressPrefectureComponent, AddressListComponent, SelectWhereToSaveComponent,
            SelectPlanInjector

            // [tabs] fragment injectors (", X" lines)

            // [links] fragment injectors (", X" lines)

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

        // [map] fragment inject methods
        @Override
        public void injectHomeEditMap(MapTopFragment fragment) {
            app.map.HomeEditMapMembersInjector.injectFields(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectMap(HomeEditMapFragment fragment) {
        }

        @Override
        public void injectResult(MapSearchResultFragment fragment) {
            app.mapsearch.result.MapSearchResultMembersInjector.injectField(fragment, checkPlanSnackbar());
        }

        @Override
        public void inject(ArticleListFragment fragment) {
        }

        @Override
        public void injectList(SpotListFragment fragment) {
        }

        @Override
        public void injectSortFragment(SearchSettingsFragment fragment) {
        }

        @Override
        public void injectResultFragment(MapSearchRangeSettingsFragment fragment) {
        }

        @Override
        public void injectSearchFragment(MapSearchDistanceSettingsFragment fragment) {
        }

        @Override
        public void injectHotelSearchFragment(MapSearchHotelSettingFragment fragment) {
        }

        @Override
        public void injectAbstractMapDialogFragment(AbstractMapDialogFragment fragment) {
            AbstractMapDialogFragment_MembersInjector.injectEventLogRepository(fragment, eventLogRepository());
        }

        @Override
        public void injectSearchList(AddressSearchFragment fragment) {
            AddressListFieldInjector.injectDependency(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectSearch(AddressPrefectureListFragment fragment) {
        }

        @Override
        public void injectPrefecture(AddressSearchListFragment fragment) {
        }

        @Override
        public void injectAddressList(AddressListFragment fragment) {
        }

        @Override
        public void inject(SelectWhereToSaveDialogFragment fragment) {
        }

        @Override
        public void inject(SelectPlanDialogFragment fragment) {
        }

        // [tabs] fragment inject methods

        // [links] fragment inject methods

    }

    /** Service level (travel.base.TravelServiceBase). */
    public final class ServiceC implements ml.d_2, GeneratedComponent
            // [start] service injectors (", X" lines)

            // [home] service injectors (", X" lines)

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

            // [map] view models
            map.put(MapTopViewModelKey.name(), () -> new HomeEditMapViewModel(addressSaveApi(), addressApi(),
                    userSessionApi(), eventLogRepository()));
            map.put(MapSearchRangeSettingsViewModel.class.getName(), () -> new MapSearchRangeSettingsViewModel(addressApi()));
            map.put(DistanceSettingsViewModelKey.getDistanceSettingsViewModelKey(), MapSearchDistanceSettingsViewModel::new);
            map.put(HotelSettingViewModelKey.getHotelSettingViewModelKey(),
                    () -> new MapSearchHotelSettingViewModel(spotRepository()));
            map.put(SettingsViewModelKey.getSettingsViewModelKey(), () -> new MapSearchSettingsViewModel(
                    new SearchHistoryRepositoryImpl(databaseModule.provideSearchWordHistoryDao(diskAppDatabase()),
                            databaseModule.provideNearbyCenterHistoryDao(diskAppDatabase()),
                            databaseModule.provideMapSearchWordHistoryDao(diskAppDatabase())),
                    spotApi(), eventLogRepository(), new PoiSearchRecorder(application), shareUrlBuilder()));
            map.put(MapTopViewModelKeyProvider.name(), () -> new MapTopViewModel(planRepository(),
                    interestLabelRepository(), addressApi(), collectionApi(), userSessionApi(), eventLogRepository(),
                    new SpotResultViewModel(userSessionApi()), spotSaveDelegate(), planMapContract()));
            map.put(MapSearchResultViewModelKey.getViewModelKey(), () -> new MapSearchResultViewModel(spotRepository(),
                    articleApi(), addressApi(), planRepository(), collectionApi(), shareUrlBuilder(), eventLogRepository(),
                    new SpotResultViewModel(userSessionApi()), spotSaveDelegate(), new ArticleFavoriteViewModel(articleApi(),
                    userSessionApi(), new AppRatingTracker(application), logoutDelegate())));
            map.put(AddressSearchViewModelKey.getViewModelKey(), () -> new AddressSearchViewModel(eventLogRepository()));
            map.put(AddressPrefectureListViewModelKey.getViewModelKey(),
                    () -> new AddressPrefectureListViewModel(addressApi()));
            map.put(AddressListViewModelKey.getViewModelKey(),
                    () -> new AddressListViewModel(addressApi(), eventLogRepository()));
            map.put(AddressSearchListViewModelKey.getViewModelKey(), () -> new AddressSearchListViewModel(addressApi(),
                    new SpotResultViewModel(userSessionApi()), spotSaveDelegate(), eventLogRepository(),
                    planMapContract()));
            map.put(SelectWhereToSaveViewModelKey.key(),
                    () -> new SelectWhereToSaveViewModel(collectionApi(), spotApi(), userSessionApi()));
            map.put(SelectPlanViewModelKey.key(),
                    () -> new SelectPlanViewModel(planRepository(), userSessionApi(), eventLogRepository()));

            // [tabs] view models

            // [links] view models

            return map;
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
