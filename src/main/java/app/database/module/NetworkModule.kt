/*
 * Dagger module that builds the app's HTTP stack: one cached OkHttpClient, a shared Retrofit, and
 * the Retrofit service interfaces created from them. Most API providers take the shared Retrofit,
 * so they inherit its base URL, its lenient Gson converter with LocalDate support and its two call
 * adapter factories. DalroRelApi, FeedbackApi and RouteApi instead build their own Retrofit on the
 * same OkHttpClient, each with a different converter set or base URL. Every request therefore
 * passes through the one interceptor chain and the disk cache set up in provideOkHttpClient.
 */
package app.database.module

import android.content.Context
import app.api.AccountApi
import app.api.AddressApi
import app.api.AirportApi
import app.api.ArticleApi
import app.api.CollectionApi
import app.api.FeedbackApi
import app.api.FlightApi
import app.api.HomeAreaApi
import app.api.InitialCheckApi
import app.api.InterestLabelApi
import app.api.LocationLogApi
import app.api.LoginApi
import app.api.ValroZoApi
import app.api.PickupApi
import app.api.PlanApi
import app.api.PlanPushApi
import app.api.ReservationApi
import app.api.MynaviHotelApi
import app.api.RouteApi
import app.api.SpecialFeatureApi
import app.api.SpotApi
import app.api.TransportApi
import app.api.DalroRelApi
import app.api.UploadImageApi
import app.headers.UrlFactory
import app.http.interceptor.AuthTokenInterceptor
import app.http.interceptor.CacheInterceptor
import app.http.interceptor.HeaderInterceptor
import app.http.interceptor.LanguageInterceptor
import app.http.interceptor.MaintenanceInterceptor
import com.google.gson.GsonBuilder
import com.sysazo.travel.data.server.deserializer.LocalDateDeserializer
import dagger.Module
import dagger.Provides
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import network.plugin.InterceptorConfig
import network.plugin.PluginInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    companion object {
        /**
         * The cache size is CACHE_SIZE_MEGABYTE * MB = 10 * 1,048,576 = 10,485,760 bytes, which
         * fits in Int before the conversion to Long.
         */
        private const val MB = 1024 * 1024
        private const val CACHE_SIZE_MEGABYTE = 10
        /**
         * Used for both the connect and the read timeout.
         */
        private const val DEFAULT_TIME_OUT_SECONDS = 30L
    }

    /**
     * Builds its own Retrofit against UrlFactory.getDalroRelUrl(). Retrofit offers each type to
     * converter factories in the order they were added, so sp.k_2.f() sees it before the plain
     * GsonConverterFactory, and call adapter factories are likewise tried in order. This Gson has
     * no LocalDate adapter and is not lenient, unlike the one in provideRetrofit.
     */
    @Singleton
    @Provides
    fun provideDalroRelApi(oktHttpClient: OkHttpClient): DalroRelApi {
        val retrofit = Retrofit.Builder()
            .client(oktHttpClient)
            .baseUrl(UrlFactory.getDalroRelUrl())
            .addConverterFactory(sp.k_2.f())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(zl.ZlCallAdapterFactory.create())
            .addCallAdapterFactory(qp.h_2.e())
            .build()

        return retrofit.create(DalroRelApi::class.java)
    }

    /**
     * Like the other one-line providers, this uses the shared Retrofit, so it gets the base URL
     * from getTravelAndroidUrl and the shared lenient Gson.
     */
    @Provides
    @Singleton
    fun provideUploadApi(retrofit: Retrofit): UploadImageApi {
        return retrofit.create(UploadImageApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAccountApi(retrofit: Retrofit): LoginApi {
        return retrofit.create(LoginApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAddressApi(retrofit: Retrofit): AddressApi {
        return retrofit.create(AddressApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAirportApi(retrofit: Retrofit): AirportApi {
        return retrofit.create(AirportApi::class.java)
    }

    @Provides
    @Singleton
    fun provideArticleApi(retrofit: Retrofit): ArticleApi {
        return retrofit.create(ArticleApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCollectionApi(retrofit: Retrofit): CollectionApi {
        return retrofit.create(CollectionApi::class.java)
    }

    /**
     * Only sp.k_2.f() and Retrofit's built-in converters are registered, and no call adapter
     * factory is added, so service methods are limited to what these and Retrofit's built-in
     * adapters support.
     */
    @Provides
    @Singleton
    fun provideFeedbackApi(oktHttpClient: OkHttpClient): FeedbackApi {
        return Retrofit.Builder()
            .client(oktHttpClient)
            .baseUrl(UrlFactory.getTravelAndroidUrl())
            .addConverterFactory(sp.k_2.f())
            .build()
            .create(FeedbackApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFlightApi(retrofit: Retrofit): FlightApi {
        return retrofit.create(FlightApi::class.java)
    }

    @Provides
    @Singleton
    fun provideHomeApi(retrofit: Retrofit): HomeAreaApi {
        return retrofit.create(HomeAreaApi::class.java)
    }

    /**
     * The cache is stored in the app cache directory, which the system may clear when storage runs
     * low. OkHttp evicts entries once the 10,485,760-byte limit is reached.
     */
    @Provides
    @Singleton
    fun provideHttpCache(context: Context): Cache {
        return Cache(context.cacheDir, (CACHE_SIZE_MEGABYTE * MB).toLong())
    }

    @Provides
    @Singleton
    fun provideInitialCheckApi(retrofit: Retrofit): InitialCheckApi {
        return retrofit.create(InitialCheckApi::class.java)
    }

    @Provides
    @Singleton
    fun provideInterestLabelApi(retrofit: Retrofit): InterestLabelApi {
        return retrofit.create(InterestLabelApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLocationLogApi(retrofit: Retrofit): LocationLogApi {
        return retrofit.create(LocationLogApi::class.java)
    }

    @Provides
    @Singleton
    fun provideValroZoApi(retrofit: Retrofit): ValroZoApi {
        return retrofit.create(ValroZoApi::class.java)
    }

    /**
     * Despite its name, this method binds AccountApi, while provideAccountApi binds LoginApi.
     * Dagger matches bindings by return type, so method names do not affect injection.
     */
    @Provides
    @Singleton
    fun provideSysazoBillingApi(retrofit: Retrofit): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    /**
     * This single InterceptorConfig is shared with the PluginInterceptor added to the client.
     */
    @Provides
    @Singleton
    fun provideNetworkFlipperPlugin(): InterceptorConfig {
        return InterceptorConfig()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        context: Context,
        cache: Cache,
        networkFlipperPlugin: InterceptorConfig
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // Level NONE makes this interceptor log nothing, although it still sits in the chain.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)

        // Application interceptors run in the order added, so each one sees the request as changed
        // by those before it and the response as returned by those after it. CacheInterceptor,
        // added last, sits nearest the network and the cache.
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(logging)
        builder.addInterceptor(AuthTokenInterceptor(context))
        builder.addInterceptor(HeaderInterceptor(context))
        builder.addInterceptor(LanguageInterceptor())
        builder.addInterceptor(MaintenanceInterceptor(context))
        builder.addInterceptor(PluginInterceptor(networkFlipperPlugin))
        // The 30-second limit applies separately to connecting and to each read. No write or call
        // timeout is set, so OkHttp's defaults hold for those.
        builder.connectTimeout(DEFAULT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
        builder.readTimeout(DEFAULT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
        builder.addInterceptor(CacheInterceptor(cache))
        // builder.cache makes OkHttp store and serve responses from the same Cache instance that
        // CacheInterceptor received.
        builder.cache(cache)
        return builder.build()
    }

    @Provides
    @Singleton
    fun providePickupApi(retrofit: Retrofit): PickupApi {
        return retrofit.create(PickupApi::class.java)
    }

    @Provides
    @Singleton
    fun providePlanApi(retrofit: Retrofit): PlanApi {
        return retrofit.create(PlanApi::class.java)
    }

    @Provides
    @Singleton
    fun providePushApi(retrofit: Retrofit): PlanPushApi {
        return retrofit.create(PlanPushApi::class.java)
    }

    @Provides
    @Singleton
    fun provideReservationApi(retrofit: Retrofit): ReservationApi {
        return retrofit.create(ReservationApi::class.java)
    }

    @Provides
    @Singleton
    fun provideReservationModuleApi(retrofit: Retrofit): MynaviHotelApi {
        return retrofit.create(MynaviHotelApi::class.java)
    }

    /**
     * Shared Retrofit injected into most API providers. Gson is lenient, so it accepts some
     * malformed JSON, and LocalDate fields are read with LocalDateDeserializer.
     * GsonConverterFactory is the only converter added, and because it accepts every type, any
     * converter added after it would never be consulted.
     */
    @Singleton
    @Provides
    fun provideRetrofit(oktHttpClient: OkHttpClient): Retrofit {

        val gson = GsonBuilder()
            .registerTypeAdapter(
                LocalDate::class.java,
                LocalDateDeserializer()
            )
            .setLenient()
            .create()

        val retrofit = Retrofit.Builder()
            .client(oktHttpClient)
            .baseUrl(UrlFactory.getTravelAndroidUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(zl.ZlCallAdapterFactory.create())
            .addCallAdapterFactory(qp.h_2.e())
            .build()

        return retrofit
    }

    /**
     * Same builder as provideDalroRelApi except for the base URL. Route responses go to sp.k_2.f()
     * first, then to a default Gson without the LocalDate adapter.
     */
    @Singleton
    @Provides
    fun provideRouteApi(oktHttpClient: OkHttpClient): RouteApi {
        val retrofit = Retrofit.Builder()
            .client(oktHttpClient)
            .baseUrl(UrlFactory.getTravelAndroidUrl())
            .addConverterFactory(sp.k_2.f())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(zl.ZlCallAdapterFactory.create())
            .addCallAdapterFactory(qp.h_2.e())
            .build()

        return retrofit.create(RouteApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSpecialFeatureApi(retrofit: Retrofit): SpecialFeatureApi {
        return retrofit.create(SpecialFeatureApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSpotApi(retrofit: Retrofit): SpotApi {
        return retrofit.create(SpotApi::class.java)
    }

    @Provides
    @Singleton
    fun provideTransportApi(retrofit: Retrofit): TransportApi {
        return retrofit.create(TransportApi::class.java)
    }
}
