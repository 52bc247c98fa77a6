/*
 * Supplies a SpotApi from NetworkModule.provideSpotApi on a Retrofit instance, through vl.d_2.d.
 */
package app.database.module;

import app.api.SpotApi;

public final class RouteSummaryProvider implements providers.ViewModelKeyProvider {
  public static SpotApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideSpotApi(retrofit));
  }
}
