/*
 * Supplies an InterestLabelApi from NetworkModule.provideInterestLabelApi on a Retrofit instance,
 * returned through vl.d_2.d.
 */
package app.database.module;

import app.api.InterestLabelApi;

public final class RouteLandmarkProvider implements providers.ViewModelKeyProvider {
  public static InterestLabelApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideInterestLabelApi(retrofit));
  }
}
