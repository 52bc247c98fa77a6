package app.database.module;

import app.api.HomeAreaApi;

/**
 * Result of provideHomeApi on the retrofit argument, returned through vl.d_2.d.
 */
public final class RouteTransitProvider implements xm.a_2 {
  public static HomeAreaApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideHomeApi(retrofit));
  }
}
