/*
 * Supplies an InterceptorConfig from a no-argument NetworkModule method; RouteRepositoryProvider
 * passes this type into the OkHttpClient.
 */
package app.database.module;

import network.plugin.InterceptorConfig;

public final class RouteStorageProvider implements providers.ViewModelKeyProvider {
  public static InterceptorConfig provide(NetworkModule networkModule) {
    return vl.d_2.d(networkModule.provideNetworkFlipperPlugin());
  }
}
