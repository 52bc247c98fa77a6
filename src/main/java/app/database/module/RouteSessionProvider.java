package app.database.module;

/**
 * Result of provideRetrofit on the client argument, returned through vl.d_2.d.
 */
public final class RouteSessionProvider implements providers.ViewModelKeyProvider {
  public static pp.u_2 provide(NetworkModule networkModule, vo.z_2 okHttpClient) {
    return vl.d_2.d(networkModule.provideRetrofit(okHttpClient));
  }
}
