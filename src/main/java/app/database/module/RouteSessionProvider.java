/*
 * Supplies a Retrofit from NetworkModule.provideRetrofit given an OkHttpClient, returned through
 * vl.d_2.d.
 */
package app.database.module;

public final class RouteSessionProvider implements providers.ViewModelKeyProvider {
  public static retrofit2.Retrofit provide(NetworkModule networkModule, okhttp3.OkHttpClient okHttpClient) {
    return vl.d_2.d(networkModule.provideRetrofit(okHttpClient));
  }
}
