/*
 * Builds the app's object graph by hand. Shared services come from synchronized getters on this
 * outer class that test a field and fill it once. The first caller therefore pays for the whole
 * chain beneath; userSessionApi, for example, pulls in retrofit, okHttpClient and three databases.
 * The inner retained, activity, fragment, service and view-model components hold little more than
 * their owner and call back into those getters, so every scope sees the same shared objects. View
 * models come from a string-keyed map of providers whose lambdas reach the getters only when a
 * view model is created, while helpers such as logoutDelegate return a new object on each call.
 */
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
import com.sysazo.travel.intent.service.AutoLoginService;
import com.sysazo.travel.intent.service.AutoLoginServiceInjector;
import com.sysazo.travel.intent.service.AutoLoginServiceMembersInjector;
import com.sysazo.travel.intent.service.InitialCheckService;
import com.sysazo.travel.intent.service.InitialCheckServiceInjector;
import com.sysazo.travel.intent.service.InitialCheckServiceMembersInjector;
import com.sysazo.travel.intent.service.PreLoadAirportListService;
import com.sysazo.travel.intent.service.PreLoadAirportListServiceInjector;
import com.sysazo.travel.intent.service.PreLoadAirportListServiceMembersInjector;
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListService;
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListServiceInjector;
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListServiceMembersInjector;
import com.sysazo.travel.intent.service.LoadSavedArticleIdListService;
import com.sysazo.travel.intent.service.LoadSavedArticleIdListServiceInjector;
import com.sysazo.travel.intent.service.LoadSavedArticleIdListServiceMembersInjector;
import com.sysazo.travel.intent.service.LoadSavedModelPlansService;
import com.sysazo.travel.intent.service.LoadSavedModelPlansServiceInjector;
import com.sysazo.travel.intent.service.LoadSavedModelPlansServiceMembersInjector;
import com.sysazo.travel.firebase.TravelFirebaseMessagingService;
import com.sysazo.travel.firebase.TravelFirebaseMessagingServiceInjector;
import com.sysazo.travel.firebase.TravelFirebaseMessagingServiceMembersInjector;
import com.sysazo.travel.ui.BaseActivity;
import com.sysazo.travel.ui.BaseActivityInjector;
import com.sysazo.travel.ui.BaseActivityMembersInjector;
import com.sysazo.travel.ui.BottomNavigationActivity;
import com.sysazo.travel.ui.BottomNavigationActivityInjector;
import com.sysazo.travel.ui.BottomNavigationViewModel;
import com.sysazo.travel.ui.BottomNavigationViewModelKey;
import com.sysazo.travel.ui.OpeningDialogFragment;
import com.sysazo.travel.ui.OpeningDialogViewModel;
import com.sysazo.travel.ui.OpeningDialogViewModelKeyProvider;
import com.sysazo.travel.ui.login.LoginTopFragment;
import com.sysazo.travel.ui.login.SeamlessLoginFragment;
import com.sysazo.travel.ui.login.SeamlessLoginViewModel;
import com.sysazo.travel.ui.survey.SurveyViewModel;
import com.sysazo.travel.ui.tutorial.TutorialPageViewModel;
import com.sysazo.travel.ui.top.MainActivity;
import com.sysazo.travel.ui.top.MainActivityInjector;
import com.sysazo.travel.ui.top.MainActivity_MembersInjector;
import com.sysazo.travel.ui.top.MainViewModel;
import com.sysazo.travel.ui.top.MainViewModelKey;
import com.sysazo.travel.ui.login.LoginTopViewModel;
import com.sysazo.travel.ui.tutorial.TutorialContainerPageViewModel;

import app.alarm.AlarmScheduler;
import app.api.LoginApi;
import app.api.PlanApi;
import app.api.RouteApi;
import app.collection.DalroRelPushManager;
import app.login.LoginTopFragmentComponent;
import app.login.SeamlessLoginFragmentComponent;
import app.login.SeamlessLoginViewModelKey;
import app.ui.hilt.AltUiFragmentInjector;
import app.ui.hilt.AltUiFragmentInjectorTarget;
import app.ui.hilt.FragmentInjectorTarget;
import app.ui.hilt.SurveyViewModelKeyProvider;
import app.ui.hilt.UiFragmentInjector;
import app.ui.hilt.UiFragmentInjectorTarget;
import app.collection.LogoutDelegateImpl;
import app.collection.PlanDetailContract;
import app.database.module.AppModule;
import app.database.module.DatabaseModule;
import app.database.module.NetworkModule;
import app.intent.IntentHandler;
import app.repository.AddressApi;
import app.repository.AddressRepositoryImpl;
import app.repository.AppUsageRepositoryImpl;
import app.repository.AppUsageStore;
import app.repository.ArticleApi;
import app.repository.ExploreRepositoryImpl;
import app.repository.InitialCheckRepository;
import app.repository.SavedArticleRepositoryImpl;
import app.repository.SpotRepository;
import app.repository.SpotRepositoryImpl;
import app.repository.StartupCheckRepository;
import app.util.PushTopicManager;
import app.util.TrackingCallback;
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
import app.util.NotificationChannelSetup;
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
import tutorial.JapanTravelFragment;
import tutorial.TutorialContainerFragment;
import tutorial.JapanTravelInjector;
import tutorial.TutorialContainerPageViewModelKey;
import tutorial.TutorialPageInjector;
import tutorial.TutorialPageFragment;
import tutorial.TutorialContainerInjector;
import tutorial.TutorialPageViewModelKey;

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
import app.common.CheckPlanSnackbar;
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
import app.repository.AddressSaveApi;
import app.repository.HomeRepositoryImpl;
import app.repository.FeedbackRepositoryImpl;
import app.repository.PoiSearchRecorder;
import app.repository.SearchHistoryRepositoryImpl;
import app.repository.SpotApi;
import app.repository.SpotApiImpl;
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
import app.collection.ObmeNixContract;
import app.collection.SpotResultViewModel;
import app.collection.SpotSaveViewModel;
import app.map.MapTopViewModelKeyProvider;
import app.mapsearch.result.MapSearchResultViewModelKey;
import app.plan.SelectPlanInjector;
import app.plan.SelectPlanViewModelKey;
import com.sysazo.travel.ui.address.AddressListFragment;
import com.sysazo.travel.ui.address.AddressListViewModel;
import com.sysazo.travel.ui.address.AddressPrefectureListFragment;
import com.sysazo.travel.ui.address.AddressPrefectureListViewModel;
import com.sysazo.travel.ui.address.AddressSearchFragment;
import com.sysazo.travel.ui.address.AddressSearchListViewModel;
import com.sysazo.travel.ui.address.AddressSearchViewModel;
import com.sysazo.travel.ui.map.MapTopViewModel;
import com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel;
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment;
import com.sysazo.travel.ui.plan.SelectPlanViewModel;
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment;
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveViewModel;
import spot.SelectWhereToSaveComponent;
import spot.SelectWhereToSaveViewModelKey;
import ui.address.injection.AddressListComponent;
import ui.address.injection.AddressListFieldInjector;
import ui.address.injection.AddressListViewModelKey;
import ui.address.injection.AddressPrefectureListViewModelKey;
import ui.address.injection.AddressSearchComponent;
import ui.address.injection.AddressSearchListComponent;
import ui.address.injection.AddressSearchListViewModelKey;
import ui.address.injection.AddressSearchViewModelKey;
import searchui.HotelSearchComponent;
import searchui.HotelSettingViewModelKey;
import searchui.MapSearchHotelSettingFragment;
import searchui.SearchComponent;
import searchui.SearchResultComponent;
import searchui.SearchSortComponent;

import app.collection.CollectionCreateViewModel;
import app.collection.CollectionDeleteViewModel;
import app.collection.DalroRelLogStore;
import app.collection.PlanDeleteDelegateImpl;
import app.collection.PlanMapContract;
import app.collection.PlanSaveViewModel;
import app.collection.SavePlanViewModel;
import app.collection.ui.CollectionListInjector;
import app.collection.ui.ViewModelKeys;
import app.common.AdViewFactory;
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
import app.repository.TravelLogRepository;
import app.reservation.ReservationListFragmentInjector;
import app.reservation.ReservationListFragmentMembersInjector;
import app.reservation.ReservationListViewModelKeyProvider;
import app.util.ElsaNexChecker;
import com.sysazo.travel.intent.service.LoadCollectionsService;
import com.sysazo.travel.intent.service.LoadCollectionsServiceInjector;
import com.sysazo.travel.intent.service.LoadCollectionsServiceMembersInjector;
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
import mypage.reservation.MyPageReservationListFragmentInjector;
import mypage.reservation.MyPageReservationListFragmentMembersInjector;
import mypage.reservation.MyPageReservationListViewModelKey;
import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment;
import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListViewModel;
import collection.edit.EditCollectionComponent;
import collection.edit.EditCollectionFragment;
import collection.edit.EditCollectionViewModelKey;
import com.sysazo.travel.ui.collection.edit.EditCollectionViewModel;
import app.collection.GallaNoViewModel;
import app.settings.GeneralInfoInjector;
import app.settings.SettingsFragment;
import mypage.favorite.injection.MyPageFavoriteViewModelKey;
import com.sysazo.travel.ui.mypage.favorite.MyPageFavoriteViewModel;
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
import app.collection.ValroZoFavoriteViewModel;
import app.repository.ShareUrlBuilder;
import com.sysazo.travel.ui.mypage.settings.SettingsViewModel;
import app.repository.ValroZoRepositoryImpl;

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
        , app.receiver.injection.AlbumReceiverInjector

        {
    /**
     * Resolved from the context module in the constructor. Every object below that needs a Context
     * or Application receives this same instance.
     */
    private final Application application;
    /**
     * An empty anonymous Tracker created together with the component. injectActivity hands this
     * one object to every BaseActivity, so all activities share it.
     */
    private final Tracker tracker = new Tracker() {
    };
    /**
     * Used as a plain factory. The three databases it opens are cached in fields, but its DAO and
     * store methods are called again wherever a provider or injector below uses them.
     */
    private final DatabaseModule databaseModule = new DatabaseModule();
    /**
     * Lazy singleton slots: null means not built yet. Each is written only inside its own
     * synchronized getter, which locks this component instance.
     */
    private PrefTreasureDataStorage prefTreasureDataStorage;
    private RemoteConfigDataSource remoteConfigDataSource;
    private DiskAppDatabase diskAppDatabase;
    private Retrofit retrofit;
    private UserSessionApi userSessionApi;
    private DalroRelApi dalroRelApi;
    private FragmentHost trackingController;
    /**
     * Unlike the lazy slots, the four data helpers are made eagerly when the component is built,
     * and injectApplication passes these same instances on.
     */
    private final DataHelperB dataHelperB = new DataHelperB();
    private final DataHelperC dataHelperC = new DataHelperC();
    private final DataHelperD dataHelperD = new DataHelperD();
    private final DataHelperE dataHelperE = new DataHelperE();

    /**
     * Private, so Builder.build is the only way in, and build has already rejected a missing
     * module. The application is resolved once here and never changes.
     */
    private AppComponent(ApplicationContextModule applicationContextModule) {
        application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required module and creates the component. Each build call makes a separate
     * component with its own set of singletons.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        /**
         * Returns the builder for chaining; calling it again replaces the module set earlier.
         */
        public Builder applicationContextModule(ApplicationContextModule module) {
            applicationContextModule = module;
            return this;
        }

        public AppComponent build() {
            // Fails at build time instead of later: builder().build() with no module throws
            // IllegalStateException and creates no component.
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
        // The null check and the assignment both run under the component's lock, so two threads
        // cannot create two storages. Every later call returns the cached object.
        if (prefTreasureDataStorage == null) {
            prefTreasureDataStorage = new PrefTreasureDataStorageImpl(application);
        }
        return prefTreasureDataStorage;
    }

    /** As AppModule.provideRemoteConfigDataSource over provideFirebaseRemoteConfig (singletons). */
    public synchronized RemoteConfigDataSource remoteConfigDataSource() {
        if (remoteConfigDataSource == null) {
            // Built on the shared FirebaseRemoteConfig instance, with settings from an empty
            // builder, which are the library's defaults.
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
            // setConfigSettingsAsync and setDefaultsAsync both return tasks that are not waited
            // on. The data source is therefore created, and may be read, before the XML defaults
            // are in place.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfigDataSource = new RemoteConfigDataSourceImpl(remoteConfig);
        }
        return remoteConfigDataSource;
    }

    /** DatabaseModule.provideDiskDatabase, with its migrations (a singleton). */
    public synchronized DiskAppDatabase diskAppDatabase() {
        if (diskAppDatabase == null) {
            // One disk database for the whole graph. The plan detail, plan push, shared itinerary
            // and search history DAOs used elsewhere all come from this instance.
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
            // The first retrofit() call also builds the shared HTTP client and its cache. Gson
            // parses LocalDate fields with LocalDateDeserializer and accepts lenient JSON.
            // Retrofit consults call adapter factories in the order they were added, so the zl
            // factory is tried first and the qp one serves return types the first declines.
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient())
                    .baseUrl(UrlFactory.getTravelAndroidUrl())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapter(LocalDate.class, new LocalDateDeserializer()).setLenient().create()))
                    .addCallAdapterFactory(zl.ZlCallAdapterFactory.create())
                    .addCallAdapterFactory(qp.h_2.e())
                    .build();
        }
        return retrofit;
    }

    /** As NetworkModule.provideRouteApi: route/shape's text goes through the scalars converter. */
    private RouteApi routeApi() {
        // Builds a new Retrofit and proxy on every call, sharing only the OkHttpClient; its one
        // caller here is planRepository, which runs once. The sp.k_2 converter is added before
        // Gson, so Retrofit asks it first and Gson handles the types it declines.
        return new Retrofit.Builder().client(okHttpClient()).baseUrl(UrlFactory.getTravelAndroidUrl())
                .addConverterFactory(sp.k_2.f()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(zl.ZlCallAdapterFactory.create()).addCallAdapterFactory(qp.h_2.e())
                .build().create(RouteApi.class);
    }

    /**
     * The @Binds of UserSessionApi (a singleton), with the DAOs DatabaseModule provides: one
     * in-memory and one disk-cache database for it.
     */
    public synchronized UserSessionApi userSessionApi() {
        if (userSessionApi == null) {
            // Both databases are obtained before the repository is made. retrofit() is called
            // twice below, but the second call returns the cached instance, so both API proxies
            // share one Retrofit.
            InMemoryAppDatabase memory = inMemoryAppDatabase();
            DiskCacheAppDatabase diskCache = diskCacheAppDatabase();
            // The first call builds the whole account chain: HTTP client, Retrofit, the disk,
            // in-memory and disk-cache databases, and the DAOs from all three, all handed to one
            // AccountRepositoryImpl.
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
            // A separate Retrofit for another base URL that still shares okHttpClient(). It stays
            // local, so only the repository holds it. Converter order matches routeApi, with the
            // sp.k_2 factory before Gson.
            Retrofit dalroRel = new Retrofit.Builder()
                    .client(okHttpClient())
                    .baseUrl(UrlFactory.getDalroRelUrl())
                    .addConverterFactory(sp.k_2.f())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(zl.ZlCallAdapterFactory.create())
                    .addCallAdapterFactory(qp.h_2.e())
                    .build();
            // Two view-model providers cast the result of dalroRelApi() to DalroRelRepository. The
            // object created here must stay castable to that type, or those view models fail with
            // ClassCastException when they are created.
            dalroRelApi = new DalroRelRepositoryImpl(application, dalroRel.create(app.api.DalroRelApi.class));
        }
        return dalroRelApi;
    }

    /** As AppModule.provideDalroRel (a singleton). */
    public synchronized FragmentHost trackingController() {
        if (trackingController == null) {
            // Needs userSessionApi and dalroRelApi, so its first call builds both of them and
            // everything beneath them.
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
        // TreasureDataHelper and NotificationChannelSetup are new on every call while the other
        // values are shared. Injecting twice gives the application new copies of those two only.
        instance.setTreasureDataHelper(new TreasureDataHelper());
        instance.setNotificationChannelUtils(new NotificationChannelSetup(application));
        instance.setPrefTreasureDataStorage(prefTreasureDataStorage());
        instance.setRemoteConfigDataSource(remoteConfigDataSource());
        instance.setDataHelperB(dataHelperB);
        instance.setDataHelperC(dataHelperC);
        instance.setDataHelperD(dataHelperD);
        instance.setDataHelperE(dataHelperE);
        // diskAppDatabase() is called twice but opens the database once; the second call returns
        // the cached instance.
        instance.setPlanDao(diskAppDatabase().getPlanDetailDao());
        instance.setSharedItineraryDao(diskAppDatabase().getSharedItineraryDao());
        // This line reaches trackingController. Injecting the application therefore builds
        // userSessionApi, dalroRelApi, the shared Retrofit, the HTTP client and all three
        // databases.
        instance.setAccumulateMoveInfoHelper(new AccumulateMoveInfoHelper(trackingController()));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set supplies no value for the fragment context flag.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each build makes a new RetainedComponent. If savedStateHandleHolder was never called,
        // the holder passed in is null.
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
        // Each build makes a new ServiceC for the given service; a build without service(...)
        // passes null.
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

    /**
     * Lazy singleton slots for the analytics repository and the seamless-login check.
     */
    private EventLogRepository eventLogRepository;
    private PlanTitleContract planTitleContract;

    /** The @Binds of EventLogRepository / EventSender (a singleton). */
    public synchronized EventLogRepository eventLogRepository() {
        if (eventLogRepository == null) {
            // Analytics needs userSessionApi, so the first call here also builds the account
            // chain.
            eventLogRepository = new AnalyticsTracker(application, userSessionApi(), prefTreasureDataStorage());
        }
        return eventLogRepository;
    }

    /** The seamless-login check behind PlanTitleContract (a singleton). */
    public synchronized PlanTitleContract planTitleContract() {
        if (planTitleContract == null) {
            // The MainViewModel provider below makes its own new TokenValidator instead of using
            // this shared one.
            planTitleContract = new TokenValidator(userSessionApi());
        }
        return planTitleContract;
    }

    private PlanRepository planRepository;
    private PlanPushUseCase planPushUseCase;

    /** The @Binds of PlanRepository (a singleton), with AppModule.providePlanSettingsStorage. */
    public synchronized PlanRepository planRepository() {
        if (planRepository == null) {
            // Takes routeApi's own Retrofit, the plan detail and plan push DAOs, userSessionApi
            // and eventLogRepository. It also takes a PrefPlanSettingsStorageImpl that is created
            // once here and shared with nothing else.
            planRepository = new PlanRepositoryImpl(application, retrofit().create(PlanApi.class),
                    routeApi(), diskAppDatabase().getPlanDetailDao(),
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
            // The push repository is local and reachable only through the use case. It gets a new
            // AlarmScheduler, two API proxies from the shared Retrofit, the plan push DAO and the
            // IO dispatcher.
            PushRepositoryImpl pushRepository = new PushRepositoryImpl(retrofit().create(LoginApi.class),
                    retrofit().create(app.api.PlanPushApi.class), diskAppDatabase().getPlanPushDao(),
                    new AlarmScheduler(application), Dispatchers.getIO());
            // Needs planRepository. Because logoutDelegate needs this use case, any getter that
            // takes a logoutDelegate also builds the plan and push stack on first use.
            planPushUseCase = new PlanPushUseCaseImpl(application, userSessionApi(), planRepository(), pushRepository);
        }
        return planPushUseCase;
    }

    /**
     * Nothing is injected into the album receiver.
     */
    @Override
    public void injectAlbumReceiver(com.sysazo.travel.broadcast.AlbumFileDownloadedReceiver receiver) {
    }

    @Override
    public void injectBootReceiver(PlanPushAlarmBootReceiver receiver) {
        // The boot receiver gets the shared plan push use case.
        PlanPushAlarmBootReceiverMembersInjector.injectDependency(receiver, planPushUseCase());
    }

    @Override
    public void injectBroadcastReceiver(PlanPushAlarmBroadcastReceiver receiver) {
        PlanPushAlarmBroadcastReceiverMembersInjector.injectDependency(receiver, planPushUseCase());
        // retrofit().create runs on each injection, so every receiver gets a fresh PlanPushApi
        // proxy over the shared Retrofit.
        PlanPushAlarmBroadcastReceiverMembersInjector.injectSecondaryDependency(receiver,
                retrofit().create(app.api.PlanPushApi.class));
    }

    /**
     * One AppModule and one NetworkModule serve as factories for the getters below, though several
     * getters create their own new NetworkModule instead.
     */
    private final AppModule appModule = new AppModule();
    private final NetworkModule networkModule = new NetworkModule();
    /**
     * More lazy singleton slots, each filled by its synchronized getter on first call.
     */
    private OkHttpClient okHttpClient;
    private InMemoryAppDatabase inMemoryAppDatabase;
    private DiskCacheAppDatabase diskCacheAppDatabase;
    private IntentHandler intentHandler;
    private SpotRepository spotRepository;
    private InitialCheckRepository initialCheckRepository;
    private TrackingCallback trackingCallback;
    private AppUsageStore appUsageStore;

    /** NetworkModule.provideOkHttpClient with its cache and plugin config (a singleton). */
    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            // The cache and the plugin are built as arguments only on the first call, since the
            // finished client is cached.
            okHttpClient = networkModule.provideOkHttpClient(application, networkModule.provideHttpCache(application),
                    networkModule.provideNetworkFlipperPlugin());
        }
        return okHttpClient;
    }

    /** DatabaseModule.provideInMemoryDatabase (a singleton). */
    public synchronized InMemoryAppDatabase inMemoryAppDatabase() {
        if (inMemoryAppDatabase == null) {
            // One in-memory database. Its DAOs and stores feed the account, spot, article,
            // airport, reservation and model-plan data.
            inMemoryAppDatabase = databaseModule.provideInMemoryDatabase(application);
        }
        return inMemoryAppDatabase;
    }

    /** DatabaseModule.provideDiskCacheDatabase (a singleton). */
    public synchronized DiskCacheAppDatabase diskCacheAppDatabase() {
        if (diskCacheAppDatabase == null) {
            // One disk-cache database. Its pickup and collection stores are used by the account,
            // pickup, spot and collection repositories.
            diskCacheAppDatabase = databaseModule.provideDiskCacheDatabase(application);
        }
        return diskCacheAppDatabase;
    }

    /** AppModule.provideEventLogger: the deep-link router (a singleton). */
    public synchronized IntentHandler intentHandler() {
        if (intentHandler == null) {
            // Needs eventLogRepository, so the first deep-link router built also builds the
            // analytics and account chain.
            intentHandler = appModule.provideEventLogger(eventLogRepository());
        }
        return intentHandler;
    }

    /** The @Binds of SpotRepository, with AppModule.provideDispatcher (a singleton). */
    public synchronized SpotRepository spotRepository() {
        if (spotRepository == null) {
            // The spot API comes from networkModule over the shared Retrofit. Saved spots come
            // from the in-memory database and collections from the disk-cache one. A new
            // logoutDelegate is made for this repository, which also builds the plan push stack.
            spotRepository = new SpotRepositoryImpl(application, networkModule.provideSpotApi(retrofit()),
                    databaseModule.provideSavedSpotRepository(inMemoryAppDatabase()),
                    databaseModule.provideCollectionRepository(diskCacheAppDatabase()), logoutDelegate(),
                    appModule.provideDispatcher());
        }
        return spotRepository;
    }

    /** The @Binds of InitialCheckRepository (a singleton). */
    public synchronized InitialCheckRepository initialCheckRepository() {
        if (initialCheckRepository == null) {
            // Wraps the initial check API that networkModule creates from the shared Retrofit.
            initialCheckRepository = new StartupCheckRepository(application,
                    networkModule.provideInitialCheckApi(retrofit()));
        }
        return initialCheckRepository;
    }

    /** The @Binds of AppUsageStore (a singleton). */
    public synchronized AppUsageStore appUsageStore() {
        if (appUsageStore == null) {
            // Needs remote config, the preference storage and userSessionApi, so its first call
            // may set up remote config as well.
            appUsageStore = new AppUsageRepositoryImpl(remoteConfigDataSource(), prefTreasureDataStorage(),
                    userSessionApi());
        }
        return appUsageStore;
    }

    /** AppModule.provideSurveyManager (a singleton). */
    public synchronized TrackingCallback trackingCallback() {
        if (trackingCallback == null) {
            // appUsageStore() is evaluated as an argument first, so the survey manager always
            // receives a finished store.
            trackingCallback = appModule.provideSurveyManager(application, userSessionApi(), appUsageStore());
        }
        return trackingCallback;
    }

    /**
     * Lazy singleton slots for the API-facing repositories and the UI helpers below.
     */
    private app.repository.PickupApi pickupApi;
    private app.repository.SpotApi spotApi;
    private app.repository.ShareUrlBuilder shareUrlBuilder;
    private app.collection.PlanMapContract planMapContract;
    private app.repository.SpecialFeatureApi specialFeatureApi;
    private app.repository.ArticleApi articleApi;
    private app.repository.AddressApi addressApi;
    private app.repository.InterestLabelRepository interestLabelRepository;
    private app.repository.LocationStore locationStore;
    private app.repository.SpotHistoryApi spotHistoryApi;
    private app.common.AdViewFactory adViewFactory;
    private app.common.CheckPlanSnackbar checkPlanSnackbar;

    /** The @Binds of SpotApi (a singleton), over the spot repository. */
    public synchronized app.repository.SpotApi spotApi() {
        if (spotApi == null) {
            // Wraps the shared spotRepository, so callers of spotApi() and spotRepository() work
            // on the same underlying repository.
            spotApi = new app.repository.SpotApiImpl(spotRepository());
        }
        return spotApi;
    }

    /** The @Binds of PickupApi (a singleton), with DatabaseModule's pickup cache and saved-article DAOs. */
    public synchronized app.repository.PickupApi pickupApi() {
        if (pickupApi == null) {
            // The saved-article DAO here comes from a separate provideSavedArticleDao call than
            // the one articleApi makes, over the same in-memory database.
            pickupApi = new app.repository.PickupRepositoryImpl(retrofit().create(app.api.PickupApi.class),
                    databaseModule.provideCachedPickupDao(diskCacheAppDatabase()),
                    databaseModule.provideSavedArticleDao(inMemoryAppDatabase()));
        }
        return pickupApi;
    }

    /** The @Binds of SpecialFeatureApi (a singleton). */
    public synchronized app.repository.SpecialFeatureApi specialFeatureApi() {
        if (specialFeatureApi == null) {
            // One repository over the special feature API proxy from the shared Retrofit.
            specialFeatureApi = new app.repository.SpecialFeatureRepositoryImpl(
                    retrofit().create(app.api.SpecialFeatureApi.class));
        }
        return specialFeatureApi;
    }

    /** The @Binds of ArticleApi (a singleton). */
    public synchronized app.repository.ArticleApi articleApi() {
        if (articleApi == null) {
            // Also takes a new logoutDelegate, so its first call builds the plan push stack too.
            articleApi = new app.repository.SavedArticleRepositoryImpl(application,
                    retrofit().create(app.api.ArticleApi.class),
                    databaseModule.provideSavedArticleDao(inMemoryAppDatabase()), logoutDelegate());
        }
        return articleApi;
    }

    /** The @Binds of AddressApi (a singleton). */
    public synchronized app.repository.AddressApi addressApi() {
        if (addressApi == null) {
            // Needs spotRepository, so building it also builds the spot repository and that
            // repository's logout delegate.
            addressApi = new app.repository.AddressRepositoryImpl(application,
                    retrofit().create(app.api.AddressApi.class), spotRepository());
        }
        return addressApi;
    }

    /** The @Binds of InterestLabelRepository (a singleton). */
    public synchronized app.repository.InterestLabelRepository interestLabelRepository() {
        if (interestLabelRepository == null) {
            // Made through InterestLabelRepositoryFactory instead of a constructor, so that
            // factory chooses the concrete type.
            interestLabelRepository = app.repository.InterestLabelRepositoryFactory.create(application,
                    retrofit().create(app.api.InterestLabelApi.class));
        }
        return interestLabelRepository;
    }

    /** The @Binds of LocationStore (a singleton). */
    public synchronized app.repository.LocationStore locationStore() {
        if (locationStore == null) {
            // The MainViewModel provider creates its own new ExploreRepositoryImpl instead of
            // using this shared store.
            locationStore = new app.repository.ExploreRepositoryImpl(application);
        }
        return locationStore;
    }

    /** The @Binds of SpotHistoryApi (a singleton), with DatabaseModule's history DAOs. */
    public synchronized app.repository.SpotHistoryApi spotHistoryApi() {
        if (spotHistoryApi == null) {
            // Three DAOs from the disk database. The MapSearchSettingsViewModel provider builds a
            // separate SearchHistoryRepositoryImpl over the same three DAOs.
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
            // Uses a new NetworkModule and a new plain OkHttpClient for the feedback API, not the
            // shared okHttpClient(). Its requests do not share that client's cache or connection
            // pool.
            shareUrlBuilder = new app.repository.FeedbackRepositoryImpl(
                    new app.database.module.NetworkModule().provideFeedbackApi(new OkHttpClient()),
                    prefTreasureDataStorage(), application, Dispatchers.getIO());
        }
        return shareUrlBuilder;
    }

    /** The travel-trigger user action log (a singleton), over NetworkModule.provideDalroRelApi. */
    public synchronized app.collection.PlanMapContract planMapContract() {
        if (planMapContract == null) {
            // Combines the shared dalroRelApi, userSessionApi and trackingController with a new
            // TravelLogRepository over its own plain client. That repository is a different object
            // from the one shortcutApi holds.
            planMapContract = new app.collection.DalroRelLogStore(dalroRelApi(), new app.repository.TravelLogRepository(
                    new app.database.module.NetworkModule().provideDalroRelApi(new OkHttpClient())),
                    userSessionApi(), trackingController());
        }
        return planMapContract;
    }

    /** The article save delegate of a view model (one per view model). */
    public app.collection.ArticlePlanContract articlePlanContract() {
        // Not cached. Each call makes a new ArticleFavoriteViewModel with a new AppRatingTracker
        // and logoutDelegate, over the shared articleApi and userSessionApi.
        return new app.collection.ArticleFavoriteViewModel(articleApi(), userSessionApi(),
                new app.repository.AppRatingTracker(application), logoutDelegate());
    }

    /**
     * Lazy singleton slot for the model-plan API.
     */
    private app.repository.ValroZoApi valroZoApi;

    /** The @Binds of ValroZoApi (a singleton), over NetworkModule.provideValroZoApi and DatabaseModule's saved model plans. */
    public synchronized app.repository.ValroZoApi valroZoApi() {
        if (valroZoApi == null) {
            // The repository takes the ValroZo API proxy from the shared Retrofit and the saved
            // model-plan DAO from the in-memory database, and ValroZoApiImpl wraps it.
            valroZoApi = new app.repository.ValroZoApiImpl(new app.repository.ValroZoRepositoryImpl(
                    retrofit().create(app.api.ValroZoApi.class),
                    databaseModule.provideSavedValroZoDao(inMemoryAppDatabase())));
        }
        return valroZoApi;
    }

    /** AppModule.provideStorageHelper (a singleton). */
    public synchronized app.common.AdViewFactory adViewFactory() {
        if (adViewFactory == null) {
            // One AdViewFactory serves every fragment that takes it: explore, plan list content,
            // schedule top and article detail.
            adViewFactory = new app.common.AdViewFactory(application);
        }
        return adViewFactory;
    }

    /** AppModule.provideDeviceHelper (a singleton). */
    public synchronized app.common.CheckPlanSnackbar checkPlanSnackbar() {
        if (checkPlanSnackbar == null) {
            // One CheckPlanSnackbar is shared by every fragment injector below that takes it.
            checkPlanSnackbar = new app.common.CheckPlanSnackbar(application);
        }
        return checkPlanSnackbar;
    }
    /**
     * Lazy singleton slots for collections and the shortcut log.
     */
    private CollectionApi collectionApi;
    private ShortcutApi shortcutApi;

    /** The spot save delegate the map view models hand their favourites to (one per view model). */
    ObmeNixContract spotSaveDelegate() {
        // Not cached. Each call makes a new SpotSaveViewModel with its own AppRatingTracker and
        // logoutDelegate, over the shared spot, collection, account and travel-trigger objects. It
        // needs collectionApi, so first use also builds that.
        return new SpotSaveViewModel(spotRepository(), collectionApi(), userSessionApi(), new AppRatingTracker(application),
                logoutDelegate(), dalroRelApi());
    }

    /** The @Binds of PlanDetailContract, the logout delegate (unscoped). */
    public PlanDetailContract logoutDelegate() {
        // Unscoped: each call returns a new LogoutDelegateImpl over the shared userSessionApi and
        // planPushUseCase, so two holders never share the delegate object.
        return new LogoutDelegateImpl(userSessionApi(), planPushUseCase());
    }

    /** HomeRepositoryImpl over NetworkModule.provideHomeApi. */
    public AddressSaveApi addressSaveApi() {
        // Unscoped: each call makes a new repository and a new HomeAreaApi proxy over the shared
        // Retrofit.
        return new HomeRepositoryImpl(retrofit().create(app.api.HomeAreaApi.class));
    }

    /** CollectionRepository over NetworkModule.provideCollectionApi (a singleton). */
    private ReservationRepository reservationRepository;
    /**
     * Lazy singleton slots for the plan use case and the airport data.
     */
    private PlanUseCase planUseCase;
    private AirportApi airportApi;

    /** The @Binds of CollectionApi (a singleton) over the collection API and the cached collections. */
    public synchronized CollectionApi collectionApi() {
        if (collectionApi == null) {
            // Uses the same disk-cache collection store provider as spotRepository and takes a
            // logoutDelegate of its own.
            collectionApi = new CollectionRepository(application, retrofit().create(app.api.CollectionApi.class),
                    databaseModule.provideCollectionRepository(diskCacheAppDatabase()), logoutDelegate());
        }
        return collectionApi;
    }

    /** TravelLogRepository over NetworkModule.provideDalroRelApi (a singleton). */
    public synchronized ShortcutApi shortcutApi() {
        if (shortcutApi == null) {
            // Again a plain OkHttpClient and a new NetworkModule. This TravelLogRepository shares
            // neither the client of retrofit() nor the repository inside planMapContract.
            shortcutApi = new TravelLogRepository(new NetworkModule().provideDalroRelApi(new OkHttpClient()));
        }
        return shortcutApi;
    }

    /** The @Binds of ReservationRepository, with AppModule.provideDispatcher (a singleton). */
    /** The @Binds of ReservationRepository (a singleton), with AppModule.provideDispatcher. */
    public synchronized ReservationRepository reservationRepository() {
        if (reservationRepository == null) {
            // Uses Dispatchers.getIO() directly. It needs planRepository and a logoutDelegate, so
            // the plan and push stacks are built before it.
            reservationRepository = new ReservationRepositoryImpl(application,
                    databaseModule.provideReservationDao(inMemoryAppDatabase()), retrofit().create(ReservationApi.class),
                    planRepository(), logoutDelegate(), Dispatchers.getIO());
        }
        return reservationRepository;
    }

    /** The @Binds of PlanUseCase (a singleton). */
    public synchronized PlanUseCase planUseCase() {
        if (planUseCase == null) {
            // Needs reservationRepository, so its first call also builds the reservation chain.
            planUseCase = new ReservationPlanSaver(application, planRepository(), userSessionApi(), reservationRepository());
        }
        return planUseCase;
    }

    /** The @Binds of AirportApi (a singleton) over the airport table DatabaseModule provides. */
    public synchronized AirportApi airportApi() {
        if (airportApi == null) {
            // Airport data combines the airport API proxy with the airport store from the
            // in-memory database.
            airportApi = new AirportRepositoryImpl(application, retrofit().create(app.api.AirportApi.class),
                    databaseModule.provideAirportRepository(inMemoryAppDatabase()));
        }
        return airportApi;
    }

    private app.repository.FlightCompanyApi flightCompanyApi;

    /** The flight company and ticket repository over NetworkModule.provideFlightApi (a singleton). */
    public synchronized app.repository.FlightCompanyApi flightCompanyApi() {
        if (flightCompanyApi == null) {
            // The flight API comes from networkModule over the shared Retrofit.
            flightCompanyApi = new app.repository.FlightTicketRepository(application,
                    networkModule.provideFlightApi(retrofit()));
        }
        return flightCompanyApi;
    }

    private app.repository.TransportApi transportApi;
    private app.repository.MynaviHotelApi mynaviHotelApi;

    /** The @Binds of TransportApi over NetworkModule.provideTransportApi (a singleton). */
    public synchronized app.repository.TransportApi transportApi() {
        if (transportApi == null) {
            // A new NetworkModule is made here, but the API is still created from the shared
            // Retrofit and its client.
            transportApi = new app.repository.TransportRepositoryImpl(Dispatchers.getIO(),
                    new app.database.module.NetworkModule().provideTransportApi(retrofit()));
        }
        return transportApi;
    }

    /** The @Binds of MynaviHotelApi over NetworkModule.provideReservationModuleApi (a singleton). */
    public synchronized app.repository.MynaviHotelApi mynaviHotelApi() {
        if (mynaviHotelApi == null) {
            // Same pattern as transportApi: a new NetworkModule over the shared Retrofit.
            mynaviHotelApi = new app.repository.HotelRepositoryImpl(
                    new app.database.module.NetworkModule().provideReservationModuleApi(retrofit()));
        }
        return mynaviHotelApi;
    }

    /** Names of the view models the Hilt factories create (the keys of {@link ViewModelC#getHiltViewModelMap()}). */
    Set<String> viewModelKeys() {
        // Builds a throwaway ViewModelC, with a new SavedStateHandle and lifecycle, only to read
        // the map's keys. The providers are not invoked, so nothing in the graph is built, but
        // each call rebuilds the whole map.
        return new ViewModelC(new SavedStateHandle(), new RetainedLifecycleImpl()).getHiltViewModelMap().keySet();
    }

    /** Activity-retained level (travel.base.TravelDialogListenerBase). */
    public final class RetainedComponent extends TravelDialogListenerBase {
        /**
         * Kept from the builder and may be null.
         */
        private final SavedStateHandleHolder savedStateHandleHolder;
        /**
         * One retained lifecycle per retained component, returned each time it is asked for.
         */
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
            // Each build makes a new ActivityC bound to this retained component; the activity is
            // null if activity(...) was never called.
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
            , MainActivityInjector, BottomNavigationActivityInjector
            , com.sysazo.travel.ui.billing.PlayBillingActivityInjector
            , com.sysazo.travel.ui.billing.PaidFunctionIntroActivityInjector

            , app.di.FragmentComponentManager.FragmentEntryPoint

            , app.intent.ExternalIntentFirstFragmentFactory.RepositoryHolder

            {
        /**
         * ActivityC keeps its parent retained component and its activity.
         */
        private final RetainedComponent retained;
        private final Activity activity;

        ActivityC(RetainedComponent retained, Activity activity) {
            this.retained = retained;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Not cached: each call makes a new key set through viewModelKeys() and a new
            // ViewModelBuilder.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                    new ViewModelBuilder());
        }

        @Override
        public void injectActivity(BaseActivity baseActivity) {
            // Every BaseActivity gets the component's one Tracker.
            BaseActivityMembersInjector.injectPrefField(baseActivity, tracker);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            // Base fields first, then the link checker, which is the shared intentHandler.
            injectActivity(mainActivity);
            MainActivity_MembersInjector.injectLinkChecker(mainActivity, intentHandler());
        }

        @Override
        public void injectActivity(BottomNavigationActivity bottomNavigationActivity) {
            // The cast selects the BaseActivity overload. Without it the call would resolve to
            // this same method and recurse until the stack overflows.
            injectActivity((BaseActivity) bottomNavigationActivity);
        }

        @Override
        public void inject(com.sysazo.travel.ui.billing.PlayBillingActivity playBillingActivity) {
            // Billing activities get only the BaseActivity fields.
            injectActivity((BaseActivity) playBillingActivity);
        }

        @Override
        public void inject(com.sysazo.travel.ui.billing.PaidFunctionIntroActivity paidFunctionIntroActivity) {
            injectActivity((BaseActivity) paidFunctionIntroActivity);
        }

        @Override
        public app.repository.ShareUrlBuilder getRepository() {
            // Hands out the shared shareUrlBuilder.
            return shareUrlBuilder();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each build makes a new FragmentC bound to this activity component.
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
            , LoginTopFragmentComponent, SeamlessLoginFragmentComponent, JapanTravelInjector,
            TutorialPageInjector, TutorialContainerInjector, com.sysazo.travel.ui.FragmentInjector,
            app.ui.hilt.FragmentInjector, UiFragmentInjector, AltUiFragmentInjector

            , app.explore.ExploreFragmentComponent, app.explore.recommend.ExploreRecommendComponent
            , explore.ExploreLatestComponent, app.nearby.NearbySpotSearchInjector, app.nearby.ExploreNearbyInjector
            , app.explore.ExploreAreaInjector, app.search.di.SearchViewInjector, app.filter.FilterFragmentInjector
            , app.filter.FilterAreaDialogInjector, app.filter.FilterArticleProviderDialogInjector
            , app.filter.FilterGenreDialogInjector, app.areatop.AreaTopComponent, app.genre.GenreListComponent
            , app.article.ArticleListInjector, app.favorite.list.ActivityInjector, app.favorite.list.FragmentInjector
            , app.valrozo.ValroZoGridComponent, app.valrozo.ValroZoDetailComponent
            , app.dalrorel.di.DalroRelSpotListInjector, ui.address.injection.AddressPrefectureComponent
            , HomeEditMapComponent, MapComponent, MapSearchResultFragmentInjector, HiltMapSearchInjector,
            HiltMapSearchListInjector, SearchSortComponent, SearchResultComponent, SearchComponent,
            HotelSearchComponent, AbstractMapDialogFragment_GeneratedInjector, AddressSearchListComponent,
            AddressSearchComponent, AddressListComponent, SelectWhereToSaveComponent, SelectPlanInjector

            , PlanListContentInjector, PlanListFragmentInjector, CollectionListInjector, ReservationComponent
            , app.collection.detail.CollectionDetailComponent
            , app.collectionmember.CollectionMemberListInjector, app.collection.member.DeleteMemberFragmentComponent
            , ReservationListFragmentInjector, MyPageComponent, MyPageFavoriteComponent, MyPageReservationListFragmentInjector
            , app.reservation.AddReservationComponent, app.reservation.search.ReservationSearchComponent
            , reservation.addflight.AddFlightComponent
            , reservation.addflight.AirportSearchComponent, reservation.addflight.FlightInquiryComponent
            , app.reservation.mail.MailImportResultListInjector, app.reservation.mail.AddReservationFromEmailInjector
            , app.reservation.mail.FlightReservationInjector, app.reservation.mail.HotelReservationInjector
            , app.reservation.mail.TrainReservationInjector, app.reservation.mail.BusReservationInjector
            , app.reservation.detail.ReservationDetailInjector, app.reservation.inquiry.ReservationInquiryInjector
            , EditCollectionComponent, GeneralInfoInjector, FavoriteListComponent, SavedArticleListComponent
            , SavedSpotListFragmentInjector, SavedValroZoListInjector, SpotListFragmentInjector
            , app.addeventmenu.PlanDetailFragmentComponent, app.plan.dialog.ScheduleTopFragmentComponent
            , app.plan.dialog.ScheduleDetailFragmentComponent, app.poi.di.PoiEventInjector, app.poi.di.EditPoiEventInjector
            , app.poi.di.PoiDetailInjector, app.route.condition.BottomSheetComponent
            , collection.SelectCollectionComponent, collection.GallaNoListComponent
            , app.favorite.FragmentInjector, app.base.SpotFragmentInjector
            , favorite.article.FavoriteDeleteArticleListComponent, app.favorite.valrozo.FavoriteDeleteValroZoListInjector
            , obmenix.SpotFragmentInjector, app.gallano.edit.EditGallaNoFragmentInjector
            , app.evvono.GallaNoFilterDialogComponent, collection.CollectionComponent
            , app.settings.InjectableActivityComponent

            , app.article.ArticleFragmentInjector, app.spotdetail.SpotDetailComponent, app.valrozo.ValroZoListComponent
            , app.spot.detail.SpotDetailSummaryFragmentComponent
            , app.article.ArticleSubFragmentInjector, app.article.ArticleDetailInjector
            , app.valrozo.ValroZoScheduleComponent
            , app.push.ui.SupportFragmentInjector
            , app.push.ui.SettingsFragmentInjector, app.push.ui.NotificationFragmentInjector, app.push.ui.MypageFragmentInjector
            , app.push.ui.BaseFragmentInjector, app.push.ui.ActivityInjector, app.settings.SettingsInjector
            , login.SignInComponent, app.login.ForgotPasswordInjector, app.login.LoginFragmentInjector
            , app.signup.SignUpInjector
            , app.plan.move.RouteDetailInjector, app.plan.move.RouteMapInjector, app.plan.move.ScheduleMoveInjector
            , app.route.condition.FragmentComponentA, app.route.condition.FragmentComponentB
            , app.plan.EditPlanInjector, album.injection.AlbumFragmentInjector, album.injection.AlbumDetailFragmentInjector
            , album.injection.AlbumSpotFragmentInjector
            , app.plan.changedate.PagedResult, app.plan.changedate.SpotDeleteFragmentInjector, app.plan.changedate.SelectDayInjector
            , app.plan.changedate.SelectDayAddSpotInjector
            , app.route.condition.FragmentComponentE, dialog.DialogComponent
            , app.plan.changedate.InsertPositionInjector, app.plan.changedate.SpotEditInjector
            , app.plan.changedate.SpotDeleteInjector, app.plan.changedate.ChangeSpotOrderInjector
            , app.plan.changedate.ChangeSpotOrderInjectorAlt, app.plan.changedate.ScheduleEditInjector
            , com.sysazo.travel.ui.plan.member.MemberListInjector, app.locationlog.LocationLogComponent
            , app.route.condition.FragmentComponentC
            , app.plan.create.CreatePlanFragmentInjector, app.plan.create.SelectAreaFragmentInjector
            , app.plan.create.SetPlanDurationFragmentInjector, app.plan.collection.SelectGallaNoForPlanComponent
            , app.plan.collection.SortGallaNoForPlanComponent

            {
        // FragmentC keeps its activity component and its fragment.
        private final ActivityC activityComponent;
        private final Fragment fragment;

        FragmentC(ActivityC activityComponent, Fragment fragment) {
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments use the activity's factory, so a fragment's view models come from the same
            // key set and builder type as its activity's.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        // Injectors with empty bodies, like this one and many below, leave the fragment unchanged;
        // they exist to satisfy the interfaces the class implements.
        @Override
        public void injectLoginTop(LoginTopFragment loginTopFragment) {
        }

        @Override
        public void injectSeamlessLogin(SeamlessLoginFragment seamlessLoginFragment) {
        }

        @Override
        public void injectJapanTravel(JapanTravelFragment japanTravelFragment) {
        }

        @Override
        public void injectTutorialPage(TutorialPageFragment tutorialPageFragment) {
        }

        @Override
        public void injectTutorialContainer(TutorialContainerFragment tutorialContainerFragment) {
        }

        @Override
        public void inject(OpeningDialogFragment fragment) {
        }

        @Override
        public void injectSupportFragment(app.push.ui.PromotionDialogFragment promotionDialogFragment) {
        }

        @Override
        public void injectSettings(app.push.ui.NotificationSettingsFragment fragment) {
        }

        @Override
        public void injectNotification(app.push.ui.RemindNotificationSettingFragment fragment) {
        }

        @Override
        public void injectMypage(app.push.ui.CustomNotificationSettingFragment fragment) {
        }

        @Override
        public void injectBaseFragment(app.push.ui.AddCustomNotificationFragment fragment) {
        }

        @Override
        public void injectActivity(app.push.ui.OffsetTimePickerDialog dialog) {
        }

        @Override
        public void injectFragment(com.sysazo.travel.ui.mypage.settings.SettingsNotifyAreaListDialogFragment fragment) {
        }

        @Override
        public void injectFragment(FragmentInjectorTarget fragment) {
        }

        @Override
        public void injectUiFragment(UiFragmentInjectorTarget fragment) {
        }

        @Override
        public void injectAltUiFragment(AltUiFragmentInjectorTarget fragment) {
        }

        @Override
        public void injectFragment(app.explore.ExploreFragment exploreFragment) {
            // Explore gets the shared AdViewFactory through a setter.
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
            // The free-word search gets the shared snackbar through a setter.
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
        public void injectActivity(app.favorite.list.SpotListFragment spotListFragment) {
        }

        @Override
        public void injectFragment(app.favorite.list.SpotSearchFragment spotSearchFragment) {
        }

        @Override
        public void injectGrid(app.valrozo.ValroZoListFragment gridFragment) {
        }

        @Override
        public void injectDetail(app.valrozo.ValroZoGridFragment detailFragment) {
        }

        @Override
        public void injectSpotList(app.dalrorel.di.FreeWordSpotListFragment fragment) {
        }

        @Override
        public void injectPrefecture(com.sysazo.travel.ui.address.AddressSearchListFragment fragment) {
        }
        @Override
        public void injectHomeEditMap(MapTopFragment fragment) {
            // The map top fragment gets the shared snackbar through the home edit map members
            // injector.
            app.map.HomeEditMapMembersInjector.injectFields(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectMap(HomeEditMapFragment fragment) {
        }

        @Override
        public void injectResult(MapSearchResultFragment fragment) {
            // The map search result gets the same shared snackbar.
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
            // The map dialog base gets the shared analytics repository, which builds the account
            // chain on first use.
            AbstractMapDialogFragment_MembersInjector.injectEventLogRepository(fragment, eventLogRepository());
        }

        @Override
        public void injectSearchList(AddressSearchFragment fragment) {
            // The address search fragment gets the shared snackbar.
            AddressListFieldInjector.injectDependency(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectSearch(AddressPrefectureListFragment fragment) {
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

        @Override
        public void injectPlanListContent(PlanListPagerFragment fragment) {
            // A new ElsaNexChecker for each injection, then the shared AdViewFactory.
            PlanListContentMembersInjector.injectElsaNexUtils(fragment, new ElsaNexChecker(application));
            PlanListContentMembersInjector.injectRequestHandler(fragment, adViewFactory());
        }

        @Override
        public void injectPlanListFragment(PlanListFragment fragment) {
        }

        @Override
        public void injectPlanDetail(app.addeventmenu.PlanDetailFragment fragment) {
        }

        @Override
        public void injectScheduleTop(app.plan.dialog.ScheduleTopFragment fragment) {
            // Schedule top gets the shared AdViewFactory.
            app.plan.dialog.ScheduleTopMembersInjector.injectAdCreator(fragment, adViewFactory());
        }

        @Override
        public void injectScheduleDetail(com.sysazo.travel.ui.plan.detail.schedule.ScheduleFragment fragment) {
        }

        @Override
        public void injectPoiFragment(com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventFragment fragment) {
        }

        @Override
        public void injectEditPoiEvent(com.sysazo.travel.ui.plan.detail.schedule.poi.PoiCostDialogFragment fragment) {
        }

        @Override
        public void injectPoiDetail(com.sysazo.travel.ui.plan.detail.schedule.poi.DurationPickerDialogFragment fragment) {
        }

        @Override
        public void inject(com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment fragment) {
        }

        @Override
        public void inject(com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.SelectCollectionDialog fragment) {
        }

        @Override
        public void inject(com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListForPlanFragment fragment) {
            // The model-plan list for a plan gets the shared snackbar.
            collection.GallaNoListMembersInjector.injectSpot(fragment, checkPlanSnackbar());
        }

        @Override
        public void inject(CollectionListFragment fragment) {
        }

        @Override
        public void injectFragment(com.sysazo.travel.ui.collection.detail.CollectionDetailFragment fragment) {
            // The collection detail gets the shared snackbar.
            app.collection.detail.CollectionDetailMembersInjector.injectMembers(fragment, checkPlanSnackbar());
        }

        @Override
        public void inject(app.collectionmember.CollectionMemberListFragment fragment) {
        }

        @Override
        public void injectFragment(app.collection.member.CollectionDeleteMemberFragment fragment) {
        }

        @Override
        public void inject(ReservationTopFragment fragment) {
        }

        @Override
        public void injectReservationListFragment(ReservationListFragment fragment) {
            // The reservation list gets the shared snackbar.
            ReservationListFragmentMembersInjector.injectFactory(fragment, checkPlanSnackbar());
        }

        @Override
        public void inject(com.sysazo.travel.ui.reservation.add.AddReservationFragment fragment) {
        }

        @Override
        public void injectFragment(app.reservation.search.ReservationSearchFragment fragment) {
        }

        @Override
        public void injectAddFlight(com.sysazo.travel.ui.reservation.add.flight.FlightCompanyListFragment fragment) {
        }

        @Override
        public void injectAirportSearch(reservation.addflight.AirportSearchFragment fragment) {
        }

        @Override
        public void injectFlightInquiry(reservation.addflight.FlightInquiryFragment fragment) {
        }

        @Override
        public void injectMailImportResultList(app.reservation.mail.MailImportResultListFragment fragment) {
        }

        @Override
        public void injectAddReservationFromEmail(app.reservation.mail.AddReservationFromEmailFragment fragment) {
        }

        @Override
        public void injectFlightReservation(app.reservation.mail.FlightReservationFragment fragment) {
        }

        @Override
        public void injectHotelReservation(app.reservation.mail.HotelReservationFragment fragment) {
        }

        @Override
        public void injectTrainReservation(app.reservation.mail.TrainReservationFragment fragment) {
        }

        @Override
        public void injectBusReservation(app.reservation.mail.BusReservationFragment fragment) {
        }

        @Override
        public void inject(app.reservation.detail.ReservationDetailFragment fragment) {
            // The reservation detail gets the shared snackbar through a setter.
            fragment.setSnackBarCreator(checkPlanSnackbar());
        }

        @Override
        public void inject(app.reservation.inquiry.ReservationInquiryFragment fragment) {
        }

        @Override
        public void injectFragment(MyPagePagerFragment fragment) {
        }

        @Override
        public void injectFavoriteFragment(MyPageFavoriteFragment fragment) {
        }

        @Override
        public void injectFragment(MyPageReservationListFragment fragment) {
            // The my-page reservation list gets the shared snackbar.
            MyPageReservationListFragmentMembersInjector.injectViewModelFactory(fragment, checkPlanSnackbar());
        }

        @Override
        public void inject(EditCollectionFragment fragment) {
        }

        @Override
        public void injectFragment(SettingsFragment fragment) {
        }

        @Override
        public void injectFragment(FavoriteListFragment fragment) {
            // The favourite list gets the shared snackbar.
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
            // The saved spot map gets the shared snackbar.
            SavedSpotListFragmentMembersInjector.injectSpotFactory(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectFragment(app.favorite.FavoriteDeletePagerFragment fragment) {
        }

        @Override
        public void injectSpotFragment(app.base.FavoriteDeleteSpotListFragment fragment) {
        }

        @Override
        public void inject(favorite.article.ArticleListFragment fragment) {
        }

        @Override
        public void inject(app.favorite.valrozo.ValroZoListFragment fragment) {
        }

        @Override
        public void injectFragment(com.sysazo.travel.ui.collection.spot.add.AddSpotFromFavoriteFragment fragment) {
        }

        @Override
        public void injectFragment(app.gallano.edit.EditGallaNoFragment fragment) {
        }

        @Override
        public void injectGallaNoFilterDialogFragment(com.sysazo.travel.ui.collection.spot.filter.GallaNoFilterDialogFragment fragment) {
        }

        @Override
        public void inject(collection.CollectionBulkDeleteSpotFragment fragment) {
        }

        @Override
        public void injectActivity(app.settings.SettingsUserNameDialogFragment fragment) {
        }

        @Override
        public void injectFragment(com.sysazo.travel.ui.article.ArticleDetailFragment fragment) {
            // The article detail is the one fragment here given both the shared AdViewFactory and
            // the shared snackbar.
            app.article.ArticleMembersInjector.injectSpotList(fragment, adViewFactory());
            app.article.ArticleMembersInjector.injectTags(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectSpotDetail(app.spotdetail.SpotDetailFragment fragment) {
            // Spot detail gets the shared snackbar.
            app.spotdetail.SpotDetailViewModelInjector.injectDependency(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectList(app.valrozo.ValroZoDetailFragment fragment) {
            // The ValroZo detail gets the shared snackbar.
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
            // The related-spot map gets the shared snackbar.
            app.article.ArticleDetailMembersInjector.setRelatedSpots(fragment, checkPlanSnackbar());
        }

        @Override
        public void injectSchedule(app.valrozo.ValroZoScheduleFragment fragment) {
        }

        @Override
        public void inject(login.SignInFragment fragment) {
        }

        @Override
        public void injectForgotPassword(app.login.LoginMailAddressFragment fragment) {
        }

        @Override
        public void injectLoginFragment(app.login.LoginForgotPasswordFragment fragment) {
        }

        @Override
        public void injectSignUpFragment(app.signup.SignUpFragment fragment) {
        }


        @Override
        public void injectRouteDetailFragment(com.sysazo.travel.ui.plan.detail.schedule.move.RouteDetailFragment fragment) {
        }

        @Override
        public void injectRouteMapFragment(com.sysazo.travel.ui.plan.detail.schedule.move.ScheduleMoveRouteFragment fragment) {
        }

        @Override
        public void injectScheduleMoveFragment(com.sysazo.travel.ui.plan.detail.schedule.move.CongestionDegreeFragment fragment) {
        }

        @Override
        public void inject(app.route.condition.RouteDetailFragment fragment) {
        }

        @Override
        public void inject(com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerFragment fragment) {
        }

        @Override
        public void inject(app.plan.EditPlanFragment fragment) {
        }

        @Override
        public void injectAlbumFragment(com.sysazo.travel.ui.plan.album.PlanAlbumFragment fragment) {
        }

        @Override
        public void injectAlbumDetailFragment(com.sysazo.travel.ui.plan.album.SpotAlbumDetailFragment fragment) {
        }

        @Override
        public void injectAlbumSpotFragment(com.sysazo.travel.ui.plan.album.SpotAlbumFragment fragment) {
        }

        @Override
        public void injectChangeSpotOrderFragment(app.plan.changedate.ChangeSpotOrderFragment fragment) {
        }

        @Override
        public void injectSpotDeleteFragment(app.plan.changedate.SpotDeleteFragment fragment) {
        }

        @Override
        public void injectSelectDay(app.plan.changedate.ChangeDateOrderFragment fragment) {
        }

        @Override
        public void injectSelectDayAddSpot(com.sysazo.travel.ui.plan.detail.schedule.edit.EventScheduleFactory fragment) {
        }

        @Override
        public void inject(com.sysazo.travel.ui.plan.detail.schedule.move.edit.SpecialPassListFragment fragment) {
        }

        @Override
        public void inject(dialog.ConfirmationDialogFragment dialogFragment) {
        }

        @Override
        public void injectSpotSchedule(com.sysazo.travel.ui.plan.detail.schedule.edit.SpotScheduleFactory fragment) {
        }

        @Override
        public void injectSpotEdit(com.sysazo.travel.ui.plan.detail.schedule.edit.SelectInsertPositionFragment fragment) {
        }

        @Override
        public void injectSpotDelete(com.sysazo.travel.ui.plan.detail.schedule.edit.TimeSettingFragment fragment) {
        }

        @Override
        public void injectChangeSpotOrder(com.sysazo.travel.ui.plan.detail.schedule.edit.LastSpotSettingFragment fragment) {
        }

        @Override
        public void injectChangeSpotOrderAlt(
                com.sysazo.travel.ui.plan.detail.schedule.edit.DateTimePickerDialogFragment fragment) {
        }

        @Override
        public void injectScheduleEdit(com.sysazo.travel.ui.plan.detail.schedule.edit.ValroZoScheduleFactory fragment) {
        }

        @Override
        public void inject(com.sysazo.travel.ui.plan.member.MemberListFragment fragment) {
        }

        @Override
        public void inject(app.locationlog.LocationLogMapFragment fragment) {
        }

        @Override
        public void inject(com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveEditTargetB fragment) {
        }

        @Override
        public void injectCreatePlanFragment(com.sysazo.travel.ui.plan.create.CreatePlanFragment fragment) {
        }

        @Override
        public void injectSelectAreaFragment(com.sysazo.travel.ui.plan.create.PlanCreateFragmentFactory fragment) {
        }

        @Override
        public void injectSetPlanDurationFragment(com.sysazo.travel.ui.plan.create.SelectAreaFragment fragment) {
        }

        @Override
        public void injectSelectGallaNoForPlan(
                com.sysazo.travel.ui.plan.create.from.collection.SelectGallaNoForPlanFragment fragment) {
        }

        @Override
        public void injectSortGallaNoForPlan(
                com.sysazo.travel.ui.plan.create.from.collection.CreatePlanFromCollectionFragment fragment) {
        }
    }

    /** Service level (travel.base.TravelServiceBase). */
    public final class ServiceC implements ml.d_2, GeneratedComponent
            , InitialCheckServiceInjector, AutoLoginServiceInjector, PreLoadAirportListServiceInjector,
            LoadSavedSpotCodeListServiceInjector, LoadSavedArticleIdListServiceInjector,
            LoadSavedModelPlansServiceInjector, TravelFirebaseMessagingServiceInjector

            , com.sysazo.travel.intent.service.LoadPickupServiceInjector

            , LoadMyReservationServiceInjector, LoadCollectionsServiceInjector
            , com.sysazo.travel.intent.service.LoadMyPlansServiceInjector
            , com.sysazo.travel.intent.service.AlbumAllDownloadServiceInjector

            {
        /**
         * Kept from the builder; the injectors below read the outer component's getters.
         */
        private final Service service;

        ServiceC(Service service) {
            this.service = service;
        }

        @Override
        public void inject(InitialCheckService initialCheckService) {
            // Initial check repository first, then the plan push use case; both are shared
            // singletons.
            InitialCheckServiceMembersInjector.injectInitialCheckRepository(initialCheckService, initialCheckRepository());
            InitialCheckServiceMembersInjector.injectPlanPushUseCase(initialCheckService, planPushUseCase());
        }

        @Override
        public void inject(AutoLoginService autoLoginService) {
            AutoLoginServiceMembersInjector.injectAccountRepository(autoLoginService, userSessionApi());
        }

        @Override
        public void inject(PreLoadAirportListService preLoadAirportListService) {
            // Unlike the cached getters, the airport API from networkModule and the airport store
            // from databaseModule are created anew on each injection.
            PreLoadAirportListServiceMembersInjector.injectAirportRepository(preLoadAirportListService,
                    networkModule.provideAirportApi(retrofit()));
            PreLoadAirportListServiceMembersInjector.injectAirportCache(preLoadAirportListService,
                    databaseModule.provideAirportRepository(inMemoryAppDatabase()));
        }

        @Override
        public void inject(LoadSavedSpotCodeListService loadSavedSpotCodeListService) {
            // The account repository and the shared spotApi.
            LoadSavedSpotCodeListServiceMembersInjector.injectAccountRepository(loadSavedSpotCodeListService,
                    userSessionApi());
            LoadSavedSpotCodeListServiceMembersInjector.injectSpotRepository(loadSavedSpotCodeListService, spotApi());
        }

        @Override
        public void inject(LoadSavedArticleIdListService loadSavedArticleIdListService) {
            // The account repository and the shared articleApi.
            LoadSavedArticleIdListServiceMembersInjector.injectAccountRepository(loadSavedArticleIdListService,
                    userSessionApi());
            LoadSavedArticleIdListServiceMembersInjector.injectArticleRepository(loadSavedArticleIdListService,
                    articleApi());
        }

        @Override
        public void inject(LoadSavedModelPlansService loadSavedModelPlansService) {
            LoadSavedModelPlansServiceMembersInjector.injectSessionController(loadSavedModelPlansService,
                    userSessionApi());
            // A new model-plan API and a new DAO provider call on each injection, rather than the
            // cached valroZoApi().
            LoadSavedModelPlansServiceMembersInjector.injectSavedValroZoRepository(loadSavedModelPlansService,
                    networkModule.provideValroZoApi(retrofit()));
            LoadSavedModelPlansServiceMembersInjector.injectSavedValroZoStore(loadSavedModelPlansService,
                    databaseModule.provideSavedValroZoDao(inMemoryAppDatabase()));
        }

        @Override
        public void inject(TravelFirebaseMessagingService travelFirebaseMessagingService) {
            // The shared feedback repository and plan push use case.
            TravelFirebaseMessagingServiceMembersInjector.injectFeedbackRepository(travelFirebaseMessagingService,
                    shareUrlBuilder());
            TravelFirebaseMessagingServiceMembersInjector.injectPlanPushUseCase(travelFirebaseMessagingService,
                    planPushUseCase());
        }

        @Override
        public void inject(com.sysazo.travel.intent.service.LoadPickupService service) {
            // The shared pickupApi.
            com.sysazo.travel.intent.service.LoadPickupServiceMembersInjector.injectPickupRepository(service, pickupApi());
        }

        @Override
        public void inject(LoadMyReservationService service) {
            // The account repository and the shared reservation repository.
            LoadMyReservationServiceMembersInjector.injectAccountRepository(service, userSessionApi());
            LoadMyReservationServiceMembersInjector.injectReservationRepository(service, reservationRepository());
        }

        @Override
        public void inject(LoadCollectionsService service) {
            // The account repository and the shared collectionApi.
            LoadCollectionsServiceMembersInjector.injectAccountRepository(service, userSessionApi());
            LoadCollectionsServiceMembersInjector.injectCollectionRepository(service, collectionApi());
        }

        @Override
        public void inject(com.sysazo.travel.intent.service.LoadMyPlansService service) {
            // The account repository, the plan push use case and the plan repository, all shared.
            com.sysazo.travel.intent.service.LoadMyPlansServiceMembersInjector.injectAccountRepository(service,
                    userSessionApi());
            com.sysazo.travel.intent.service.LoadMyPlansServiceMembersInjector.injectPlanPushUseCase(service,
                    planPushUseCase());
            com.sysazo.travel.intent.service.LoadMyPlansServiceMembersInjector.injectPlanRepository(service,
                    planRepository());
        }

        @Override
        public void inject(com.sysazo.travel.intent.service.AlbumAllDownloadService service) {
            // A new ImageDownloader for each service injection.
            com.sysazo.travel.intent.service.AlbumAllDownloadServiceMembersInjector.injectImageDownloader(service,
                    new app.common.ImageDownloader(application));
        }
    }

    /**
     * Holds what the view-model factory passes in before build; either value stays null if its
     * setter was never called.
     */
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
            // A new ViewModelC for each view model created.
            return new ViewModelC(savedStateHandle, viewModelLifecycle);
        }
    }

    /** View-model level (travel.base.TravelTrackingBase): the view-model factory map. */
    public final class ViewModelC extends TravelTrackingBase {
        /**
         * Kept from the builder; the providers in the map do not read them.
         */
        private final SavedStateHandle savedStateHandle;
        private final ViewModelLifecycle viewModelLifecycle;

        ViewModelC(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.savedStateHandle = savedStateHandle;
            this.viewModelLifecycle = viewModelLifecycle;
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // A new LinkedHashMap on each call. Keys are class-name strings from the key helpers,
            // and a put with a key already present replaces the earlier provider while keeping the
            // key's first position.
            Map<String, Provider<ViewModel>> map = new LinkedHashMap<>();
            // Each provider runs on every creation: this one makes a new LoginTopViewModel over
            // the shared account, analytics, login check and travel-trigger objects.
            map.put(LoginTopViewModelKey.getClassName(), () -> new LoginTopViewModel(userSessionApi(),
                    eventLogRepository(), planTitleContract(), dalroRelApi()));
            // Only analytics is needed, so creating this view model builds the account chain
            // through eventLogRepository.
            map.put(TutorialContainerPageViewModelKey.getViewModelKey(),
                    () -> new TutorialContainerPageViewModel(eventLogRepository()));

            // Creates a new ExploreRepositoryImpl, a new TokenValidator and a new PushTopicManager
            // each time, instead of locationStore() or planTitleContract(). It also takes a new
            // logoutDelegate.
            map.put(MainViewModelKey.getKey(), () -> new MainViewModel(userSessionApi(), articleApi(),
                    new ExploreRepositoryImpl(application), addressApi(), initialCheckRepository(),
                    planRepository(), new TokenValidator(userSessionApi()), logoutDelegate(),
                    new PushTopicManager(application)));
            // Seven dependencies, including a new DalroRelPushManager over the shared dalroRelApi;
            // the remaining six are shared.
            map.put(BottomNavigationViewModelKey.provide(), () -> new BottomNavigationViewModel(trackingCallback(),
                    trackingController(), eventLogRepository(), userSessionApi(), planPushUseCase(), dalroRelApi(),
                    new DalroRelPushManager(dalroRelApi())));
            // The login, sign-in, mail, password, sign-up and user-name view models need only the
            // shared account repository.
            map.put(SeamlessLoginViewModelKey.getClassName(), () -> new SeamlessLoginViewModel(userSessionApi()));
            map.put(login.SignInViewModelKey.key(),
                    () -> new com.sysazo.travel.ui.login.signin.SignInViewModel(userSessionApi()));
            map.put(app.login.MailAddressViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.login.email.LoginMailAddressViewModel(userSessionApi()));
            map.put(app.login.ForgotPasswordViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.login.email.LoginForgotPasswordViewModel(userSessionApi()));
            map.put(app.signup.SignUpViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.login.signup.SignUpViewModel(userSessionApi()));
            map.put(app.settings.UserNameViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.mypage.settings.SettingsUserNameViewModel(userSessionApi()));
            // Keyed by the class's own name rather than a key helper.
            map.put(com.sysazo.travel.ui.inAppElsaNex.ElsaNexDialogViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.inAppElsaNex.ElsaNexDialogViewModel(shareUrlBuilder(),
                            new PushTopicManager(application)));
            // No dependencies: the constructor reference makes a bare TutorialPageViewModel.
            map.put(TutorialPageViewModelKey.getViewModelKey(), TutorialPageViewModel::new);
            map.put(OpeningDialogViewModelKeyProvider.getViewModelKey(),
                    () -> new OpeningDialogViewModel(eventLogRepository()));
            // Survey needs appUsageStore and trackingCallback, so its first creation may set up
            // remote config.
            map.put(SurveyViewModelKeyProvider.getViewModelKey(),
                    () -> new SurveyViewModel(eventLogRepository(), appUsageStore(), trackingCallback()));
            // Makes a new billing repository over a billing API from networkModule and the shared
            // Retrofit on each creation, and passes the IO dispatcher twice.
            map.put(com.sysazo.travel.ui.billing.PlayBillingViewModelKey.getViewModelKey(),
                    () -> new com.sysazo.travel.ui.billing.PlayBillingViewModel(userSessionApi(),
                            new app.repository.BillingRepositoryImpl(Dispatchers.getIO(),
                                    networkModule.provideSysazoBillingApi(retrofit())),
                            planRepository(), eventLogRepository(), Dispatchers.getIO()));
            map.put(com.sysazo.travel.ui.billing.PaidFunctionIntroViewModelKey.getViewModelKey(),
                    () -> new com.sysazo.travel.ui.billing.PaidFunctionIntroViewModel(userSessionApi(),
                            eventLogRepository()));

            // Explore pager combines account, location, analytics, travel-trigger and action-log
            // objects, all shared.
            map.put(app.explore.ExplorePagerViewModelKey.getClassName(),
                    () -> new com.sysazo.travel.ui.explore.ExplorePagerViewModel(userSessionApi(), locationStore(),
                            eventLogRepository(), dalroRelApi(), planMapContract()));
            // A new NetworkInfo for each creation, next to shared pickup, spot and feature
            // repositories.
            map.put(app.explore.recommend.ExploreRecommendViewModelKey.name(),
                    () -> new com.sysazo.travel.ui.explore.recommend.ExploreRecommendViewModel(pickupApi(), spotApi(),
                            specialFeatureApi(), eventLogRepository(), new app.util.NetworkInfo(application),
                            planMapContract()));
            // articlePlanContract() gives this view model its own article save delegate.
            map.put(explore.ExploreLatestViewModelKey.key(),
                    () -> new com.sysazo.travel.ui.explore.latest.ExploreLatestArticleListViewModel(articleApi(),
                            pickupApi(), eventLogRepository(), articlePlanContract(), planMapContract()));
            // Eight shared dependencies; creating it first may build the address, spot, label and
            // history repositories.
            map.put(app.nearby.ExploreNearbyViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.explore.nearby.ExploreNearbyViewModel(addressApi(), articleApi(),
                            spotApi(), interestLabelRepository(), locationStore(), spotHistoryApi(),
                            eventLogRepository(), planMapContract()));
            // Nearby spot search uses the account, history and analytics objects, all shared.
            map.put(app.nearby.NearbySpotSearchViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.explore.nearby.NearbySpotSearchViewModel(userSessionApi(),
                            spotHistoryApi(), eventLogRepository()));
            // Explore area works over spotRepository directly, not through spotApi.
            map.put(app.explore.ExploreAreaViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.explore.area.ExploreAreaViewModel(spotRepository(),
                            eventLogRepository(), planMapContract()));
            // A new PoiSearchRecorder for each creation; the rest are shared.
            map.put(app.search.di.FreeWordSearchViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel(spotHistoryApi(),
                            eventLogRepository(), new app.repository.PoiSearchRecorder(application), shareUrlBuilder(),
                            dalroRelApi(), planMapContract()));
            // The filter view models are keyed by decodedClassName and take one shared repository
            // plus analytics.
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
            // Genre list needs only the interest labels.
            map.put(app.genre.GenreListViewModelNameResolver.getResolvedClassName(),
                    () -> new com.sysazo.travel.ui.genre.GenreListViewModel(interestLabelRepository()));
            // Area top draws on six repositories, so its first creation may build much of the
            // spot, article and model-plan graph.
            map.put(app.areatop.AreaTopViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.area.top.AreaTopViewModel(addressApi(), interestLabelRepository(),
                            specialFeatureApi(), articleApi(), spotApi(), valroZoApi()));
            // The article list gets its own article save delegate from articlePlanContract().
            map.put(app.article.ArticleListViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.article.ArticleListViewModel(articleApi(), eventLogRepository(),
                            articlePlanContract(), planMapContract()));
            // Makes a new ValroZoFavoriteViewModel with its own AppRatingTracker and
            // logoutDelegate for each creation.
            map.put(app.valrozo.ValroZoListViewModelKey.getClassName(),
                    () -> new com.sysazo.travel.ui.valrozo.ValroZoListViewModel(valroZoApi(), eventLogRepository(),
                            new app.collection.ValroZoFavoriteViewModel(valroZoApi(), userSessionApi(),
                                    new app.repository.AppRatingTracker(application), logoutDelegate()),
                            planMapContract()));
            // Same favourite delegate pattern as the list, without the action log.
            map.put(app.valrozo.ValroZoGridViewModelKey.getClassName(),
                    () -> new com.sysazo.travel.ui.valrozo.ValroZoGridViewModel(valroZoApi(), eventLogRepository(),
                            new app.collection.ValroZoFavoriteViewModel(valroZoApi(), userSessionApi(),
                                    new app.repository.AppRatingTracker(application), logoutDelegate())));
            // A new SpotResultViewModel and a new spot save delegate for each creation.
            map.put(app.favorite.list.SpotListViewModelProvider.getKey(),
                    () -> new com.sysazo.travel.ui.spot.SpotListViewModel(spotRepository(), eventLogRepository(),
                            new app.collection.SpotResultViewModel(userSessionApi()), spotSaveDelegate(),
                            shareUrlBuilder(), planMapContract()));
            // Like the spot list, but with the travel-trigger repository in place of the share
            // builder.
            map.put(app.dalrorel.di.DalroRelSpotListViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.dalrorel.DalroRelFreeWordSpotListViewModel(spotRepository(),
                            eventLogRepository(), new app.collection.SpotResultViewModel(userSessionApi()), dalroRelApi(),
                            spotSaveDelegate(), planMapContract()));
            // Keyed by the class's own name.
            map.put(com.sysazo.travel.ui.feature.FeatureTopViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.feature.FeatureTopViewModel(spotApi(), articleApi(),
                            eventLogRepository()));
            // The spot search map gets its own result and save delegates.
            map.put(app.favorite.list.SpotSearchMapViewModelProvider.getKey(),
                    () -> new com.sysazo.travel.ui.spot.SpotSearchMapViewModel(spotApi(), planRepository(),
                            eventLogRepository(), new app.collection.SpotResultViewModel(userSessionApi()),
                            spotSaveDelegate()));
            // Both transport view models share the cached transportApi.
            map.put(com.sysazo.travel.ui.transport.TransportNodeListViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.transport.TransportNodeListViewModel(transportApi()));
            map.put(com.sysazo.travel.ui.transport.TransportLinkListViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.transport.TransportLinkListViewModel(transportApi()));
            // Genre top uses the spot repository directly.
            map.put(com.sysazo.travel.ui.genre.top.GenreTopViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.genre.top.GenreTopViewModel(interestLabelRepository(), articleApi(),
                            spotRepository(), eventLogRepository()));
            // The key comes from MapTopViewModelKey but the provider makes a HomeEditMapViewModel;
            // addressSaveApi() makes a new home repository each time.
            map.put(MapTopViewModelKey.name(), () -> new HomeEditMapViewModel(addressSaveApi(), addressApi(),
                    userSessionApi(), eventLogRepository()));
            // Keyed by class name, with only addressApi.
            map.put(MapSearchRangeSettingsViewModel.class.getName(), () -> new MapSearchRangeSettingsViewModel(addressApi()));
            // The distance settings take no dependencies.
            map.put(DistanceSettingsViewModelKey.getDistanceSettingsViewModelKey(), MapSearchDistanceSettingsViewModel::new);
            // The hotel settings need only spotRepository.
            map.put(HotelSettingViewModelKey.getHotelSettingViewModelKey(),
                    () -> new MapSearchHotelSettingViewModel(spotRepository()));
            // Builds its own SearchHistoryRepositoryImpl from the three disk DAOs on each creation
            // instead of using spotHistoryApi(), and adds a new PoiSearchRecorder.
            map.put(SettingsViewModelKey.getSettingsViewModelKey(), () -> new MapSearchSettingsViewModel(
                    new SearchHistoryRepositoryImpl(diskAppDatabase().getSearchWordHistoryDao(),
                            diskAppDatabase().getNearbyCenterHistoryDao(), diskAppDatabase().getMapSearchWordHistoryDao()),
                    spotApi(), eventLogRepository(), new PoiSearchRecorder(application), shareUrlBuilder()));
            // The MapTopViewModel key comes from MapTopViewModelKeyProvider, a different helper
            // from the home edit entry above. A new result delegate and save delegate are made for
            // each creation.
            map.put(MapTopViewModelKeyProvider.name(), () -> new MapTopViewModel(planRepository(),
                    interestLabelRepository(), addressApi(), collectionApi(), userSessionApi(), eventLogRepository(),
                    new SpotResultViewModel(userSessionApi()), spotSaveDelegate(), planMapContract()));
            // The map search result has eleven dependencies, three of them new per creation: the
            // result delegate, the spot save delegate and the article save delegate.
            map.put(MapSearchResultViewModelKey.getViewModelKey(), () -> new MapSearchResultViewModel(spotRepository(),
                    articleApi(), addressApi(), planRepository(), collectionApi(), shareUrlBuilder(), eventLogRepository(),
                    new SpotResultViewModel(userSessionApi()), spotSaveDelegate(), articlePlanContract(),
                    interestLabelRepository()));
            // The address view models share addressApi and analytics.
            map.put(AddressSearchViewModelKey.getViewModelKey(), () -> new AddressSearchViewModel(eventLogRepository()));
            map.put(AddressPrefectureListViewModelKey.getViewModelKey(),
                    () -> new AddressPrefectureListViewModel(addressApi()));
            map.put(AddressListViewModelKey.getViewModelKey(),
                    () -> new AddressListViewModel(addressApi(), eventLogRepository()));
            // The address search list gets new result and save delegates.
            map.put(AddressSearchListViewModelKey.getViewModelKey(), () -> new AddressSearchListViewModel(addressApi(),
                    new SpotResultViewModel(userSessionApi()), spotSaveDelegate(), eventLogRepository(),
                    planMapContract()));
            // Choosing where to save needs the collections, spots and account.
            map.put(SelectWhereToSaveViewModelKey.key(),
                    () -> new SelectWhereToSaveViewModel(collectionApi(), spotApi(), userSessionApi()));
            // Choosing a plan needs the plan repository, account and analytics.
            map.put(SelectPlanViewModelKey.key(),
                    () -> new SelectPlanViewModel(planRepository(), userSessionApi(), eventLogRepository()));
            // A new PlanScheduleViewModel over the shared plan repository for each creation.
            map.put(app.plan.changedate.SelectDayToAddSpotViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.edit.SelectDayToAddSpotViewModel(planRepository(),
                            new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate())));
            // Keyed by class name, with only the plan repository.
            map.put(com.sysazo.travel.ui.plan.detail.schedule.edit.SelectDayToMoveSpotViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.edit.SelectDayToMoveSpotViewModel(planRepository()));
            map.put(app.plan.changedate.SelectInsertPositionViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.edit.SelectInsertPositionViewModel(planRepository()));
            // Gets a new schedule delegate and a new PlanDeleteDelegateImpl for each creation.
            map.put(app.plan.changedate.SelectDayValroZoViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.edit.SelectDayToAddValroZoViewModel(planRepository(),
                            new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate()),
                            new PlanDeleteDelegateImpl(planRepository(), userSessionApi(), planPushUseCase())));

            // The plan list pager gets a new AppRatingTracker.
            map.put(PlanListPagerViewModelKey.key(), () -> new PlanListPagerViewModel(userSessionApi(),
                    collectionApi(), planRepository(), new AppRatingTracker(application), eventLogRepository()));
            map.put(com.sysazo.travel.ui.plan.member.PlanMemberListViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.plan.member.PlanMemberListViewModel(planRepository()));
            // A new SavePlanViewModel, built over planUseCase, for each creation; its first use
            // builds the reservation chain.
            map.put(app.plan.create.CreatePlanViewModelKey.decodedClassName(),
                    () -> new com.sysazo.travel.ui.plan.create.CreatePlanViewModel(userSessionApi(), eventLogRepository(),
                            new SavePlanViewModel(planRepository(), logoutDelegate(), planUseCase()), trackingController(),
                            planRepository()));
            // Plan duration gets its own SavePlanViewModel as well.
            map.put(app.plan.create.SetPlanDurationViewModelKey.decodedClassName(),
                    () -> new com.sysazo.travel.ui.plan.create.SetPlanDurationViewModel(userSessionApi(), addressApi(),
                            new SavePlanViewModel(planRepository(), logoutDelegate(), planUseCase()), planRepository()));
            // Selecting an area needs only addressApi.
            map.put(app.plan.create.SelectAreaViewModelKey.decodedClassName(),
                    () -> new com.sysazo.travel.ui.plan.create.SelectAreaViewModel(addressApi()));
            // Collection selection for a plan uses the collections and analytics.
            map.put(app.plan.collection.SelectGallaNoForPlanViewModelNameResolver.getResolvedClassName(),
                    () -> new com.sysazo.travel.ui.plan.create.from.collection.SelectGallaNoForPlanViewModel(
                            collectionApi(), eventLogRepository()));
            // Sorting the collection's model plans for a new plan gets its own SavePlanViewModel.
            map.put(app.plan.collection.SortGallaNoForPlanViewModelNameResolver.getResolvedClassName(),
                    () -> new com.sysazo.travel.ui.plan.create.from.collection.SortGallaNoForPlanViewModel(
                            userSessionApi(), planRepository(), eventLogRepository(),
                            new SavePlanViewModel(planRepository(), logoutDelegate(), planUseCase())));
            // A new UploadRepositoryImpl with a new UploadImageApi proxy, plus a new schedule
            // delegate, for each creation.
            map.put(com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel(
                            new app.repository.UploadRepositoryImpl(application, retrofit().create(app.api.UploadImageApi.class),
                                    userSessionApi()), new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate())));
            // The plan list gets new delete and save delegates next to the shared plan, push and
            // account objects.
            map.put(PlanListViewModelKey.key(), () -> new PlanListViewModel(planUseCase(), planPushUseCase(),
                    planRepository(), userSessionApi(), eventLogRepository(),
                    new PlanDeleteDelegateImpl(planRepository(), userSessionApi(), planPushUseCase()),
                    new PlanSaveViewModel(planRepository(), logoutDelegate())));
            // A new LocationLogRepositoryImpl over networkModule's location-log API for each
            // creation, plus new rating, delete and save delegates.
            map.put(com.sysazo.travel.ui.plan.detail.PlanDetailViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.plan.detail.PlanDetailViewModel(userSessionApi(), planRepository(),
                            spotApi(), new app.repository.LocationLogRepositoryImpl(
                                    networkModule.provideLocationLogApi(retrofit())),
                            new AppRatingTracker(application), eventLogRepository(),
                            new PlanDeleteDelegateImpl(planRepository(), userSessionApi(), planPushUseCase()),
                            new PlanSaveViewModel(planRepository(), logoutDelegate()), planMapContract()));
            // Schedule top makes two new AppRatingTrackers, one directly and one inside the
            // ValroZo favourite delegate, as well as new article, spot-save and result delegates
            // and a new NetworkInfo.
            map.put(app.plan.dialog.ScheduleTopViewModelKeyProvider.getKey(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel(planRepository(),
                            reservationRepository(), spotApi(), userSessionApi(), new AppRatingTracker(application),
                            eventLogRepository(), new ValroZoFavoriteViewModel(valroZoApi(), userSessionApi(),
                                    new AppRatingTracker(application), logoutDelegate()),
                            articlePlanContract(), spotSaveDelegate(), new SpotResultViewModel(userSessionApi()),
                            trackingController(), new app.util.NetworkInfo(application)));
            // logoutDelegate() is called twice here, so the schedule delegate and the view model
            // hold two different delegate objects.
            map.put(app.plan.dialog.ScheduleViewModelKeyProvider.getKey(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel(planRepository(),
                            reservationRepository(), userSessionApi(), eventLogRepository(),
                            new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate()),
                            logoutDelegate()));
            // Editing an event gets a new schedule delegate.
            map.put(app.poi.di.EditPoiEventViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventViewModel(planRepository(),
                            eventLogRepository(), new app.collection.PlanScheduleViewModel(planRepository(),
                                    logoutDelegate())));
            // Collection selection from a schedule uses the collections and account.
            map.put(collection.SelectCollectionViewModelKey.key(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.SelectCollectionViewModel(
                            collectionApi(), userSessionApi()));
            // The model-plan list for a plan gets a new result delegate.
            map.put(collection.GallaNoListViewModelKey.key(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListForPlanViewModel(
                            collectionApi(), new SpotResultViewModel(userSessionApi()), eventLogRepository()));
            // The collection list gets new create and delete delegates for each creation.
            map.put(ViewModelKeys.viewModelKey(), () -> new CollectionListViewModel(collectionApi(), userSessionApi(),
                    eventLogRepository(), new CollectionCreateViewModel(collectionApi(), logoutDelegate()),
                    new CollectionDeleteViewModel(collectionApi(), logoutDelegate())));
            // The collection detail gets new create, delete and result delegates and a new
            // AppRatingTracker.
            map.put(app.collection.detail.CollectionDetailViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.collection.detail.CollectionDetailViewModel(collectionApi(),
                            new AppRatingTracker(application), userSessionApi(), planRepository(),
                            new CollectionCreateViewModel(collectionApi(), logoutDelegate()),
                            new CollectionDeleteViewModel(collectionApi(), logoutDelegate()),
                            new SpotResultViewModel(userSessionApi()), eventLogRepository()));
            // The member list uses the collections and analytics.
            map.put(app.collectionmember.CollectionMemberListViewModelKey.key(),
                    () -> new com.sysazo.travel.ui.collection.member.CollectionMemberListViewModel(collectionApi(),
                            eventLogRepository()));
            // Member deletion uses the same two shared objects.
            map.put(app.collection.member.CollectionDeleteMemberViewModelKey.getViewModelKey(),
                    () -> new com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel(collectionApi(),
                            eventLogRepository()));
            // Reservation top needs airportApi, so its first creation also builds the airport
            // data.
            map.put(ReservationViewModelKey.provide(), () -> new ReservationTopViewModel(userSessionApi(),
                    reservationRepository(), airportApi(), eventLogRepository(), logoutDelegate(), planMapContract()));
            // The reservation list takes planUseCase, so both plan and reservation stacks are
            // built first.
            map.put(ReservationListViewModelKeyProvider.getViewModelKey(), () -> new ReservationListViewModel(
                    planUseCase(), planRepository(), reservationRepository(), userSessionApi(), eventLogRepository()));
            // Adding a reservation needs only the reservation repository.
            map.put(app.reservation.AddReservationViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.reservation.add.AddReservationViewModel(reservationRepository()));
            // No dependencies: the constructor reference.
            map.put(app.reservation.search.ReservationSearchViewModelKey.getKey(),
                    com.sysazo.travel.ui.reservation.add.search.ReservationSearchViewModel::new);
            // Airport search gets the shared airportApi and also a fresh airport store from
            // databaseModule on each creation.
            map.put(reservation.addflight.AirportSearchViewModelKey.getViewModelKey(),
                    () -> new com.sysazo.travel.ui.reservation.add.flight.AirportSearchViewModel(application,
                            airportApi(), databaseModule.provideAirportRepository(inMemoryAppDatabase())));
            // Both flight view models share the cached flightCompanyApi.
            map.put(reservation.addflight.FlightCompanyListViewModelKey.getViewModelKey(),
                    () -> new com.sysazo.travel.ui.reservation.add.flight.FlightCompanyListViewModel(flightCompanyApi()));
            map.put(reservation.addflight.FlightInquiryViewModelKey.getViewModelKey(),
                    () -> new com.sysazo.travel.ui.reservation.add.flight.FlightInquiryViewModel(application,
                            flightCompanyApi()));
            // The mail import result list uses the account, reservations, airports and analytics.
            map.put(app.reservation.mail.MailImportResultListViewModelKey.viewModelKey(),
                    () -> new com.sysazo.travel.ui.reservation.add.mail.MailImportResultListViewModel(userSessionApi(),
                            reservationRepository(), airportApi(), eventLogRepository()));
            map.put(app.reservation.mail.AddReservationFromEmailViewModelKey.viewModelKey(),
                    () -> new com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel(
                            reservationRepository(), eventLogRepository()));
            // The flight, hotel, train and bus reservation view models take no dependencies.
            map.put(app.reservation.mail.FlightReservationViewModelKey.viewModelKey(),
                    com.sysazo.travel.ui.reservation.add.mail.FlightReservationViewModel::new);
            map.put(app.reservation.mail.HotelReservationViewModelKey.viewModelKey(),
                    com.sysazo.travel.ui.reservation.add.mail.HotelReservationViewModel::new);
            map.put(app.reservation.mail.TrainReservationViewModelKey.viewModelKey(),
                    com.sysazo.travel.ui.reservation.add.mail.TrainReservationViewModel::new);
            map.put(app.reservation.mail.BusReservationViewModelKey.viewModelKey(),
                    com.sysazo.travel.ui.reservation.add.mail.BusReservationViewModel::new);
            // Keyed by class name; it uses the plan use case, plan and reservation repositories,
            // account and analytics.
            map.put(com.sysazo.travel.ui.reservation.detail.ReservationDetailViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.reservation.detail.ReservationDetailViewModel(planUseCase(),
                            planRepository(), reservationRepository(), userSessionApi(), eventLogRepository()));
            // The inquiry takes a new logoutDelegate.
            map.put(app.reservation.inquiry.ReservationInquiryViewModelKey.key(),
                    () -> new com.sysazo.travel.ui.reservation.inquiry.ReservationInquiryViewModel(
                            reservationRepository(), eventLogRepository(), logoutDelegate()));
            // My page uses the account, initial check, analytics and action log.
            map.put(MyPageViewModelKey.getViewModelKey(), () -> new MyPagePagerViewModel(userSessionApi(),
                    initialCheckRepository(), eventLogRepository(), planMapContract()));
            // Creates the location-log API straight from the shared Retrofit, where the plan
            // detail provider goes through networkModule.
            map.put(app.locationlog.LocationLogMapViewModelKey.getKey(), () -> new com.sysazo.travel.ui.mypage.log.LocationLogMapViewModel(
                    new app.repository.LocationLogRepositoryImpl(retrofit().create(app.api.LocationLogApi.class)),
                    userSessionApi()));
            // Favourites span articles, spots and model plans.
            map.put(MyPageFavoriteViewModelKey.getViewModelKey(), () -> new MyPageFavoriteViewModel(userSessionApi(),
                    articleApi(), spotApi(), valroZoApi(), eventLogRepository()));
            // The my-page reservation list needs planUseCase.
            map.put(MyPageReservationListViewModelKey.getViewModelKey(), () -> new MyPageReservationListViewModel(
                    planUseCase(), userSessionApi(), reservationRepository(), eventLogRepository()));
            // The cast runs when the view model is created, not when the map is built, so a
            // dalroRelApi() object that is not a DalroRelRepository fails only at that moment.
            map.put(com.sysazo.travel.ui.mypage.dalrorel.MyPageDalroRelViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.mypage.dalrorel.MyPageDalroRelViewModel(userSessionApi(),
                            (app.repository.DalroRelRepository) dalroRelApi(), trackingController(), planMapContract()));
            // Same cast as the entry above.
            map.put(com.sysazo.travel.ui.mypage.utilizationrate.AppUtilizationRateViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.mypage.utilizationrate.AppUtilizationRateViewModel(userSessionApi(),
                            (app.repository.DalroRelRepository) dalroRelApi(), trackingController(), planMapContract()));
            // A new GallaNoViewModel with its own logoutDelegate for each creation.
            map.put(EditCollectionViewModelKey.getKey(), () -> new EditCollectionViewModel(collectionApi(),
                    userSessionApi(), new GallaNoViewModel(collectionApi(), userSessionApi(), logoutDelegate()),
                    eventLogRepository()));
            // Both route view models use only the account and analytics.
            map.put(app.route.condition.RouteSearchConditionViewModelProvider.viewModelName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteSearchConditionSettingViewModel(
                            userSessionApi(), eventLogRepository()));
            map.put(app.route.condition.SelectMoveTypeViewModelName.viewModelName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.move.edit.SelectMoveTypeBottomSheetViewModel(
                            userSessionApi(), eventLogRepository()));
            // Settings take nine dependencies, with a new DalroRelPushManager and a new
            // logoutDelegate each time.
            map.put(app.settings.SettingsViewModelKey.getKey(), () -> new SettingsViewModel(userSessionApi(), planRepository(),
                    shareUrlBuilder(), logoutDelegate(), trackingController(), eventLogRepository(), dalroRelApi(),
                    new DalroRelPushManager(dalroRelApi()), planMapContract()));
            // A new PushTopicManager for each creation.
            map.put(app.push.ui.NotificationSettingViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.mypage.settings.notification.NotificationSettingViewModel(planPushUseCase(),
                            userSessionApi(), addressApi(), eventLogRepository(), new PushTopicManager(application)));
            // Reminder, custom and add-notification settings share planPushUseCase and analytics.
            map.put(app.push.ui.RemindNotificationSettingViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.mypage.settings.notification.RemindNotificationSettingViewModel(
                            planPushUseCase(), eventLogRepository()));
            map.put(app.push.ui.CustomNotificationSettingViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.mypage.settings.notification.CustomNotificationSettingViewModel(
                            planPushUseCase(), eventLogRepository()));
            map.put(app.push.ui.AddCustomNotificationViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel(
                            userSessionApi(), eventLogRepository(), planPushUseCase()));
            // The notify-area dialog uses addresses and the account.
            map.put(app.settings.NotifyAreaListDialogViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.mypage.settings.SettingsNotifyAreaListDialogViewModel(addressApi(),
                            userSessionApi()));
            // The favourite list needs only analytics.
            map.put(FavoriteListViewModelKey.getKey(), () -> new FavoriteListViewModel(eventLogRepository()));
            // Saved articles use articles, the account and analytics.
            map.put(SavedArticleListViewModelKey.getKey(), () -> new SavedArticleListViewModel(articleApi(),
                    userSessionApi(), eventLogRepository()));
            // The saved spot list and map each get their own result delegate.
            map.put(SavedSpotListViewModelKey.getSavedSpotListViewModelKey(), () -> new SavedSpotListViewModel(spotApi(),
                    userSessionApi(), eventLogRepository(), new SpotResultViewModel(userSessionApi())));
            map.put(SavedSpotListMapViewModelKey.getSavedSpotListMapViewModelKey(), () -> new SavedSpotListMapViewModel(
                    spotApi(), userSessionApi(), eventLogRepository(), new SpotResultViewModel(userSessionApi())));
            // Saved model plans get a new favourite delegate with its own AppRatingTracker.
            map.put(SavedValroZoListViewModelKey.key(), () -> new SavedValroZoListViewModel(valroZoApi(),
                    eventLogRepository(), new ValroZoFavoriteViewModel(valroZoApi(), userSessionApi(),
                            new AppRatingTracker(application), logoutDelegate())));
            // Favourite deletion spans spots, articles and model plans.
            map.put(app.favorite.FavoriteDeleteViewModelName.viewModelClassName(),
                    () -> new com.sysazo.travel.ui.favorite.delete.FavoriteDeletePagerViewModel(spotApi(), articleApi(), valroZoApi()));
            map.put(app.base.FavoriteDeleteSpotListViewModelName.getFavoriteDeleteSpotListViewModelName(),
                    () -> new com.sysazo.travel.ui.favorite.spot.FavoriteDeleteSpotListViewModel(spotApi(), userSessionApi()));
            map.put(favorite.article.FavoriteDeleteArticleListViewModelNames.getClassName(),
                    () -> new com.sysazo.travel.ui.favorite.article.FavoriteDeleteArticleListViewModel(articleApi(), userSessionApi()));
            map.put(app.favorite.valrozo.FavoriteDeleteValroZoListViewModelName.className(),
                    () -> new com.sysazo.travel.ui.favorite.valrozo.FavoriteDeleteValroZoListViewModel(valroZoApi()));
            // Adding spots from favourites uses spots, collections, the account and analytics.
            map.put(obmenix.AddSpotViewModelClass.getClassName(),
                    () -> new com.sysazo.travel.ui.collection.spot.add.AddSpotFromFavoriteViewModel(spotApi(), collectionApi(),
                            userSessionApi(), eventLogRepository()));
            map.put(app.gallano.edit.EditGallaNoViewModelName.className(),
                    () -> new com.sysazo.travel.ui.collection.spot.edit.EditGallaNoViewModel(collectionApi(), eventLogRepository()));
            // No dependencies.
            map.put(app.evvono.GallaNoFilterViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.collection.spot.filter.GallaNoFilterDialogViewModel());
            // Another provider for SettingsUserNameViewModel under a second key helper. If its
            // string matches the earlier UserNameViewModelKey, this put replaces that provider.
            map.put(app.settings.UserNameViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.mypage.settings.SettingsUserNameViewModel(userSessionApi()));
            // Bulk spot deletion uses collections and analytics.
            map.put(collection.CollectionViewModelName.viewModelName(),
                    () -> new com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel(collectionApi(),
                            eventLogRepository()));

            // The model-plan schedule gets a new spot save delegate.
            map.put(app.valrozo.ValroZoScheduleViewModelKey.getClassName(),
                    () -> new com.sysazo.travel.ui.valrozo.ValroZoScheduleViewModel(eventLogRepository(), spotSaveDelegate()));
            // The related-spot map gets new result and save delegates.
            map.put(app.article.RelatedSpotListMapViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.article.RelatedSpotListMapViewModel(eventLogRepository(),
                            new app.collection.SpotResultViewModel(userSessionApi()), spotSaveDelegate()));
            // An outsourced article gets its own article save delegate.
            map.put(app.article.OutsourceArticleViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.article.OutsourceArticleViewModel(articleApi(), articlePlanContract()));
            // The spot detail summary draws on seven shared objects, including transportApi and
            // the action log.
            map.put(app.spot.detail.SpotDetailSummaryViewModelClassName.getClassName(),
                    () -> new com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel(spotApi(), transportApi(),
                            valroZoApi(), eventLogRepository(), shareUrlBuilder(), dalroRelApi(), planMapContract()));
            // Keyed by class name; nearby results include the hotel repository.
            map.put(com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel(spotApi(), articleApi(),
                            interestLabelRepository(), mynaviHotelApi(), eventLogRepository()));
            // The web view gets a new NetworkInfo and a new DalroRelPushManager.
            map.put(com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewViewModel.class.getName(),
                    () -> new com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewViewModel(userSessionApi(),
                            dalroRelApi(), new app.util.NetworkInfo(application),
                            new app.collection.DalroRelPushManager(dalroRelApi()), trackingController()));
            // The article detail gets new article, result and spot-save delegates.
            map.put(app.article.ArticleDetailViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.article.ArticleDetailViewModel(articleApi(), mynaviHotelApi(),
                            userSessionApi(), eventLogRepository(), articlePlanContract(),
                            new app.collection.SpotResultViewModel(userSessionApi()), spotSaveDelegate()));
            // Spot detail gets new result and save delegates.
            map.put(app.spotdetail.SpotDetailViewModelName.getClassName(),
                    () -> new com.sysazo.travel.ui.spot.detail.SpotDetailViewModel(spotApi(), addressApi(), transportApi(),
                            eventLogRepository(), new app.collection.SpotResultViewModel(userSessionApi()),
                            spotSaveDelegate(), planMapContract()));
            // The ValroZo detail gets a new favourite delegate with its own AppRatingTracker and
            // logoutDelegate.
            map.put(app.valrozo.ValroZoDetailViewModelKey.getClassName(),
                    () -> new com.sysazo.travel.ui.valrozo.ValroZoDetailViewModel(valroZoApi(), planRepository(),
                            userSessionApi(), eventLogRepository(), new app.collection.ValroZoFavoriteViewModel(valroZoApi(),
                                    userSessionApi(), new app.repository.AppRatingTracker(application),
                                    logoutDelegate()), planMapContract()));
            // The special pass list needs only the plan repository.
            map.put(app.route.condition.SpecialPassListViewModelProvider.viewModelName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.move.edit.SpecialPassListViewModel(planRepository()));

            // The route map needs only the plan repository.
            map.put(app.plan.move.RouteMapViewModelKey.getKey(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.move.RouteMapViewModel(planRepository()));
            // The route detail pager gets a new schedule delegate.
            map.put(app.route.condition.RouteDetailPagerViewModelProvider.viewModelName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerViewModel(
                            new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate()),
                            userSessionApi(), planRepository(), eventLogRepository()));
            // Editing a plan gets a new PlanDeleteDelegateImpl.
            map.put(app.plan.EditPlanViewModelKey.key(), () -> new com.sysazo.travel.ui.plan.EditPlanViewModel(planUseCase(),
                    planRepository(), planPushUseCase(), userSessionApi(),
                    new PlanDeleteDelegateImpl(planRepository(), userSessionApi(), planPushUseCase())));
            // The album view models use the plan repository and analytics. The detail view model
            // also gets a new ImageDownloader.
            map.put(album.injection.PlanAlbumViewModelKey.getPlanAlbumViewModelKey(),
                    () -> new com.sysazo.travel.ui.plan.album.PlanAlbumViewModel(planRepository(), eventLogRepository(),
                            userSessionApi()));
            map.put(album.injection.SpotAlbumDetailViewModelKey.getSpotAlbumDetailViewModelKey(),
                    () -> new com.sysazo.travel.ui.plan.album.SpotAlbumDetailViewModel(planRepository(),
                            eventLogRepository(), new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate()),
                            new app.common.ImageDownloader(application)));
            map.put(album.injection.SpotAlbumViewModelKey.getSpotAlbumViewModelKey(),
                    () -> new com.sysazo.travel.ui.plan.album.SpotAlbumViewModel(userSessionApi(), planRepository(),
                            eventLogRepository(), new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate())));
            // Order change, spot deletion and date change each get a new schedule delegate.
            map.put(app.plan.changedate.ChangeSpotOrderViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeSpotOrderViewModel(planRepository(),
                            new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate())));
            map.put(app.plan.changedate.SpotDeleteViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.edit.SpotDeleteViewModel(planRepository(),
                            new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate())));
            map.put(app.plan.changedate.ChangeDateOrderViewModelClassNameProvider.getClassName(),
                    () -> new com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeDateOrderViewModel(
                            new app.collection.PlanScheduleViewModel(planRepository(), logoutDelegate()), planRepository()));

            // The finished map goes back to the caller, which picks a provider by key; providers
            // that are never looked up build nothing.
            return map;
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            // No assisted view models, so the map is empty.
            return Collections.emptyMap();
        }
    }
}
