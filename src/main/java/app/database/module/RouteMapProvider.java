package app.database.module;

import app.api.DalroRelApi;

/**
 * Travel-trigger API built on the client argument, returned through vl.d_2.d.
 */
public final class RouteMapProvider implements providers.ViewModelKeyProvider {
  public static DalroRelApi provide(NetworkModule networkModule, vo.z_2 okHttpClient) {
    return vl.d_2.d(networkModule.provideDalroRelApi(okHttpClient));
  }
}
