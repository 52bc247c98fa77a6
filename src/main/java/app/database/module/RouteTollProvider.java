/*
 * Supplies a CollectionApi from NetworkModule.provideCollectionApi on a Retrofit instance,
 * returned through vl.d_2.d.
 */
package app.database.module;

import app.api.CollectionApi;

public final class RouteTollProvider implements providers.ViewModelKeyProvider {
  public static CollectionApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideCollectionApi(retrofit));
  }
}
