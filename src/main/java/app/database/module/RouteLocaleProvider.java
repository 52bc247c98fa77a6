/*
 * Supplies an okhttp3.Cache from NetworkModule.provideHttpCache with a Context, the cache type
 * RouteRepositoryProvider takes.
 */
package app.database.module;

import android.content.Context;

public final class RouteLocaleProvider implements providers.ViewModelKeyProvider {
  public static okhttp3.Cache provide(NetworkModule networkModule, Context context) {
    return vl.d_2.d(networkModule.provideHttpCache(context));
  }
}
