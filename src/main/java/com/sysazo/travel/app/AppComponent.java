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

import app.collection.CollectionCreateViewModel;
import app.collection.CollectionDeleteViewModel;
import app.collection.DalroRelLogStore;
import app.collection.LogoutDelegateImpl;
import app.collection.PlanDeleteDelegateImpl;
import app.collection.PlanDetailContract;
import app.collection.PlanMapContract;
import app.collection.PlanSaveViewModel;
import app.collection.ui.CollectionListInjector;
import app.collection.ui.ViewModelKeys;
import app.common2.AdViewFactory;
import app.common2.CheckPlanSnackbar;
import app.database.module.NetworkModule;
import app.mypage.MyPageComponent;
import app.mypage.MyPagePagerFragment;
import app.mypage.MyPageViewModelKey;
import app.plan.reservation.PlanUseCase;
import app.plan.reservation.ReservationPlanSaver;
import app.repository.AirportApi;
import app.repository.AirportRepositoryImpl;
import app.repository.AppRatingTracker;
import app.repository.CollectionApi;
import app.repository.CollectionRepository;
import app.repository.ReservationRepository;
import app.repository.ReservationRepositoryImpl;
import app.repository.ShortcutApi;
import app.repository.StartupCheckRepository;
import app.repository.TravelLogRepository;
import app.reservation2.ReservationListFragmentInjector;
import app.reservation2.ReservationListFragmentMembersInjector;
import app.reservation2.ReservationListViewModelKeyProvider;
import app.util3.ElsaNexChecker;
import com.sysazo.travel.intent.service.LoadCollectionsService;
import com.sysazo.travel.intent.service.LoadCollectionsServiceInjector;
import com.sysazo.travel.intent.service.LoadCollectionsServiceMembersInjector;
import com.sysazo.travel.intent.service.LoadMyPlansService;
import com.sysazo.travel.intent.service.LoadMyPlansServiceInjector;
import com.sysazo.travel.intent.service.LoadMyPlansServiceMembersInjector;
import com.sysazo.travel.intent.service.LoadMyReservationService;
import com.sysazo.travel.intent.service.LoadMyReservationServiceInjector;
import com.sysazo.travel.intent.service.LoadMyReservationServiceMembersInjector;
import com.sysazo.travel.ui.collection.top.CollectionListFragment;
import com.sysazo.travel.ui.collection.top.CollectionListViewModel;
import com.sysazo.travel.ui.mypage.MyPagePagerViewModel;
import com.sysazo.travel.ui.mypage.favorite.MyPageFavoriteFragment;
import com.sysazo.travel.ui.plan.top.PlanListFragment;
import com.sysazo.travel.ui.plan.top.PlanListPagerFragment;
import com.sysazo.travel.ui.plan.top.PlanListPagerViewModel;
import com.sysazo.travel.ui.plan.top.PlanListViewModel;
import com.sysazo.travel.ui.reservation.list.ReservationListFragment;
import com.sysazo.travel.ui.reservation.list.ReservationListViewModel;
import com.sysazo.travel.ui.reservation.top.ReservationTopViewModel;
import feature.reservation.ReservationComponent;
import feature.reservation.ReservationTopFragment;
import feature.reservation.ReservationViewModelKey;
import mypage.favorite.injection.MyPageFavoriteComponent;
import telraro.PlanListContentInjector;
import telraro.PlanListContentMembersInjector;
import telraro.PlanListFragmentInjector;
import telraro.PlanListPagerViewModelKey;
import telraro.PlanListViewModelKey;
import app.favorite.list.FavoriteListComponent;
import app.favorite.list.FavoriteListFragment;
import app.favorite.list.FavoriteListMembersInjector;
import app.favorite.list.FavoriteListViewModelKey;
import com.sysazo.travel.ui.favorite.FavoriteListViewModel;
import favorite.article.SavedArticleListComponent;
import favorite.article.SavedArticleListViewModelKey;
import com.sysazo.travel.ui.favorite.article.SavedArticleListFragment;
import com.sysazo.travel.ui.favorite.article.SavedArticleListViewModel;
import app.base.SavedSpotListFragmentInjector;
import app.base.SpotListFragmentInjector;
import app.base.SavedSpotListFragmentMembersInjector;
import app.base.SavedSpotListViewModelKey;
import app.base.SavedSpotListMapViewModelKey;
import com.sysazo.travel.ui.favorite.spot.SavedSpotListFragment;
import com.sysazo.travel.ui.favorite.spot.SavedSpotMapFragment;
import com.sysazo.travel.ui.favorite.spot.SavedSpotListViewModel;
import com.sysazo.travel.ui.favorite.spot.SavedSpotListMapViewModel;
import app.favorite.valrozo.SavedValroZoListInjector;
import app.favorite.valrozo.SavedValroZoListViewModelKey;
import com.sysazo.travel.ui.favorite.valrozo.SavedValroZoListFragment;
import com.sysazo.travel.ui.favorite.valrozo.SavedValroZoListViewModel;
import app.collection.SpotResultViewModel;
import app.collection.ValroZoFavoriteViewModel;
import app.repository.ShareUrlBuilder;
import app.repository.FeedbackRepositoryImpl;
import collection.edit.EditCollectionComponent;
import collection.edit.EditCollectionFragment;
import collection.edit.EditCollectionViewModelKey;
import com.sysazo.travel.ui.collection.edit.EditCollectionViewModel;
import app.collection.GallaNoViewModel;
import app.settings2.GeneralInfoInjector;
import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModelKey;
import com.sysazo.travel.ui.mypage.settings.SettingsViewModel;
import app.collection.DalroRelPushManager;
import app.database.module.AppModule;
import app.repository.ArticleApi;
import app.repository.SpotRepository;
import app.repository.SpotRepositoryImpl;
import app.repository.SavedArticleRepositoryImpl;
import app.repository.InitialCheckRepository;
import app.repository.ValroZoRepositoryImpl;
import mypage.favorite.injection.MyPageFavoriteViewModelKey;
import com.sysazo.travel.ui.mypage.favorite.MyPageFavoriteViewModel;
import mypage.reservation.MyPageReservationListFragmentInjector;
import mypage.reservation.MyPageReservationListFragmentMembersInjector;
import mypage.reservation.MyPageReservationListViewModelKey;
import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment;
import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListViewModel;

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

    // [tabs] singletons and singleton inject methods
    private final NetworkModule networkModule = new NetworkModule();
    private final AppModule appModule = new AppModule();
    private InMemoryAppDatabase inMemoryAppDatabase;
    private DiskCacheAppDatabase diskCacheAppDatabase;
    private ArticleApi articleRepository;
    private SpotRepository spotRepository;
    private app.repository.SpotApi spotApi;
    private InitialCheckRepository initialCheckRepository;
    private CollectionApi collectionApi;
    private ReservationRepository reservationRepository;
    private PlanUseCase planUseCase;
    private AirportApi airportApi;
    private ShortcutApi shortcutApi;
    private app.repository.ValroZoApi valroZoApi;
    private AdViewFactory adViewFactory;
    private OkHttpClient okHttpClient;
    private ShareUrlBuilder shareUrlBuilder;
    private CheckPlanSnackbar checkPlanSnackbar;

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

    /** The @Binds of PlanDetailContract, the logout delegate (unscoped: each holds its own state). */
    public PlanDetailContract planDetailContract() {
        return new LogoutDelegateImpl(userSessionApi(), planPushUseCase());
    }

    /** The @Binds of app.repository.ArticleApi (a singleton). */
    public synchronized ArticleApi articleRepository() {
        if (articleRepository == null) {
            articleRepository = new SavedArticleRepositoryImpl(application, networkModule.provideArticleApi(retrofit()),
                    databaseModule.provideSavedArticleDao(inMemoryAppDatabase()), planDetailContract());
        }
        return articleRepository;
    }

    /** The @Binds of SpotRepository, with AppModule.provideDispatcher (a singleton). */
    public synchronized SpotRepository spotRepository() {
        if (spotRepository == null) {
            spotRepository = new SpotRepositoryImpl(application, networkModule.provideSpotApi(retrofit()),
                    databaseModule.provideSavedSpotRepository(inMemoryAppDatabase()),
                    databaseModule.provideCollectionRepository(diskCacheAppDatabase()), planDetailContract(),
                    appModule.provideDispatcher());
        }
        return spotRepository;
    }

    /** The @Binds of app.repository.SpotApi over SpotRepository (a singleton). */
    public synchronized app.repository.SpotApi spotApi() {
        if (spotApi == null) {
            spotApi = new app.repository.SpotApiImpl(spotRepository());
        }
        return spotApi;
    }

    /** The @Binds of InitialCheckRepository (a singleton). */
    public synchronized InitialCheckRepository initialCheckRepository() {
        if (initialCheckRepository == null) {
            initialCheckRepository = new StartupCheckRepository(application,
                    networkModule.provideInitialCheckApi(retrofit()));
        }
        return initialCheckRepository;
    }

    /** The @Binds of CollectionApi (a singleton) over the collection API and the cached collections. */
    public synchronized CollectionApi collectionApi() {
        if (collectionApi == null) {
            collectionApi = new CollectionRepository(application, networkModule.provideCollectionApi(retrofit()),
                    databaseModule.provideCollectionRepository(diskCacheAppDatabase()), planDetailContract());
        }
        return collectionApi;
    }

    /** The @Binds of ReservationRepository, with AppModule.provideDispatcher (a singleton). */
    public synchronized ReservationRepository reservationRepository() {
        if (reservationRepository == null) {
            reservationRepository = new ReservationRepositoryImpl(application,
                    databaseModule.provideReservationDao(inMemoryAppDatabase()),
                    networkModule.provideReservationApi(retrofit()), planRepository(), planDetailContract(),
                    appModule.provideDispatcher());
        }
        return reservationRepository;
    }

    /** The @Binds of PlanUseCase (a singleton). */
    public synchronized PlanUseCase planUseCase() {
        if (planUseCase == null) {
            planUseCase = new ReservationPlanSaver(application, planRepository(), userSessionApi(), reservationRepository());
        }
        return planUseCase;
    }

    /** The @Binds of AirportApi (a singleton) over the airport table DatabaseModule provides. */
    public synchronized AirportApi airportApi() {
        if (airportApi == null) {
            airportApi = new AirportRepositoryImpl(application, networkModule.provideAirportApi(retrofit()),
                    databaseModule.provideAirportRepository(inMemoryAppDatabase()));
        }
        return airportApi;
    }

    /** The @Binds of ShortcutApi over NetworkModule.provideDalroRelApi (a singleton). */
    public synchronized ShortcutApi shortcutApi() {
        if (shortcutApi == null) {
            shortcutApi = new TravelLogRepository(networkModule.provideDalroRelApi(new OkHttpClient()));
        }
        return shortcutApi;
    }

    /** The @Binds of PlanMapContract (unscoped). */
    public PlanMapContract planMapContract() {
        return new DalroRelLogStore(dalroRelApi(), shortcutApi(), userSessionApi(), trackingController());
    }

    /** The @Binds of app.repository.ValroZoApi over the saved model plans (a singleton). */
    public synchronized app.repository.ValroZoApi valroZoApi() {
        if (valroZoApi == null) {
            valroZoApi = new ValroZoRepositoryImpl(networkModule.provideValroZoApi(retrofit()),
                    databaseModule.provideSavedValroZoDao(inMemoryAppDatabase()));
        }
        return valroZoApi;
    }

    /** NetworkModule.provideOkHttpClient with its cache and plugin config (a singleton). */
    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = networkModule.provideOkHttpClient(application, networkModule.provideHttpCache(application),
                    networkModule.provideNetworkFlipperPlugin());
        }
        return okHttpClient;
    }

    /** The feedback repository over NetworkModule.provideFeedbackApi (a singleton). */
    public synchronized ShareUrlBuilder shareUrlBuilder() {
        if (shareUrlBuilder == null) {
            shareUrlBuilder = new FeedbackRepositoryImpl(networkModule.provideFeedbackApi(okHttpClient()),
                    prefTreasureDataStorage(), application, appModule.provideDispatcher());
        }
        return shareUrlBuilder;
    }

    /** AppModule.provideStorageHelper (a singleton). */
    public synchronized AdViewFactory adViewFactory() {
        if (adViewFactory == null) {
            adViewFactory = appModule.provideStorageHelper(application);
        }
        return adViewFactory;
    }

    /** AppModule.provideDeviceHelper (a singleton). */
    public synchronized CheckPlanSnackbar checkPlanSnackbar() {
        if (checkPlanSnackbar == null) {
            checkPlanSnackbar = appModule.provideDeviceHelper(application);
        }
        return checkPlanSnackbar;
    }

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

            // [tabs] fragment injectors (", X" lines)
            , PlanListContentInjector, PlanListFragmentInjector, CollectionListInjector, ReservationComponent
            , ReservationListFragmentInjector, MyPageComponent, MyPageFavoriteComponent, MyPageReservationListFragmentInjector
            , EditCollectionComponent, GeneralInfoInjector, FavoriteListComponent, SavedArticleListComponent
            , SavedSpotListFragmentInjector, SavedValroZoListInjector, SpotListFragmentInjector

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

        // [tabs] fragment inject methods
        @Override
        public void injectPlanListContent(PlanListPagerFragment fragment) {
            PlanListContentMembersInjector.injectElsaNexUtils(fragment, new ElsaNexChecker(application));
            PlanListContentMembersInjector.injectRequestHandler(fragment, adViewFactory());
        }

        @Override
        public void injectPlanListFragment(PlanListFragment fragment) {
        }

        @Override
        public void inject(CollectionListFragment fragment) {
        }

        @Override
        public void inject(ReservationTopFragment fragment) {
        }

        @Override
        public void injectReservationListFragment(ReservationListFragment fragment) {
            ReservationListFragmentMembersInjector.injectFactory(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectFragment(MyPagePagerFragment fragment) {
        }

        @Override
        public void injectFavoriteFragment(MyPageFavoriteFragment fragment) {
        }

        @Override
        public void inject(EditCollectionFragment fragment) {
        }

        @Override
        public void injectFragment(SettingsFragment fragment) {
        }

        @Override
        public void injectFragment(FavoriteListFragment fragment) {
            FavoriteListMembersInjector.injectMembers(fragment, checkPlanSnackbar());
        }

        @Override
        public void inject(SavedArticleListFragment fragment) {
        }

        @Override
        public void injectSavedSpotListFragment(SavedSpotListFragment fragment) {
        }

        @Override
        public void inject(SavedValroZoListFragment fragment) {
        }

        @Override
        public void injectSpotListFragment(SavedSpotMapFragment fragment) {
            SavedSpotListFragmentMembersInjector.injectSpotFactory(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectFragment(MyPageReservationListFragment fragment) {
            MyPageReservationListFragmentMembersInjector.injectViewModelFactory(fragment, checkPlanSnackbar());
        }


        // [links] fragment inject methods

    }

    /** Service level (travel.base.TravelServiceBase). */
    public final class ServiceC implements ml.d_2, GeneratedComponent
            // [start] service injectors (", X" lines)

            // [home] service injectors (", X" lines)

            // [map] service injectors (", X" lines)

            // [tabs] service injectors (", X" lines)
            , LoadMyPlansServiceInjector, LoadMyReservationServiceInjector, LoadCollectionsServiceInjector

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
        @Override
        public void inject(LoadMyPlansService service) {
            LoadMyPlansServiceMembersInjector.injectAccountRepository(service, userSessionApi());
            LoadMyPlansServiceMembersInjector.injectPlanPushUseCase(service, planPushUseCase());
            LoadMyPlansServiceMembersInjector.injectPlanRepository(service, planRepository());
        }

        @Override
        public void inject(LoadMyReservationService service) {
            LoadMyReservationServiceMembersInjector.injectAccountRepository(service, userSessionApi());
            LoadMyReservationServiceMembersInjector.injectReservationRepository(service, reservationRepository());
        }

        @Override
        public void inject(LoadCollectionsService service) {
            LoadCollectionsServiceMembersInjector.injectAccountRepository(service, userSessionApi());
            LoadCollectionsServiceMembersInjector.injectCollectionRepository(service, collectionApi());
        }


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

            // [tabs] view models
            map.put(PlanListPagerViewModelKey.key(), () -> new PlanListPagerViewModel(userSessionApi(),
                    collectionApi(), planRepository(), new AppRatingTracker(application), eventLogRepository()));
            map.put(PlanListViewModelKey.key(), () -> new PlanListViewModel(planUseCase(), planPushUseCase(),
                    planRepository(), userSessionApi(), eventLogRepository(),
                    new PlanDeleteDelegateImpl(planRepository(), userSessionApi(), planPushUseCase()),
                    new PlanSaveViewModel(planRepository(), planDetailContract())));
            map.put(ViewModelKeys.viewModelKey(), () -> new CollectionListViewModel(collectionApi(), userSessionApi(),
                    eventLogRepository(), new CollectionCreateViewModel(collectionApi(), planDetailContract()),
                    new CollectionDeleteViewModel(collectionApi(), planDetailContract())));
            map.put(ReservationViewModelKey.provide(), () -> new ReservationTopViewModel(userSessionApi(),
                    reservationRepository(), airportApi(), eventLogRepository(), planDetailContract(), planMapContract()));
            map.put(ReservationListViewModelKeyProvider.getViewModelKey(), () -> new ReservationListViewModel(
                    planUseCase(), planRepository(), reservationRepository(), userSessionApi(), eventLogRepository()));
            map.put(MyPageViewModelKey.getViewModelKey(), () -> new MyPagePagerViewModel(userSessionApi(),
                    initialCheckRepository(), eventLogRepository(), planMapContract()));
            map.put(MyPageFavoriteViewModelKey.getViewModelKey(), () -> new MyPageFavoriteViewModel(userSessionApi(),
                    articleRepository(), spotApi(), valroZoApi(), eventLogRepository()));
            map.put(EditCollectionViewModelKey.getKey(), () -> new EditCollectionViewModel(collectionApi(),
                    userSessionApi(), new GallaNoViewModel(collectionApi(), userSessionApi(), planDetailContract()),
                    eventLogRepository()));
            map.put(SettingsViewModelKey.getKey(), () -> new SettingsViewModel(userSessionApi(), planRepository(),
                    shareUrlBuilder(), planDetailContract(), trackingController(), eventLogRepository(), dalroRelApi(),
                    new DalroRelPushManager(dalroRelApi()), planMapContract()));
            map.put(FavoriteListViewModelKey.getKey(), () -> new FavoriteListViewModel(eventLogRepository()));
            map.put(SavedArticleListViewModelKey.getKey(), () -> new SavedArticleListViewModel(articleRepository(),
                    userSessionApi(), eventLogRepository()));
            map.put(SavedSpotListViewModelKey.getSavedSpotListViewModelKey(), () -> new SavedSpotListViewModel(spotApi(),
                    userSessionApi(), eventLogRepository(), new SpotResultViewModel(userSessionApi())));
            map.put(SavedSpotListMapViewModelKey.getSavedSpotListMapViewModelKey(), () -> new SavedSpotListMapViewModel(
                    spotApi(), userSessionApi(), eventLogRepository(), new SpotResultViewModel(userSessionApi())));
            map.put(SavedValroZoListViewModelKey.key(), () -> new SavedValroZoListViewModel(valroZoApi(),
                    eventLogRepository(), new ValroZoFavoriteViewModel(valroZoApi(), userSessionApi(),
                            new AppRatingTracker(application), planDetailContract())));
            map.put(MyPageReservationListViewModelKey.getViewModelKey(), () -> new MyPageReservationListViewModel(
                    planUseCase(), userSessionApi(), reservationRepository(), eventLogRepository()));

            // [links] view models

            return map;
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
